package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.ly.core.widget.LoadMoreListView;

/**
 * Holds the views of fragment_dynamic_list: a LinearLayout, a LoadMoreListView and a
 * SwipeRefreshLayout.
 */
public final class DynamicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDynamicBidding;

  @NonNull
  public final LoadMoreListView lmlDynamicBidding;

  @NonNull
  public final SwipeRefreshLayout srlDynamicBidding;

  public DynamicListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDynamicBidding,
      @NonNull LoadMoreListView lmlDynamicBidding,
      @NonNull SwipeRefreshLayout srlDynamicBidding) {
    this.rootView = rootView;
    this.llDynamicBidding = llDynamicBidding;
    this.lmlDynamicBidding = lmlDynamicBidding;
    this.srlDynamicBidding = srlDynamicBidding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The root is never attached here, so the
    // caller decides where it ends up unless attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_dynamic_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Every view is searched from the root, not from llDynamicBidding. Nesting can change freely
    // as long as each id stays somewhere under the root.
    missingId: {
      id = R.id.ll_dynamic_bidding;
      LinearLayout llDynamicBidding = (LinearLayout) rootView.findViewById(id);
      if (llDynamicBidding == null) {
        break missingId;
      }

      id = R.id.lml_dynamic_bidding;
      LoadMoreListView lmlDynamicBidding = (LoadMoreListView) rootView.findViewById(id);
      if (lmlDynamicBidding == null) {
        break missingId;
      }

      id = R.id.srl_dynamic_bidding;
      SwipeRefreshLayout srlDynamicBidding = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlDynamicBidding == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DynamicListBinding((LinearLayout) rootView, llDynamicBidding, lmlDynamicBidding,
          srlDynamicBidding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

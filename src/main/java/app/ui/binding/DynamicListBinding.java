/*
 * Gives typed access to the root and three children of the fragment_dynamic_list layout. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds each child by id in
 * a fixed order. Only when all three are found does bind call the constructor; otherwise it throws
 * a NullPointerException that names the missing id.
 */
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

public final class DynamicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final LoadMoreListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public DynamicListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusContainer,
      @NonNull LoadMoreListView listView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.statusContainer = statusContainer;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root and nothing is
    // attached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type; the literal
    // false keeps attaching to the single addView call below.
    View root = inflater.inflate(R.layout.fragment_dynamic_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Every view is searched from the root, not from statusContainer. Nesting can change freely
    // as long as each id stays somewhere under the root.
    missingId: {
      id = R.id.ll_dynamic_bidding;
      LinearLayout statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.lml_dynamic_bidding;
      LoadMoreListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srl_dynamic_bidding;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      return new DynamicListBinding((LinearLayout) rootView, statusContainer, listView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

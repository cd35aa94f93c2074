/*
 * Holds the purchase-intention screen: a filter bar bound as its own PurchaseFilterBarBinding, a
 * swipe-refresh layout, the paged list and the content container. bind resolves the children in
 * order. When it reaches the filter bar, it finds the view with the filter_bar id and hands it
 * straight to PurchaseFilterBarBinding.bind, so all ten of that bar's children must exist too. A
 * missing view at either level ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.ly.core.widget.LoadMoreListView;

/**
 * Binding for R.layout.purchase_intention: the filter bar over the paged list, which
 * contentContainer wraps for the status views.
 */
public final class PurchaseIntentionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A nested binding whose root is the view with the filter_bar id. The bar's fields are reached
   * through it, as in filterBar.areaText.
   */
  @NonNull
  public final PurchaseFilterBarBinding filterBar;

  @NonNull
  public final LoadMoreListView listView;

  /**
   * Bound independently of listView; the holder does not connect refresh and list, so any refresh
   * listener is set by the caller.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public PurchaseIntentionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull PurchaseFilterBarBinding filterBar,
      @NonNull LoadMoreListView listView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.filterBar = filterBar;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseIntentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      // Found as a plain View, because only the nested bind needs its type and that bind casts it
      // to LinearLayout.
      View filterBar = rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }
      // Binding happens here, before list_view is looked up. A child missing from the bar is
      // therefore reported even when list_view is missing too.
      PurchaseFilterBarBinding binding_filterBar = PurchaseFilterBarBinding.bind(filterBar);

      id = R.id.list_view;
      LoadMoreListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup, nested ones included, succeeded. The root must be a
      // RelativeLayout.
      return new PurchaseIntentionBinding((RelativeLayout) rootView, contentContainer,
          binding_filterBar, listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the realtime-bidding screen: the filter bar as a nested RealtimeFilterBarBinding, the
 * paged list, its swipe-refresh layout and a status FrameLayout. Both inflate methods build
 * realtime_bidding and pass it to bind. bind checks filter_bar first and hands that view to
 * RealtimeFilterBarBinding.bind, then finds the remaining three children in order. The first id
 * not found is reported by resource name in a NullPointerException, and the root is cast to
 * RelativeLayout.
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
 * Binding for R.layout.realtime_bidding: the filter bar over the paged list, which statusLayout
 * wraps for the status views.
 */
public final class RealtimeBiddingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses the same filter_bar id as PurchaseIntentionBinding's bar but is typed as a different
   * binding, so the two screens' bar holders are not interchangeable.
   */
  @NonNull
  public final RealtimeFilterBarBinding filterBar;

  @NonNull
  public final LoadMoreListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Looked up last, so its absence is reported only after the bar, list and refresh layout were
   * all found.
   */
  @NonNull
  public final FrameLayout statusLayout;

  public RealtimeBiddingBinding(@NonNull RelativeLayout rootView,
      @NonNull RealtimeFilterBarBinding filterBar, @NonNull LoadMoreListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout statusLayout) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtimeBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.realtime_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeBiddingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_bar;
      View filterBar = rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }
      // The nested bind runs before list_view is looked up, so anything it throws comes before any
      // missing-list error.
      RealtimeFilterBarBinding binding_filterBar = RealtimeFilterBarBinding.bind(filterBar);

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

      id = R.id.status_layout;
      FrameLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      return new RealtimeBiddingBinding((RelativeLayout) rootView, binding_filterBar, listView,
          refreshLayout, statusLayout);
    }
    // id still holds the failing lookup's id here, because each break happens right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

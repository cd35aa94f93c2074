/*
 * Binds the realtime bidding search page: a filter bar kept as a nested FilterBarBinding, a
 * LoadMoreListView, a SwipeRefreshLayout and a FrameLayout status container. bind resolves the
 * filter bar first and hands the found view straight to FilterBarBinding.bind, before the other
 * lookups run. The remaining three views are then looked up by id. The first id that is missing
 * ends the block with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.ly.core.widget.LoadMoreListView;

/**
 * Holds the views of R.layout.fragment_search_realtime_bidding: the included filter bar (area,
 * date, more) and the refreshable result list inside the status container.
 */
public final class FragmentSearchRealtimeBiddingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FilterBarBinding filterBar;

  @NonNull
  public final LoadMoreListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout statusContainer;

  public FragmentSearchRealtimeBiddingBinding(@NonNull LinearLayout rootView,
      @NonNull FilterBarBinding filterBar, @NonNull LoadMoreListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout statusContainer) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRealtimeBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRealtimeBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; the view is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_search_realtime_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRealtimeBiddingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_bar;
      // Found as a plain View, because only its nested binding is stored, not the bar view itself.
      View filterBar = rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, so whatever FilterBarBinding.bind
      // throws for this view surfaces before the list lookups.
      FilterBarBinding binding_filterBar = FilterBarBinding.bind(filterBar);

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

      id = R.id.status_container;
      FrameLayout statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }

      // The filterBar field holds the nested binding rather than a view, so callers reach the
      // bar's children through that binding.
      return new FragmentSearchRealtimeBiddingBinding((LinearLayout) rootView, binding_filterBar,
          listView, refreshLayout, statusContainer);
    }
    // The message carries the resource name of the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one filter group row: a title TextView and a MeasureRecyclerView for the group's items.
 * bind looks up the recycler before the title, so a layout missing both reports recycler_view.
 * Each binding keeps its own references, so list code can store one per row and reuse it when that
 * row view is reused.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.MeasureRecyclerView;

/**
 * Row binding for R.layout.list_item_filter_group: a group title over its grid, which measures all
 * its rows since it sits in a ListView row.
 */
public final class ListItemFilterGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MeasureRecyclerView recyclerView;

  @NonNull
  public final TextView tvGroupTitle;

  public ListItemFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureRecyclerView recyclerView, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; pass false from list adapters so the list adds
    // the row itself.
    View root = inflater.inflate(R.layout.list_item_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The variable is typed MeasureRecyclerView, so a different view class under this id throws
      // ClassCastException on assignment instead of reaching the missing-id path.
      MeasureRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout for this cast.
      return new ListItemFilterGroupBinding((LinearLayout) rootView, recyclerView, tvGroupTitle);
    }
    // Names the first missing id, recycler_view or tv_group_title, in that order of checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

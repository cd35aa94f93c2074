/*
 * Binds a cell of an area group's grid. The root LinearLayout is exposed again as layoutItem, and
 * a region TextView is found by id. bind looks up only tv_region and throws NullPointerException
 * with its resource name when that view is missing.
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

/**
 * Row binding for R.layout.list_item_region, a cell of an area group's grid. layoutItem and
 * rootView are the same view.
 */
public final class ListItemRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvRegion;

  public ListItemRegionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters; the row is attached below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutItem is the root itself, so it needs no lookup.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_region;
      // This is the single lookup, so a missing tv_region is the only path to the exception.
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      // rootView and layoutItem get the same reference, so both fields describe one view.
      return new ListItemRegionBinding((LinearLayout) rootView, layoutItem, tvRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a cell of a filter group, whose root LinearLayout is also exposed as layoutItem, together
 * with the item TextView. bind casts the root once and looks up only tv_item. If that lookup
 * fails, it throws NullPointerException with the resource name.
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
 * Row binding for R.layout.list_item_filter_item, a cell of a more-filter group. layoutItem and
 * rootView are the same view.
 */
public final class ListItemFilterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvItem;

  public ListItemFilterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters, and attachment happens below only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutItem is the root itself, so it needs no lookup.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_item;
      // This is the only lookup in bind, so a missing tv_item is the only way to reach the throw.
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // rootView and layoutItem receive the same reference, so changing either one's state changes
      // both.
      return new ListItemFilterItemBinding((LinearLayout) rootView, layoutItem, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

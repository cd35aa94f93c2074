/*
 * Binds a cell used for keyword and province items. Its root LinearLayout is also exposed as
 * layoutItem, next to a key TextView found by id. bind looks up only tv_key and throws
 * NullPointerException with its resource name when that view is missing.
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
 * Row binding for R.layout.list_item_key, a cell of the keyword and province grids. layoutItem and
 * rootView are the same view.
 */
public final class ListItemKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvKey;

  public ListItemKeyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row its layout parameters, while attaching is left to the branch below
    // or to the list.
    View root = inflater.inflate(R.layout.list_item_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutItem is the root itself, so it needs no lookup.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_key;
      // This is the sole lookup, so tv_key missing is the only way to reach the throw below.
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      // The first two arguments are the same object, so rootView and layoutItem are one view.
      return new ListItemKeyBinding((LinearLayout) rootView, layoutItem, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

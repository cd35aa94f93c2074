/*
 * Binds a date grid cell whose root LinearLayout doubles as layoutItem, along with the date
 * TextView inside it. Since the root needs no lookup, tv_date is the only id that can be missing,
 * and that case throws NullPointerException with its resource name.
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
 * Row binding for R.layout.list_item_date, a cell of the date grid. layoutItem and rootView are the
 * same view.
 */
public final class ListItemDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvDate;

  public ListItemDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row comes back unattached, for list code to add itself. The
    // parent is still passed so the row's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.list_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutItem is the root itself, so it needs no lookup.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The first two arguments are the same object, so rootView and layoutItem refer to one view.
      return new ListItemDateBinding((LinearLayout) rootView, layoutItem, tvDate);
    }
    // Only tv_date can reach this path; a root that is not a LinearLayout fails earlier with
    // ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

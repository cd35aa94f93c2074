/*
 * Binds a province row whose whole layout is a single TextView. Both fields point at the inflated
 * root, and bind performs no lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Row binding for R.layout.list_item_filter_select_province, a province row of the area filter.
 * The row is the TextView itself, so tvProvince and rootView are the same view.
 */
public final class ListItemFilterSelectProvinceBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvProvince;

  public ListItemFilterSelectProvinceBinding(@NonNull TextView rootView,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterSelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters; with attachToParent false the row is returned unattached
    // for the list to add.
    View root = inflater.inflate(R.layout.list_item_filter_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterSelectProvinceBinding bind(@NonNull View rootView) {
    // No id check is made. Any root that is a TextView is accepted, and any other type throws
    // ClassCastException here.
    TextView tvProvince = (TextView) rootView;
    return new ListItemFilterSelectProvinceBinding((TextView) rootView, tvProvince);
  }
}

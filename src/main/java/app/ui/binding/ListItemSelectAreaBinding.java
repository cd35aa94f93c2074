/*
 * Gives typed access to the list_item_select_area layout: a LinearLayout root holding a
 * MeasureRecyclerView and a title text view. Only the three-argument inflate is offered. bind
 * checks rv_area_list and then tv_area_title, throwing with the name of the first one missing, and
 * otherwise builds the binding.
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

public final class ListItemSelectAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.rv_area_list; the view there must be a MeasureRecyclerView or assigning it in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MeasureRecyclerView areaList;

  /**
   * Found under R.id.tv_area_title.
   */
  @NonNull
  public final TextView areaTitleText;

  public ListItemSelectAreaBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureRecyclerView areaList, @NonNull TextView areaTitleText) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.areaTitleText = areaTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row matching layout parameters; attaching waits for addView, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_area_list;
      MeasureRecyclerView areaList = rootView.findViewById(id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView areaTitleText = rootView.findViewById(id);
      if (areaTitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after both lookups pass.
      return new ListItemSelectAreaBinding((LinearLayout) rootView, areaList, areaTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

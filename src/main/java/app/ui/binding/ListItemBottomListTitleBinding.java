/*
 * Turns the list_item_bottom_list_title layout into one object holding its RelativeLayout root, a
 * text view and a plain View, found by id. The inflate overloads create the layout and pass the
 * root to bind. bind either returns both children or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ListItemBottomListTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView menuItem;

  /**
   * Typed only as View, so any kind of widget carrying the v_line id passes the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View vLine;

  public ListItemBottomListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBottomListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBottomListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_bottom_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBottomListTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.menu_item;
      TextView menuItem = rootView.findViewById(id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Only two lookups guard this return. For example, with menu_item present but v_line absent,
      // id is left at v_line and the thrown message names that id.
      return new ListItemBottomListTitleBinding((RelativeLayout) rootView, menuItem, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

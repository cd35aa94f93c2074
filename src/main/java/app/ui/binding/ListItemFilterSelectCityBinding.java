/*
 * Turns the list_item_filter_select_city layout into one object with references to an image, a
 * text view and the RelativeLayout root. The three-argument inflate creates the layout and passes
 * the root to bind. bind finds the two children by id, reuses the root as the container field, and
 * throws if either child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ListItemFilterSelectCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCity;

  /**
   * This is the same object as rootView, because bind fills both from the root, so no separate
   * child view stands behind it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvCity;

  public ListItemFilterSelectCityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCity, @NonNull RelativeLayout container, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.ivCity = ivCity;
    this.container = container;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_filter_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterSelectCityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_city;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      // There is no id lookup or null check here, because the root itself serves as the container.
      // A missing container can therefore never trigger the throw below; a root that is not a
      // RelativeLayout fails at this cast instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new ListItemFilterSelectCityBinding((RelativeLayout) rootView, ivCity, container,
          tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

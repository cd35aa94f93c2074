/*
 * Gives typed access to one row of the list_item_search_history layout: two icons, a delete area
 * and a text view, plus the root itself as container. Only the three-argument inflate exists, so
 * each caller states the parent and the attach flag. bind checks iv_biaopan, iv_delete, rl_delete
 * and tv_city in that order. It throws naming the first absent one, or else builds the binding.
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

public final class ListItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.iv_biaopan.
   */
  @NonNull
  public final ImageView dialIcon;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The root view itself, the same object as rootView, so it is never looked up and never reported
   * missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView cityText;

  public ListItemSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialIcon, @NonNull ImageView deleteIcon,
      @NonNull RelativeLayout container, @NonNull RelativeLayout deleteLayout,
      @NonNull TextView cityText) {
    this.rootView = rootView;
    this.dialIcon = dialIcon;
    this.deleteIcon = deleteIcon;
    this.container = container;
    this.deleteLayout = deleteLayout;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is supplied, the row gets layout parameters from it; attaching only happens
    // through addView when the flag is true, and that flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_biaopan;
      ImageView dialIcon = rootView.findViewById(id);
      if (dialIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      // No ID is set for this step, so a failing cast here throws ClassCastException rather than
      // the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_delete;
      RelativeLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      // Found under R.id.tv_city and checked last.
      id = R.id.tv_city;
      TextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      return new ListItemSearchHistoryBinding((RelativeLayout) rootView, dialIcon, deleteIcon,
          container, deleteLayout, cityText);
    }
    // The message names whichever of the four looked-up IDs was null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

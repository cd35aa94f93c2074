/*
 * Gives typed access to the pop_morefilter_vlist layout: a confirm button and a ListView under a
 * RelativeLayout root. inflate inflates the layout and passes the root to bind. bind finds
 * bt_confirm, then lv_list_more, and throws a NullPointerException that names the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class MoreFilterPopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ListView rvFilter;

  /**
   * The same object as rootView. bind fills both fields from the root, so this field has no id of
   * its own to check.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  public MoreFilterPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ListView rvFilter, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvFilter = rvFilter;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_morefilter_vlist, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFilterPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lv_list_more;
      ListView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      // There is no lookup here; the root is the container. This cast throws ClassCastException if
      // the root is not a RelativeLayout, and it runs only after both ids are found.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new MoreFilterPopupBinding((RelativeLayout) rootView, btnConfirm, rvFilter,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_myfootlist layout: a delete button, a nested title binding, a
 * select-all icon, a delete layout and a RecyclerView under a RelativeLayout root. inflate
 * inflates the layout and passes the root to bind. bind checks the five ids in alphabetical order,
 * binds the common_title view through CommonTitleBinding.bind, and builds the instance only when
 * every id resolves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class MyFootListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  /**
   * Holds the binding built from the common_title view, not the view itself.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RecyclerView footList;

  public MyFootListBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteButton,
      @NonNull CommonTitleBinding commonTitle, @NonNull ImageView selectAllIcon,
      @NonNull RelativeLayout deleteLayout, @NonNull RecyclerView footList) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.commonTitle = commonTitle;
    this.selectAllIcon = selectAllIcon;
    this.deleteLayout = deleteLayout;
    this.footList = footList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFootListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFootListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myfootlist, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFootListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // The order is bt_delete, common_title, iv_all_select, rl_delete, rv_myfoot_list. If
    // iv_all_select and rv_myfoot_list are both missing, the message names iv_all_select.
    missingId: {
      id = R.id.bt_delete;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // Runs right after the common_title lookup. Any exception thrown inside it is not caught
      // here, and it stops the remaining three lookups.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.iv_all_select;
      ImageView selectAllIcon = rootView.findViewById(id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.rv_myfoot_list;
      // The view with this id must be a RecyclerView, or the cast on assignment throws
      // ClassCastException.
      RecyclerView footList = rootView.findViewById(id);
      if (footList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all five lookups succeed.
      return new MyFootListBinding((RelativeLayout) rootView, deleteButton, binding_commonTitle,
          selectAllIcon, deleteLayout, footList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

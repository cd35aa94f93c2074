/*
 * Turns the activity_select_area layout into one object with final references to a button, a list
 * and the included title, all under a RelativeLayout root. The inflate overloads create the layout
 * and defer to bind. bind checks the three ids in turn and either returns a complete binding or
 * throws naming the first one that is absent.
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

public final class ActivitySelectAreaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  /**
   * Holds a nested binding built from the view with id common_title, so the title's own children
   * are reached through its fields.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final ListView lvListArea;

  public ActivitySelectAreaBinding(@NonNull RelativeLayout rootView, @NonNull Button btSubmit,
      @NonNull CommonTitleBinding commonTitle, @NonNull ListView lvListArea) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.commonTitle = commonTitle;
    this.lvListArea = lvListArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind always receives the layout root
    // and not the parent. Passing null for parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.lv_list_area;
      ListView lvListArea = rootView.findViewById(id);
      if (lvListArea == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException even after all
      // three lookups succeed.
      return new ActivitySelectAreaBinding((RelativeLayout) rootView, btSubmit, binding_commonTitle,
          lvListArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

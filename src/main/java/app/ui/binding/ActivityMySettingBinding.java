/*
 * Finds the five views of activity_my_setting by id and keeps them with the LinearLayout root, so
 * callers reach them as fields instead of calling findViewById. inflate creates the layout and
 * passes it to bind, which stops at the first missing view and throws with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_my_setting: the about, privacy, reset-password and cancel-account
 * rows and the logout Button.
 */
public final class ActivityMySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aboutItem;

  @NonNull
  public final TextView cancelAccountItem;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView resetPasswordItem;

  /**
   * Stores the references as given with no checks; bind is the path that guarantees none is null.
   */
  public ActivityMySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutItem,
      @NonNull TextView cancelAccountItem, @NonNull Button logoutButton,
      @NonNull TextView privacyItem, @NonNull TextView resetPasswordItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.cancelAccountItem = cancelAccountItem;
    this.logoutButton = logoutButton;
    this.privacyItem = privacyItem;
    this.resetPasswordItem = resetPasswordItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root without adding it; the add happens just below, only when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.tv_about;
      TextView aboutItem = rootView.findViewById(id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      TextView cancelAccountItem = rootView.findViewById(id);
      if (cancelAccountItem == null) {
        break missingId;
      }

      // Field names differ from the ids: logoutButton comes from bt_logout, aboutItem from
      // tv_about.
      id = R.id.bt_logout;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyItem = rootView.findViewById(id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView resetPasswordItem = rootView.findViewById(id);
      if (resetPasswordItem == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityMySettingBinding((LinearLayout) rootView, aboutItem, cancelAccountItem,
          logoutButton, privacyItem, resetPasswordItem);
    }
    // Turns the int id into its full resource name, so a missing tv_privacy shows as a name ending
    // in id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

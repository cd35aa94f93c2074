/*
 * Binds the scan-result layout: two buttons, a login-name label, and a nested title-bar binding
 * built from an included layout. Both inflate overloads end in bind. bind finds each id in order
 * and throws an exception naming the first one that is missing. Binding the nested title bar
 * happens partway through that sequence, so a broken include fails inside CommonTitleBinding.bind
 * with an inner id.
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
 * Holds the views of R.layout.activity_scan_result: the title bar, the account line and the
 * confirm and cancel buttons of a PC login by QR code.
 */
public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogin;

  /**
   * A separate binding whose root is the view with id title_icon_cl. Its fields give access to
   * that bar's back, title and right-side views.
   */
  @NonNull
  public final CommonTitleBinding titleIconCl;

  @NonNull
  public final TextView tvLoginName;

  public ActivityScanResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnLogin, @NonNull CommonTitleBinding titleIconCl,
      @NonNull TextView tvLoginName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.titleIconCl = titleIconCl;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.title_icon_cl;
      View titleIconCl = rootView.findViewById(id);
      if (titleIconCl == null) {
        break missingId;
      }
      // Runs only after the include's root is found. CommonTitleBinding.bind then checks iv_back,
      // tv_title and tv_right inside it. If one is missing it throws with that inner id, and
      // tv_login_name is never checked.
      CommonTitleBinding binding_titleIconCl = CommonTitleBinding.bind(titleIconCl);

      id = R.id.tv_login_name;
      TextView tvLoginName = rootView.findViewById(id);
      if (tvLoginName == null) {
        break missingId;
      }

      // Built only when every lookup, including the nested title-bar lookups, has succeeded. The
      // root must be a LinearLayout.
      return new ActivityScanResultBinding((LinearLayout) rootView, btnCancel, btnLogin,
          binding_titleIconCl, tvLoginName);
    }
    // Names the view whose lookup failed. Views found earlier in the block are simply discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

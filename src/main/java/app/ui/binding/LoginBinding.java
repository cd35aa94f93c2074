/*
 * Gives typed access to the root and twenty-one child views of the activity_login layout. inflate
 * inflates the layout and passes the root to bind. bind looks up each id in alphabetical order,
 * from bt_submit to tv_xieyi, and stops at the first id it cannot find, throwing a
 * NullPointerException that names it. Only when every lookup succeeds does bind cast the root to
 * LinearLayout and pass the root and the children to the constructor, which stores each in a final
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckBox autoLoginCheckBox;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final EditText userNameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final ImageView deleteCaptchaIcon;

  @NonNull
  public final ImageView deleteNameIcon;

  @NonNull
  public final ImageView deletePasswordIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Found by id ll_captcha. That view must be a RelativeLayout, because the generic result of
   * findViewById is cast on assignment and any other type throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout captchaLayout;

  /**
   * Field names and ids do not always line up; for example, registerText comes from tv_regiest and
   * agreementText from tv_xieyi. When editing the layout, search by id rather than by field name.
   */
  @NonNull
  public final TextView againText;

  /**
   * A separate view from agreeCheckBox. This TextView has id tv_agree, while the check box has id
   * cb_agree, so each needs its own entry in the layout.
   */
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final TextView forgetPassText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPassword;

  @NonNull
  public final TextView agreementText;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull CheckBox agreeCheckBox, @NonNull CheckBox autoLoginCheckBox,
      @NonNull EditText captchaInput, @NonNull EditText userNameInput,
      @NonNull EditText passwordInput, @NonNull ImageView captchaImage,
      @NonNull ImageView deleteCaptchaIcon, @NonNull ImageView deleteNameIcon,
      @NonNull ImageView deletePasswordIcon, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout captchaLayout, @NonNull TextView againText, @NonNull TextView tvAgree,
      @NonNull TextView tvCaptcha, @NonNull TextView forgetPassText, @NonNull TextView privacyText,
      @NonNull TextView registerText, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPassword, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.agreeCheckBox = agreeCheckBox;
    this.autoLoginCheckBox = autoLoginCheckBox;
    this.captchaInput = captchaInput;
    this.userNameInput = userNameInput;
    this.passwordInput = passwordInput;
    this.captchaImage = captchaImage;
    this.deleteCaptchaIcon = deleteCaptchaIcon;
    this.deleteNameIcon = deleteNameIcon;
    this.deletePasswordIcon = deletePasswordIcon;
    this.closeIcon = closeIcon;
    this.captchaLayout = captchaLayout;
    this.againText = againText;
    this.tvAgree = tvAgree;
    this.tvCaptcha = tvCaptcha;
    this.forgetPassText = forgetPassText;
    this.privacyText = privacyText;
    this.registerText = registerText;
    this.tvUserName = tvUserName;
    this.tvUserPassword = tvUserPassword;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without parent layout params and left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is left to the addView call
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // With twenty-one lookups, only the first failure is reported. For example, if et_user_name
    // and tv_xieyi are both missing, the message names et_user_name, and no id after it is
    // searched.
    missingId: {
      // When adding a view, place its lookup in the same id order and add a matching constructor
      // parameter. The order only changes which missing id is reported first.
      id = R.id.bt_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_auto_login;
      CheckBox autoLoginCheckBox = rootView.findViewById(id);
      if (autoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText captchaInput = rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText userNameInput = rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView captchaImage = rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.iv_delete_captcha;
      ImageView deleteCaptchaIcon = rootView.findViewById(id);
      if (deleteCaptchaIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_name;
      ImageView deleteNameIcon = rootView.findViewById(id);
      if (deleteNameIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_password;
      ImageView deletePasswordIcon = rootView.findViewById(id);
      if (deletePasswordIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      RelativeLayout captchaLayout = rootView.findViewById(id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView againText = rootView.findViewById(id);
      if (againText == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_captcha;
      TextView tvCaptcha = rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass;
      TextView forgetPassText = rootView.findViewById(id);
      if (forgetPassText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_regiest;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_password;
      TextView tvUserPassword = rootView.findViewById(id);
      if (tvUserPassword == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only after all twenty-one ids have been found.
      return new LoginBinding((LinearLayout) rootView, submitButton, agreeCheckBox,
          autoLoginCheckBox, captchaInput, userNameInput, passwordInput, captchaImage,
          deleteCaptchaIcon, deleteNameIcon, deletePasswordIcon, closeIcon, captchaLayout,
          againText, tvAgree, tvCaptcha, forgetPassText, privacyText, registerText, tvUserName,
          tvUserPassword, agreementText);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

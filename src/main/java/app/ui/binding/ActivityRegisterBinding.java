/*
 * Finds the views of activity_register by id and keeps them as fields, with the common_title view
 * wrapped in its own CommonTitleBinding. Each EditText field comes with an ivClear ImageView field
 * of matching name, both forms have a captcha ImageView with a refresh TextView, and the phone
 * form adds a verify-code input and a get-code TextView. inflate creates the layout and hands it
 * to bind, which looks the views up in field order and throws at the first one missing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_register: the title bar bound as CommonTitleBinding, the account and
 * phone tabs with their forms, and the shared agreement row.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a View: bind looks up common_title as a plain View and lets
   * CommonTitleBinding.bind resolve the views inside it.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Both tabs are TextViews; among the btn-prefixed fields only btnRegister and btnPhoneRegister
   * are Buttons.
   */
  @NonNull
  public final TextView btnAccountTab;

  @NonNull
  public final TextView btnPhoneTab;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivClearUserName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView ivClearCaptcha;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final TextView refreshCaptcha;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final ImageView ivClearPhonePassword;

  @NonNull
  public final EditText etPhoneCaptcha;

  @NonNull
  public final ImageView ivClearPhoneCaptcha;

  @NonNull
  public final ImageView ivPhoneCaptcha;

  @NonNull
  public final TextView refreshPhoneCaptcha;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivClearVerifyCode;

  @NonNull
  public final TextView btnGetPhoneCode;

  @NonNull
  public final Button btnPhoneRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Stores every reference as given; only bind checks for null, so building one by hand must
   * supply every view.
   */
  public ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView btnAccountTab,
      @NonNull TextView btnPhoneTab, @NonNull LinearLayout layoutAccount,
      @NonNull EditText etUserName, @NonNull ImageView ivClearUserName,
      @NonNull EditText etPassword, @NonNull ImageView ivClearPassword, @NonNull EditText etCaptcha,
      @NonNull ImageView ivClearCaptcha, @NonNull ImageView ivCaptcha,
      @NonNull TextView refreshCaptcha, @NonNull Button btnRegister,
      @NonNull LinearLayout layoutPhone, @NonNull EditText etPhone, @NonNull ImageView ivClearPhone,
      @NonNull EditText etPhonePassword, @NonNull ImageView ivClearPhonePassword,
      @NonNull EditText etPhoneCaptcha, @NonNull ImageView ivClearPhoneCaptcha,
      @NonNull ImageView ivPhoneCaptcha, @NonNull TextView refreshPhoneCaptcha,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivClearVerifyCode,
      @NonNull TextView btnGetPhoneCode, @NonNull Button btnPhoneRegister,
      @NonNull CheckBox cbAgree, @NonNull TextView tvPrivacy, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnAccountTab = btnAccountTab;
    this.btnPhoneTab = btnPhoneTab;
    this.layoutAccount = layoutAccount;
    this.etUserName = etUserName;
    this.ivClearUserName = ivClearUserName;
    this.etPassword = etPassword;
    this.ivClearPassword = ivClearPassword;
    this.etCaptcha = etCaptcha;
    this.ivClearCaptcha = ivClearCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.refreshCaptcha = refreshCaptcha;
    this.btnRegister = btnRegister;
    this.layoutPhone = layoutPhone;
    this.etPhone = etPhone;
    this.ivClearPhone = ivClearPhone;
    this.etPhonePassword = etPhonePassword;
    this.ivClearPhonePassword = ivClearPhonePassword;
    this.etPhoneCaptcha = etPhoneCaptcha;
    this.ivClearPhoneCaptcha = ivClearPhoneCaptcha;
    this.ivPhoneCaptcha = ivPhoneCaptcha;
    this.refreshPhoneCaptcha = refreshPhoneCaptcha;
    this.etVerifyCode = etVerifyCode;
    this.ivClearVerifyCode = ivClearVerifyCode;
    this.btnGetPhoneCode = btnGetPhoneCode;
    this.btnPhoneRegister = btnPhoneRegister;
    this.cbAgree = cbAgree;
    this.tvPrivacy = tvPrivacy;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout parameters for the root; the add is
    // done below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.common_title;
      // Looked up as a plain View so that only its presence is checked here;
      // CommonTitleBinding.bind then does its own lookups, and anything it throws propagates
      // directly rather than through the missingId exit.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      // Each lookup sets id first and breaks if the view is absent, so the message reports the
      // view that failed and no later view is looked up. For a layout without et_phone, every
      // lookup up to layout_phone passes, id becomes R.id.et_phone, and the exception names it.
      id = R.id.btn_account_tab;
      TextView btnAccountTab = rootView.findViewById(id);
      if (btnAccountTab == null) {
        break missingId;
      }

      id = R.id.btn_phone_tab;
      TextView btnPhoneTab = rootView.findViewById(id);
      if (btnPhoneTab == null) {
        break missingId;
      }

      id = R.id.layout_account;
      LinearLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      // findViewById takes its type from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of reaching the missingId exit.
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_clear_user_name;
      ImageView ivClearUserName = rootView.findViewById(id);
      if (ivClearUserName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView ivClearPassword = rootView.findViewById(id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_captcha;
      ImageView ivClearCaptcha = rootView.findViewById(id);
      if (ivClearCaptcha == null) {
        break missingId;
      }

      // The captcha image and its refresh text of the account form; the phone form looks up its
      // own pair further down.
      id = R.id.iv_captcha;
      ImageView ivCaptcha = rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.refresh_captcha;
      TextView refreshCaptcha = rootView.findViewById(id);
      if (refreshCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // Start of the phone form's lookups; its views follow in the same order as the constructor
      // parameters.
      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = rootView.findViewById(id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_password;
      EditText etPhonePassword = rootView.findViewById(id);
      if (etPhonePassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_password;
      ImageView ivClearPhonePassword = rootView.findViewById(id);
      if (ivClearPhonePassword == null) {
        break missingId;
      }

      id = R.id.et_phone_captcha;
      EditText etPhoneCaptcha = rootView.findViewById(id);
      if (etPhoneCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_captcha;
      ImageView ivClearPhoneCaptcha = rootView.findViewById(id);
      if (ivClearPhoneCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_phone_captcha;
      ImageView ivPhoneCaptcha = rootView.findViewById(id);
      if (ivPhoneCaptcha == null) {
        break missingId;
      }

      id = R.id.refresh_phone_captcha;
      TextView refreshPhoneCaptcha = rootView.findViewById(id);
      if (refreshPhoneCaptcha == null) {
        break missingId;
      }

      // The verify-code input and its clear icon have no account-form counterpart in this binding.
      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_verify_code;
      ImageView ivClearVerifyCode = rootView.findViewById(id);
      if (ivClearVerifyCode == null) {
        break missingId;
      }

      // Bound as TextView, not Button, even though the id starts with btn.
      id = R.id.btn_get_phone_code;
      TextView btnGetPhoneCode = rootView.findViewById(id);
      if (btnGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.btn_phone_register;
      Button btnPhoneRegister = rootView.findViewById(id);
      if (btnPhoneRegister == null) {
        break missingId;
      }

      // The agreement views are looked up last, after both forms.
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      // tv_privacy is also an id in activity_my_setting; each bind searches only its own root, so
      // the two do not clash.
      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // If this last lookup fails, every earlier view was found, yet no binding is built.
      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, binding_titleBar, btnAccountTab,
          btnPhoneTab, layoutAccount, etUserName, ivClearUserName, etPassword, ivClearPassword,
          etCaptcha, ivClearCaptcha, ivCaptcha, refreshCaptcha, btnRegister, layoutPhone, etPhone,
          ivClearPhone, etPhonePassword, ivClearPhonePassword, etPhoneCaptcha, ivClearPhoneCaptcha,
          ivPhoneCaptcha, refreshPhoneCaptcha, etVerifyCode, ivClearVerifyCode, btnGetPhoneCode,
          btnPhoneRegister, cbAgree, tvPrivacy, tvAgreement);
    }
    // getResourceName gives the full resource name for the message, such as one ending in
    // id/cb_agree when the CheckBox is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

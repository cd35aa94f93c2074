package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_retrieve_password_second: the account line, the phone and SMS code
 * fields and the send-code button of the second password recovery step.
 */
public final class RetrievePasswordSecondBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPhoneDelete;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivVerifyCodeDelete;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final Button btnSubmit;

  public RetrievePasswordSecondBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccount,
      @NonNull EditText etPhone, @NonNull ImageView ivPhoneDelete, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivVerifyCodeDelete, @NonNull TextView tvGetVerifyCode,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.etPhone = etPhone;
    this.ivPhoneDelete = ivPhoneDelete;
    this.etVerifyCode = etVerifyCode;
    this.ivVerifyCodeDelete = ivVerifyCodeDelete;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrievePasswordSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievePasswordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retrieve_password_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrievePasswordSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_delete;
      ImageView ivPhoneDelete = rootView.findViewById(id);
      if (ivPhoneDelete == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_verify_code_delete;
      ImageView ivVerifyCodeDelete = rootView.findViewById(id);
      if (ivVerifyCodeDelete == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new RetrievePasswordSecondBinding((LinearLayout) rootView, tvAccount, etPhone,
          ivPhoneDelete, etVerifyCode, ivVerifyCodeDelete, tvGetVerifyCode, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

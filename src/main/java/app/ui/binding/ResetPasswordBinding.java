package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_reset_password: the new and confirmed password fields and the submit
 * button.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivNewPasswordDelete;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final ImageView ivConfirmPasswordDelete;

  @NonNull
  public final Button btnSubmit;

  public ResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPassword,
      @NonNull ImageView ivNewPasswordDelete, @NonNull EditText etConfirmPassword,
      @NonNull ImageView ivConfirmPasswordDelete, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.ivNewPasswordDelete = ivNewPasswordDelete;
    this.etConfirmPassword = etConfirmPassword;
    this.ivConfirmPasswordDelete = ivConfirmPasswordDelete;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_new_password_delete;
      ImageView ivNewPasswordDelete = rootView.findViewById(id);
      if (ivNewPasswordDelete == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_confirm_password_delete;
      ImageView ivConfirmPasswordDelete = rootView.findViewById(id);
      if (ivConfirmPasswordDelete == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ResetPasswordBinding((LinearLayout) rootView, etNewPassword, ivNewPasswordDelete,
          etConfirmPassword, ivConfirmPasswordDelete, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

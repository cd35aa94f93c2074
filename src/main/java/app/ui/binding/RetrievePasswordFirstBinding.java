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
 * Holds the views of activity_retrieve_password_first: the user name and captcha fields of the
 * first password recovery step.
 */
public final class RetrievePasswordFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivUserNameDelete;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView ivCaptchaDelete;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final TextView tvRefreshCaptcha;

  @NonNull
  public final Button btnSubmit;

  public RetrievePasswordFirstBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserName,
      @NonNull ImageView ivUserNameDelete, @NonNull EditText etCaptcha,
      @NonNull ImageView ivCaptchaDelete, @NonNull ImageView ivCaptcha,
      @NonNull TextView tvRefreshCaptcha, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.ivUserNameDelete = ivUserNameDelete;
    this.etCaptcha = etCaptcha;
    this.ivCaptchaDelete = ivCaptchaDelete;
    this.ivCaptcha = ivCaptcha;
    this.tvRefreshCaptcha = tvRefreshCaptcha;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrievePasswordFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievePasswordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retrieve_password_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrievePasswordFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_user_name;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_user_name_delete;
      ImageView ivUserNameDelete = rootView.findViewById(id);
      if (ivUserNameDelete == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_captcha_delete;
      ImageView ivCaptchaDelete = rootView.findViewById(id);
      if (ivCaptchaDelete == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_refresh_captcha;
      TextView tvRefreshCaptcha = rootView.findViewById(id);
      if (tvRefreshCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new RetrievePasswordFirstBinding((LinearLayout) rootView, etUserName, ivUserNameDelete,
          etCaptcha, ivCaptchaDelete, ivCaptcha, tvRefreshCaptcha, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the views of the activity_login layout, looked up once by bind. Every field is final, but
 * it is non-null only because bind checks it. The public constructor checks nothing, so a direct
 * caller must pass real views.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbAutoLogin;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivDeleteCaptcha;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final ImageView ivDeletePassword;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final RelativeLayout llCaptcha;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final TextView tvForgetPass;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegiest;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPassword;

  @NonNull
  public final TextView tvXieyi;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull CheckBox cbAgree, @NonNull CheckBox cbAutoLogin, @NonNull EditText etCaptcha,
      @NonNull EditText etUserName, @NonNull EditText etUserPassword, @NonNull ImageView ivCaptcha,
      @NonNull ImageView ivDeleteCaptcha, @NonNull ImageView ivDeleteName,
      @NonNull ImageView ivDeletePassword, @NonNull ImageView ivLoginClose,
      @NonNull RelativeLayout llCaptcha, @NonNull TextView tvAgain, @NonNull TextView tvAgree,
      @NonNull TextView tvCaptcha, @NonNull TextView tvForgetPass, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRegiest, @NonNull TextView tvUserName, @NonNull TextView tvUserPassword,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbAgree = cbAgree;
    this.cbAutoLogin = cbAutoLogin;
    this.etCaptcha = etCaptcha;
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
    this.ivCaptcha = ivCaptcha;
    this.ivDeleteCaptcha = ivDeleteCaptcha;
    this.ivDeleteName = ivDeleteName;
    this.ivDeletePassword = ivDeletePassword;
    this.ivLoginClose = ivLoginClose;
    this.llCaptcha = llCaptcha;
    this.tvAgain = tvAgain;
    this.tvAgree = tvAgree;
    this.tvCaptcha = tvCaptcha;
    this.tvForgetPass = tvForgetPass;
    this.tvPrivacy = tvPrivacy;
    this.tvRegiest = tvRegiest;
    this.tvUserName = tvUserName;
    this.tvUserPassword = tvUserPassword;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view to hand to setContentView. It is the same object bind received, cast to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's own
    // layout_width and layout_height are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params come from the XML. Attaching is left
    // to addView below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Lookups run in field order and stop at the first null, so only the first absent id is
    // reported even if several are gone. A view with the right id but the wrong class fails its
    // cast with ClassCastException instead.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = (Button) rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_auto_login;
      CheckBox cbAutoLogin = (CheckBox) rootView.findViewById(id);
      if (cbAutoLogin == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = (EditText) rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = (EditText) rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText etUserPassword = (EditText) rootView.findViewById(id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = (ImageView) rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_delete_captcha;
      ImageView ivDeleteCaptcha = (ImageView) rootView.findViewById(id);
      if (ivDeleteCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_delete_name;
      ImageView ivDeleteName = (ImageView) rootView.findViewById(id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.iv_delete_password;
      ImageView ivDeletePassword = (ImageView) rootView.findViewById(id);
      if (ivDeletePassword == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      ImageView ivLoginClose = (ImageView) rootView.findViewById(id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      RelativeLayout llCaptcha = (RelativeLayout) rootView.findViewById(id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = (TextView) rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_captcha;
      TextView tvCaptcha = (TextView) rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass;
      TextView tvForgetPass = (TextView) rootView.findViewById(id);
      if (tvForgetPass == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_regiest;
      TextView tvRegiest = (TextView) rootView.findViewById(id);
      if (tvRegiest == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_password;
      TextView tvUserPassword = (TextView) rootView.findViewById(id);
      if (tvUserPassword == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = (TextView) rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new LoginBinding((LinearLayout) rootView, btSubmit, cbAgree, cbAutoLogin, etCaptcha,
          etUserName, etUserPassword, ivCaptcha, ivDeleteCaptcha, ivDeleteName, ivDeletePassword,
          ivLoginClose, llCaptcha, tvAgain, tvAgree, tvCaptcha, tvForgetPass, tvPrivacy, tvRegiest,
          tvUserName, tvUserPassword, tvXieyi);
    }
    // The numeric id is turned into its full resource name, of the form package:id/bt_submit, so
    // the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

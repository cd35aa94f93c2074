/*
 * Binds the user profile layout: five EditTexts, an avatar ImageView, a position row with its
 * label, and a nested title-bar binding. Both inflate overloads end in bind. bind checks nine ids
 * in order and throws an exception naming the first missing one. The included title bar is bound
 * by CommonTitleBinding.bind partway through, so a broken include fails with one of that bar's
 * inner ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_user_info: a title bar bound as CommonTitleBinding, the avatar, the
 * five profile fields and the position row.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  /**
   * The avatar image. The binding only holds the reference; loading an image into it is left to
   * the caller.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Found under id ll_position. The field name does not follow the id, so searching the layout for
   * positionLayout will not find it.
   */
  @NonNull
  public final LinearLayout positionLayout;

  /**
   * A nested binding rooted at the view with id common_title, which exposes that bar's own views.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvPosition;

  public ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etCompany, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull EditText etName, @NonNull ImageView ivIcon, @NonNull LinearLayout positionLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivIcon = ivIcon;
    this.positionLayout = positionLayout;
    this.titleBar = titleBar;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached to it afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // For example, if et_email is missing, id is R.id.et_email when the break happens. The
    // references to et_address and et_company are dropped, and et_mobile onward is never searched.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The id ll_position maps to the field positionLayout, so a change to either name must keep
      // this lookup in step with it.
      id = R.id.ll_position;
      LinearLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      // Binding the include here means that any missing inner view in the title bar throws from
      // CommonTitleBinding.bind before tv_position is checked.
      id = R.id.common_title;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityUserInfoBinding((LinearLayout) rootView, etAddress, etCompany, etEmail,
          etMobile, etName, ivIcon, positionLayout, binding_titleBar, tvPosition);
    }
    // getResourceName turns the stored int id into its full name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

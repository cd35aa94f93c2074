/*
 * Gives the personal-center fragment typed access to its profile header and menu rows: fourteen
 * child views under a scrolling root. inflate creates fragment_my and passes it to bind, which
 * resolves every child in a fixed order. bind stops at the first id it cannot find and throws with
 * that id's resource name. The root is cast to ScrollView, so the layout's top element must be
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of fragment_my, the personal-center tab: the profile header (avatar, name row,
 * position row) and the menu rows.
 */
public final class MyFragmentBinding implements ViewBinding {
  /**
   * getRoot overrides with this narrower return type, so callers get a ScrollView without casting.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Bound as TextView although named as a button. The holder itself sets no listeners on this or
   * the other menu rows.
   */
  @NonNull
  public final TextView commonQuestionButton;

  @NonNull
  public final TextView feedBackButton;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView footprintButton;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  /**
   * newFeatureButton1 and newFeatureButton2 map to tv_new_feature1 and tv_new_feature2. Both are
   * required, so the layout must keep both views even if one is hidden.
   */
  @NonNull
  public final TextView newFeatureButton1;

  @NonNull
  public final TextView newFeatureButton2;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView projectNoteButton;

  @NonNull
  public final TextView settingButton;

  /**
   * The header container is looked up last, after the avatar and name views. A layout missing both
   * iv_avatar and rl_user_info therefore reports iv_avatar.
   */
  @NonNull
  public final RelativeLayout userInfoLayout;

  public MyFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView avatarImage,
      @NonNull TextView commonQuestionButton, @NonNull TextView feedBackButton,
      @NonNull TextView followButton, @NonNull TextView footprintButton,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameText,
      @NonNull TextView newFeatureButton1, @NonNull TextView newFeatureButton2,
      @NonNull LinearLayout positionLayout, @NonNull TextView positionText,
      @NonNull TextView projectNoteButton, @NonNull TextView settingButton,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.commonQuestionButton = commonQuestionButton;
    this.feedBackButton = feedBackButton;
    this.followButton = followButton;
    this.footprintButton = footprintButton;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.newFeatureButton1 = newFeatureButton1;
    this.newFeatureButton2 = newFeatureButton2;
    this.positionLayout = positionLayout;
    this.positionText = positionText;
    this.projectNoteButton = projectNoteButton;
    this.settingButton = settingButton;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the view comes back detached and whoever owns parent adds it.
    // When it is true, parent must not be null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_common_question;
      TextView commonQuestionButton = rootView.findViewById(id);
      if (commonQuestionButton == null) {
        break missingId;
      }

      // Example: with iv_avatar and tv_common_question found but tv_feedback missing, the break
      // here leaves id on tv_feedback, and that is the name the error reports.
      id = R.id.tv_feedback;
      TextView feedBackButton = rootView.findViewById(id);
      if (feedBackButton == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.tv_footprint;
      TextView footprintButton = rootView.findViewById(id);
      if (footprintButton == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_new_feature1;
      TextView newFeatureButton1 = rootView.findViewById(id);
      if (newFeatureButton1 == null) {
        break missingId;
      }

      id = R.id.tv_new_feature2;
      TextView newFeatureButton2 = rootView.findViewById(id);
      if (newFeatureButton2 == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = rootView.findViewById(id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_project_note;
      TextView projectNoteButton = rootView.findViewById(id);
      if (projectNoteButton == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found. The ScrollView cast throws
      // ClassCastException for a root of another type, and that error is not turned into the
      // missing-view message.
      return new MyFragmentBinding((ScrollView) rootView, avatarImage, commonQuestionButton,
          feedBackButton, followButton, footprintButton, nameLayout, nameText, newFeatureButton1,
          newFeatureButton2, positionLayout, positionText, projectNoteButton, settingButton,
          userInfoLayout);
    }
    // An id with no resource name would throw from getResourceName here, before the
    // NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

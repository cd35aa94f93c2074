/*
 * Binds the shared title-bar layout: a RelativeLayout root with a back image, a title text and a
 * right-side text. The scan-result, subscription settings and user-info bindings each call bind on
 * an included copy. As a result, its three lookups run nested inside their bind, and a failure
 * names one of iv_back, tv_title or tv_right.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of layout_common_title, the title bar that screens include. BaseActivity finds
 * iv_back and tv_title in it by id; rightText is the optional action on the right.
 */
public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  /**
   * bind requires tv_right to exist, so every included copy of the bar has to contain it, whether
   * or not the host screen uses it.
   */
  @NonNull
  public final TextView rightText;

  public CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backView,
      @NonNull TextView titleText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleText = titleText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Used when the bar is inflated on its own, not as an include. The layout's root comes back
    // unattached unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootView here is the include's root. findViewById searches only within it, so views with
      // the same ids elsewhere on the host screen are not picked up.
      id = R.id.iv_back;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // The include's root must be a RelativeLayout.
      return new CommonTitleBinding((RelativeLayout) rootView, backView, titleText, rightText);
    }
    // The message names the inner id, not the host screen's include id, so the host's layout is
    // where the include's contents need checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the about screen's content view and exposes its privacy row and version text for an
 * activity to fill and wire up. The one-argument inflate builds the screen without a parent. The
 * three-argument form inflates activity_my_about and passes the result to bind. bind finds both
 * children and fails with a named error if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_my_about: the version text and the privacy row.
 */
public final class MyAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final TextView versionText;

  public MyAboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout privacyLayout,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.privacyLayout = privacyLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params.
    // Passing false keeps the later addView from running on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.rl_privacy;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException instead of the missing-view error.
      return new MyAboutBinding((LinearLayout) rootView, privacyLayout, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

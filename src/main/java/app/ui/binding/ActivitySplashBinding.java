/*
 * Binds the splash layout, whose FrameLayout root holds a LinearLayout with id splash_view. bind
 * finds that single view and builds the binding, or throws an exception naming splash_view when it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Views of activity_splash: the splash view that SplashActivity fades in before the home screen.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child reference this binding keeps. Any other views in the layout can be reached only
   * through rootView.
   */
  @NonNull
  public final LinearLayout splashView;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout splashView) {
    this.rootView = rootView;
    this.splashView = splashView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. The root is added to the parent only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so a failed lookup leaves id equal to splash_view for the
      // error message.
      id = R.id.splash_view;
      LinearLayout splashView = rootView.findViewById(id);
      if (splashView == null) {
        break missingId;
      }

      // Requires a FrameLayout root.
      return new ActivitySplashBinding((FrameLayout) rootView, splashView);
    }
    // Reached only when splash_view is missing. The full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

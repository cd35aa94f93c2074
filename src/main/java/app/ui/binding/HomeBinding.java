/*
 * Binds the home screen: a FragmentContainerView for hosting fragments and a TabLayout. bind
 * checks the container before the tabs. The labeled block exits with the id of the first view not
 * found, so the error can name it. The single-argument inflate leaves the view detached for the
 * caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_home: the container the tab fragments are added to, and the tab bar that
 * already holds its four tabs.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcContainer;

  @NonNull
  public final TabLayout tabLayout;

  public HomeBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView fcContainer,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fcContainer = fcContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout parameters until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done below with addView rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fc_container;
      FragmentContainerView fcContainer = rootView.findViewById(id);
      if (fcContainer == null) {
        break missingId;
      }

      // FragmentSubscribeBinding uses the same id. findViewById searches only this root and its
      // descendants, so each binding finds its own TabLayout.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new HomeBinding((LinearLayout) rootView, fcContainer, tabLayout);
    }
    // Reached only via a break. The message names fc_container or tab_layout, whichever was
    // checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two views of the activity_dynamic layout that bind requires: a
 * FragmentContainerView and a title bar wrapped in CommonTitleBinding. Both inflate methods route
 * through bind. bind looks up fc_container first and title_icon_cl second, throws with the
 * resource name of the first one that is absent, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Built from the view with ID title_icon_cl, not common_title as in the detail and question-list
   * layouts.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  public ActivityDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView so that bind
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fc_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_icon_cl;
      View titleIconCl = rootView.findViewById(id);
      if (titleIconCl == null) {
        break missingId;
      }
      // Reached only after the null check on title_icon_cl, so CommonTitleBinding.bind is never
      // handed null here.
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleIconCl);

      return new ActivityDynamicBinding((RelativeLayout) rootView, fragmentContainer,
          binding_titleBar);
    }
    // The message ends with id/fc_container or id/title_icon_cl, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

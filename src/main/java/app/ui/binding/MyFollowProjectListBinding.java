/*
 * Gives typed access to the activity_myfollow_projectlist layout: a nested title binding and a
 * LoadMoreListView under a RelativeLayout root. inflate inflates the layout and passes the root to
 * bind. bind checks common_title and then lml_myfollowprojectlist, and throws a
 * NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.ly.core.widget.LoadMoreListView;

public final class MyFollowProjectListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final LoadMoreListView projectList;

  public MyFollowProjectListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBinding commonTitle, @NonNull LoadMoreListView projectList) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.projectList = projectList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFollowProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFollowProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myfollow_projectlist, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFollowProjectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title's own children are bound by CommonTitleBinding.bind. An exception thrown there
      // is not caught, and it surfaces before lml_myfollowprojectlist is checked.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.lml_myfollowprojectlist;
      LoadMoreListView projectList = rootView.findViewById(id);
      if (projectList == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new MyFollowProjectListBinding((RelativeLayout) rootView, binding_commonTitle,
          projectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

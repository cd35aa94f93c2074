/*
 * Gives typed access to the activity_myfeedback_list layout: an add button, a nested title binding
 * and a LoadMoreListView under a RelativeLayout root. inflate inflates the layout and passes the
 * root to bind, which checks bt_add_feedback, common_title and lml_myfeedback_list in that order.
 * The common_title view is passed to CommonTitleBinding.bind, so the title's children are bound by
 * that class, not here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.ly.core.widget.LoadMoreListView;

public final class MyFeedbackListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addFeedbackButton;

  /**
   * Holds the binding built from the common_title view, not the view itself.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final LoadMoreListView feedbackList;

  public MyFeedbackListBinding(@NonNull RelativeLayout rootView, @NonNull Button addFeedbackButton,
      @NonNull CommonTitleBinding commonTitle, @NonNull LoadMoreListView feedbackList) {
    this.rootView = rootView;
    this.addFeedbackButton = addFeedbackButton;
    this.commonTitle = commonTitle;
    this.feedbackList = feedbackList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myfeedback_list, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedbackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.bt_add_feedback;
      Button addFeedbackButton = rootView.findViewById(id);
      if (addFeedbackButton == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // Runs before lml_myfeedback_list is checked. Any exception thrown by
      // CommonTitleBinding.bind leaves this method unchanged, because nothing here catches it, and
      // the missing-id message below is not used for it.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.lml_myfeedback_list;
      LoadMoreListView feedbackList = rootView.findViewById(id);
      if (feedbackList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type throws ClassCastException
      // after all three lookups succeed.
      return new MyFeedbackListBinding((RelativeLayout) rootView, addFeedbackButton,
          binding_commonTitle, feedbackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_commonquestion_list layout: its RelativeLayout root, a nested
 * CommonTitleBinding for the common_title view, and a LoadMoreListView. Both inflate forms end in
 * bind. bind checks the title first and the list second, and throws naming the first missing ID.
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

public final class CommonQuestionListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonTitleBinding commonTitle;

  /**
   * Found under R.id.lml_commonquestion_list; because the generic findViewById result is assigned
   * to this type, a view of another class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LoadMoreListView questionList;

  public CommonQuestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBinding commonTitle, @NonNull LoadMoreListView questionList) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.questionList = questionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; addView performs any attaching.
    View root = inflater.inflate(R.layout.activity_commonquestion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonQuestionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.lml_commonquestion_list;
      LoadMoreListView questionList = rootView.findViewById(id);
      if (questionList == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails at this cast, after both lookups have
      // passed.
      return new CommonQuestionListBinding((RelativeLayout) rootView, binding_commonTitle,
          questionList);
    }
    // Reports common_title if both views are absent, since that ID is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

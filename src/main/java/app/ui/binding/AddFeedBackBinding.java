/*
 * Binds the feedback form layout: feedback and mobile inputs, a submit button and a word-count
 * label. Both inflate overloads end in bind. bind checks four ids in a fixed order and builds the
 * binding, or throws an exception naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_add_feedback: the feedback and phone inputs, the word count and the
 * submit Button.
 */
public final class AddFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under id et_feedback; the field name does not follow the id.
   */
  @NonNull
  public final EditText feedbackInput;

  /**
   * Found under id et_mobile. Lookups search only beneath the given root, so other layouts using
   * the same id do not interfere.
   */
  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final Button submitButton;

  /**
   * Found under tv_word_count. The binding does not update it; keeping it in step with
   * feedbackInput is the caller's job.
   */
  @NonNull
  public final TextView wordCountText;

  public AddFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackInput,
      @NonNull EditText mobileInput, @NonNull Button submitButton,
      @NonNull TextView wordCountText) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.mobileInput = mobileInput;
    this.submitButton = submitButton;
    this.wordCountText = wordCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; the optional attach happens
    // afterwards by hand.
    View root = inflater.inflate(R.layout.activity_add_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFeedBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // If bt_submit is missing, for example, id equals R.id.bt_submit at the break, the two inputs
    // found are dropped, and tv_word_count is never checked.
    missingId: {
      id = R.id.et_feedback;
      EditText feedbackInput = rootView.findViewById(id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView wordCountText = rootView.findViewById(id);
      if (wordCountText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout.
      return new AddFeedBackBinding((LinearLayout) rootView, feedbackInput, mobileInput,
          submitButton, wordCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

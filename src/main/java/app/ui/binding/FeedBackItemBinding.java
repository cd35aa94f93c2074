/*
 * Binds one feedback list row: a question text and a reply text under a LinearLayout root. The
 * inflate method ends in bind, which finds both ids or throws an exception naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Row binding for R.layout.list_item_feedback: the question and the reply.
 */
public final class FeedBackItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReply;

  public FeedBackItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestion,
      @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used from a list adapter, pass the list as parent with attachToParent false. parent
    // then supplies layout params, and the list adds the row itself, since AdapterView.addView
    // throws UnsupportedOperationException.
    View root = inflater.inflate(R.layout.list_item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // If tv_question is missing, the break leaves id equal to R.id.tv_question and tv_reply is
    // never searched.
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when both texts were found. The row's root must be a LinearLayout.
      return new FeedBackItemBinding((LinearLayout) rootView, tvQuestion, tvReply);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

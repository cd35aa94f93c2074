/*
 * Holds typed references to the views of the project note list item: a label with icon, a tappable
 * detail area, and text for the description, time, to-do and subscription title. inflate creates
 * the layout detached and passes it to bind. bind checks each child in order and throws on the
 * first one that is absent, so a binding that is returned always has every view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ProjectNoteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final RelativeLayout goDetailLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView subscribeTitle;

  /**
   * Fields are assigned with no validation; only bind guarantees that they are non-null.
   */
  public ProjectNoteItemBinding(@NonNull LinearLayout root, @NonNull ImageView labelIcon,
      @NonNull RelativeLayout goDetailLayout, @NonNull TextView label,
      @NonNull TextView description, @NonNull TextView time, @NonNull TextView todo,
      @NonNull TextView subscribeTitle) {
    this.root = root;
    this.labelIcon = labelIcon;
    this.goDetailLayout = goDetailLayout;
    this.label = label;
    this.description = description;
    this.time = time;
    this.todo = todo;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProjectNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the view. Adding
    // it by hand afterwards gives the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.list_item_projectnotelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same lookups as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ProjectNoteItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set for the error message.
    int id;
    // Lookups stop at the first miss. If rl_go_todetail is missing, only labelIcon has been found,
    // id still holds R.id.rl_go_todetail, and the error reports that name.
    missingId: {
      id = R.id.iv_label_icon;
      ImageView labelIcon = rootView.findViewById(id);
      if (labelIcon == null) {
        break missingId;
      }

      // This is a RelativeLayout wrapper rather than a text or image view. A view with this id but
      // a different type would fail on the cast inside findViewById, not on the null check.
      id = R.id.rl_go_todetail;
      RelativeLayout goDetailLayout = rootView.findViewById(id);
      if (goDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_projectnote_des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_projectnote_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_projectnote_todo;
      TextView todo = rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView subscribeTitle = rootView.findViewById(id);
      if (subscribeTitle == null) {
        break missingId;
      }

      // The root is cast here, so the layout's top element has to be a LinearLayout.
      return new ProjectNoteItemBinding((LinearLayout) rootView, labelIcon, goDetailLayout, label,
          description, time, todo, subscribeTitle);
    }
    // The resource name is looked up only on failure, keeping the successful path free of resource
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

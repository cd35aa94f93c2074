/*
 * Holds typed references to the views of the followed-project list item, looked up once so a list
 * can reuse them without searching again. inflate builds the layout and hands it to bind. bind
 * looks up each required child by id in a fixed order, and either returns a filled binding or
 * throws, naming the first id that was not found. The layout's root must itself be a LinearLayout,
 * because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ProjectFollowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final ImageView recordLabelIcon;

  @NonNull
  public final ImageView timeLabelIcon;

  @NonNull
  public final LinearLayout recordList;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView recordLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView projectTitle;

  /**
   * The constructor stores the references exactly as given and checks nothing. Code that skips
   * bind must supply non-null views itself.
   */
  public ProjectFollowItemBinding(@NonNull LinearLayout root, @NonNull ImageView labelIcon,
      @NonNull ImageView recordLabelIcon, @NonNull ImageView timeLabelIcon,
      @NonNull LinearLayout recordList, @NonNull TextView label, @NonNull TextView recordLabel,
      @NonNull TextView timeLabel, @NonNull TextView projectTitle) {
    this.root = root;
    this.labelIcon = labelIcon;
    this.recordLabelIcon = recordLabelIcon;
    this.timeLabelIcon = timeLabelIcon;
    this.recordList = recordList;
    this.label = label;
    this.recordLabel = recordLabel;
    this.timeLabel = timeLabel;
    this.projectTitle = projectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProjectFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with false so the parent still supplies layout params while the
    // view stays detached; it is added afterwards only if requested. If attachToParent is true
    // while parent is null, addView fails on the null parent.
    View root = inflater.inflate(R.layout.list_item_myfollowprojectlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is shared with views that were inflated elsewhere, so inflate and bind apply the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static ProjectFollowItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set for the error message.
    int id;
    // Breaking out skips the return and reaches the throw below. For example, if tv_label is
    // absent, the four lookups before it succeed, id is left holding R.id.tv_label, and the
    // exception names that resource.
    missingId: {
      id = R.id.iv_label_icon;
      ImageView labelIcon = rootView.findViewById(id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.iv_label_record;
      ImageView recordLabelIcon = rootView.findViewById(id);
      if (recordLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_label_time;
      ImageView timeLabelIcon = rootView.findViewById(id);
      if (timeLabelIcon == null) {
        break missingId;
      }

      id = R.id.ll_record_list;
      LinearLayout recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_label_record;
      TextView recordLabel = rootView.findViewById(id);
      if (recordLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_time;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.tv_project_title;
      TextView projectTitle = rootView.findViewById(id);
      if (projectTitle == null) {
        break missingId;
      }

      // This cast depends on the layout root being a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ProjectFollowItemBinding((LinearLayout) rootView, labelIcon, recordLabelIcon,
          timeLabelIcon, recordList, label, recordLabel, timeLabel, projectTitle);
    }
    // This turns the numeric id into its full resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

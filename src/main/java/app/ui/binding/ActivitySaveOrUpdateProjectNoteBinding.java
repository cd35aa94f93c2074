/*
 * Wraps the inflated note-editing layout so that callers reach its root and thirteen child views
 * through typed final fields. Both inflate overloads end in bind. bind looks up each id under the
 * given root in a fixed order, and either builds the binding or throws an exception naming the
 * first id it could not find. The root must be a LinearLayout, because bind casts it. The fields
 * are set once in the constructor and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Holds the views of activity_save_or_update_project_note: the linked-project row, the six stage
 * labels, the note with its counter, the reminder-time row and the submit Button.
 */
public final class ActivitySaveOrUpdateProjectNoteBinding implements ViewBinding {
  /**
   * The view that bind received and that getRoot returns. Every other field was found by calling
   * findViewById on it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final RelativeLayout layoutProject;

  @NonNull
  public final RelativeLayout layoutRemindTime;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final TextView tvProjectTitle;

  @NonNull
  public final TextView tvRemindTime;

  /**
   * The six stage labels are separate fields, not an array, so any code that handles them as a
   * group has to name all six.
   */
  @NonNull
  public final TextView tvStage1;

  @NonNull
  public final TextView tvStage2;

  @NonNull
  public final TextView tvStage3;

  @NonNull
  public final TextView tvStage4;

  @NonNull
  public final TextView tvStage5;

  @NonNull
  public final TextView tvStage6;

  /**
   * Stores the references exactly as given, with no lookups or checks. Only bind guarantees that
   * each view was actually found under rootView, so a direct caller has to pass views from that
   * same tree.
   */
  public ActivitySaveOrUpdateProjectNoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etNote, @NonNull RelativeLayout layoutProject,
      @NonNull RelativeLayout layoutRemindTime, @NonNull TextView tvNoteCount,
      @NonNull TextView tvProjectTitle, @NonNull TextView tvRemindTime, @NonNull TextView tvStage1,
      @NonNull TextView tvStage2, @NonNull TextView tvStage3, @NonNull TextView tvStage4,
      @NonNull TextView tvStage5, @NonNull TextView tvStage6) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNote = etNote;
    this.layoutProject = layoutProject;
    this.layoutRemindTime = layoutRemindTime;
    this.tvNoteCount = tvNoteCount;
    this.tvProjectTitle = tvProjectTitle;
    this.tvRemindTime = tvRemindTime;
    this.tvStage1 = tvStage1;
    this.tvStage2 = tvStage2;
    this.tvStage3 = tvStage3;
    this.tvStage4 = tvStage4;
    this.tvStage5 = tvStage5;
    this.tvStage6 = tvStage6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveOrUpdateProjectNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached. This fits a caller that hands getRoot() to setContentView itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveOrUpdateProjectNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_save_or_update_project_note, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveOrUpdateProjectNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Each step stores its id before searching, so a failed check breaks out with id naming that
    // view. For example, if tv_stage3 is absent, the nine views found before it are dropped and
    // tv_stage4 to tv_stage6 are never checked.
    missingId: {
      id = R.id.bt_submit;
      // findViewById also matches rootView itself. Because the result is assigned to a typed
      // local, a view with this id but a different class fails with ClassCastException instead of
      // the missing-view error.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.rl_project;
      RelativeLayout layoutProject = rootView.findViewById(id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.rl_remind_time;
      RelativeLayout layoutRemindTime = rootView.findViewById(id);
      if (layoutRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_note_count;
      TextView tvNoteCount = rootView.findViewById(id);
      if (tvNoteCount == null) {
        break missingId;
      }

      id = R.id.tv_project_title;
      TextView tvProjectTitle = rootView.findViewById(id);
      if (tvProjectTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = rootView.findViewById(id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_stage1;
      TextView tvStage1 = rootView.findViewById(id);
      if (tvStage1 == null) {
        break missingId;
      }

      id = R.id.tv_stage2;
      TextView tvStage2 = rootView.findViewById(id);
      if (tvStage2 == null) {
        break missingId;
      }

      id = R.id.tv_stage3;
      TextView tvStage3 = rootView.findViewById(id);
      if (tvStage3 == null) {
        break missingId;
      }

      id = R.id.tv_stage4;
      TextView tvStage4 = rootView.findViewById(id);
      if (tvStage4 == null) {
        break missingId;
      }

      id = R.id.tv_stage5;
      TextView tvStage5 = rootView.findViewById(id);
      if (tvStage5 == null) {
        break missingId;
      }

      id = R.id.tv_stage6;
      TextView tvStage6 = rootView.findViewById(id);
      if (tvStage6 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySaveOrUpdateProjectNoteBinding((LinearLayout) rootView, btnSubmit, etNote,
          layoutProject, layoutRemindTime, tvNoteCount, tvProjectTitle, tvRemindTime, tvStage1,
          tvStage2, tvStage3, tvStage4, tvStage5, tvStage6);
    }
    // Turns the int id back into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller always gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the project-note list screen: an add button, a title bar held as its own nested binding,
 * and the note list. inflate builds activity_my_project_note_list and hands it to bind, which
 * looks up each child in order. The title bar view is found by its id and then passed to
 * CommonTitleBinding.bind, so its children are reached through commonTitle rather than from this
 * root. A missing required view at this level ends in a NullPointerException naming it.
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

/**
 * Holds the views of activity_my_project_note_list: an add Button, a title bar bound as
 * CommonTitleBinding and the note LoadMoreListView.
 */
public final class MyProjectNoteListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CommonTitleBinding commonTitle;

  /**
   * Named recyclerView but typed LoadMoreListView, and bound from lml_project_note_list.
   */
  @NonNull
  public final LoadMoreListView recyclerView;

  public MyProjectNoteListBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull CommonTitleBinding commonTitle, @NonNull LoadMoreListView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.commonTitle = commonTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProjectNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProjectNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_project_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProjectNoteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.bt_add_note;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // The title bar is bound right after it is found and before the list lookup. Anything
      // CommonTitleBinding.bind throws therefore surfaces before a missing list would be reported.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.lml_project_note_list;
      LoadMoreListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MyProjectNoteListBinding((RelativeLayout) rootView, addButton, binding_commonTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the update download dialog layout: it inflates the layout and exposes its
 * cancel and ensure buttons, title, button row, progress bar, and the progress and total texts.
 * bind resolves the seven child views in a fixed order and throws on the first one absent, so a
 * returned binding never has a null field.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.IdResources;
import app.LayoutResources;

public final class UpdateDownloadDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button ensureButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView totalText;

  public UpdateDownloadDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull Button ensureButton, @NonNull TextView titleText,
      @NonNull LinearLayout llButton, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ensureButton = ensureButton;
    this.titleText = titleText;
    this.llButton = llButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout parameters
    // and is added to below, so attaching requires a non-null parent.
    View root = inflater.inflate(LayoutResources.update_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDownloadDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and id is set before each one; a null breaks the labeled block
    // so id names the view that failed. If tv_progress is absent, the five views before it
    // resolve, id holds tv_progress, and tv_total is never checked.
    missingId: {
      // The field named cancelButton is bound to the dialog_cancel id; the field name and the id differ.
      id = IdResources.dialog_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = IdResources.dialog_ensure;
      Button ensureButton = rootView.findViewById(id);
      if (ensureButton == null) {
        break missingId;
      }

      id = IdResources.dialog_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = IdResources.pb_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.tv_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = IdResources.tv_total;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of another type fails with
      // ClassCastException even when every child is present.
      return new UpdateDownloadDialogBinding((RelativeLayout) rootView, cancelButton, ensureButton,
          titleText, llButton, progressBar, progressText, totalText);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

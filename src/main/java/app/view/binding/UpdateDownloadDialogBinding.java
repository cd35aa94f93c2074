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

import app.base.core.IdResources;
import app.base.core.LayoutResources;

/**
 * Holds typed references to the views of the update download dialog. Every field is non-null once
 * bind returns.
 */
public final class UpdateDownloadDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button dialogEnsure;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTotal;

  public UpdateDownloadDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button dialogEnsure, @NonNull TextView dialogTitle,
      @NonNull LinearLayout llButton, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvProgress, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogEnsure = dialogEnsure;
    this.dialogTitle = dialogTitle;
    this.llButton = llButton;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always sees the layout's own root. The root is added to
    // parent only afterwards, and parent must be non-null when attachToParent is true.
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
    // Lookups run in a fixed order. The first null breaks out with id still set to that view's id,
    // so the exception names exactly the absent view.
    missingId: {
      // The field named cancel is bound to the dialog_cancel id; the field name and the id differ.
      id = IdResources.dialog_cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = IdResources.dialog_ensure;
      Button dialogEnsure = rootView.findViewById(id);
      if (dialogEnsure == null) {
        break missingId;
      }

      id = IdResources.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = IdResources.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = IdResources.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = IdResources.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = IdResources.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new UpdateDownloadDialogBinding((RelativeLayout) rootView, cancel, dialogEnsure,
          dialogTitle, llButton, pbProgress, tvProgress, tvTotal);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the update tips dialog layout, with its title, content, cancel and ensure views
 * and a button row held as final fields. inflate creates the view and hands it to bind, which
 * checks the five ids one at a time, throws on the first one missing and names it.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.IdResources;
import app.LayoutResources;

public final class UpdateTipsDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button ensureButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout llButton;

  public UpdateTipsDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView contentText, @NonNull Button ensureButton, @NonNull TextView titleText,
      @NonNull LinearLayout llButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.ensureButton = ensureButton;
    this.titleText = titleText;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters. With attachToParent true
    // it must be non-null, since addView below is called on it.
    View root = inflater.inflate(LayoutResources.update_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTipsDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled break skips straight to the error path and leaves id on the view that failed.
    // With dialog_ensure missing, cancel and content resolve, dialog_ensure is reported, and the
    // title and button row are not looked up.
    missingId: {
      id = IdResources.dialog_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = IdResources.dialog_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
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

      return new UpdateTipsDialogBinding((RelativeLayout) rootView, cancelButton, contentText,
          ensureButton, titleText, llButton);
    }
    // This is reached only through a break, since the block's last statement returns. The message
    // names the first absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Prompt dialog with a title, a message and cancel and confirm buttons, built from
 * UpdateTipsDialogBinding in the same AppResource.loading_style as LoadingDialog. Each setter
 * returns the dialog, so the content can be chained before show(). Empty texts fall back to fixed
 * defaults, except the message, which shows blank.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.AppResource;
import app.view.binding.UpdateTipsDialogBinding;

public class MessageDialog extends Dialog {
    public Context context;
    public UpdateTipsDialogBinding binding;

    /**
     * Closable by back press and outside touch until setDismissible(false) turns both off.
     */
    public MessageDialog(@NonNull Context context) {
        super(context, AppResource.loading_style);
        this.context = context;

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        binding = UpdateTipsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public MessageDialog setMessage(String msg) {
        String text = TextUtils.isEmpty(msg) ? "" : msg;
        binding.contentText.setText(text);
        return this;
    }

    /**
     * The listener replaces any earlier one; null or empty text shows the default cancel label.
     */
    public MessageDialog setCancelButton(String text, View.OnClickListener onClickListener) {
        String txt = TextUtils.isEmpty(text) ? "取消" : text;
        binding.cancelButton.setText(txt);
        binding.cancelButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Same rule as the cancel button, with the default confirm label.
     */
    public MessageDialog setConfirmButton(String text, View.OnClickListener onClickListener) {
        String txt = TextUtils.isEmpty(text) ? "确定" : text;
        binding.ensureButton.setText(txt);
        binding.ensureButton.setOnClickListener(onClickListener);
        return this;
    }

    public MessageDialog setTitleText(String t) {
        String text = TextUtils.isEmpty(t) ? "提示" : t;
        binding.titleText.setText(text);
        return this;
    }

    public MessageDialog setDismissible(boolean dismissible) {
        setCanceledOnTouchOutside(dismissible);
        setCancelable(dismissible);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}

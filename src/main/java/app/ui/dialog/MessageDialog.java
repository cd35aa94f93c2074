/*
 * Puts a title, a message and two buttons into a dialog through view binding. Each setter returns
 * this so calls can be chained before show(). Null or empty text falls back to fixed default
 * labels.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.AppResource;
import app.view.binding.ConfirmDialogBinding;

public class MessageDialog extends Dialog {
    public ConfirmDialogBinding binding;
    public Context context;

    public MessageDialog(@NonNull Context context) {
        super(context, AppResource.loading_style);
        this.context = context;
        // Unlike the loading dialog, this one closes on the back key or on a touch outside it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        binding = ConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public View getMessageView() {
        return binding.contentText;
    }

    public MessageDialog setSpannedMessage(Spanned message) {
        binding.contentText.setText(message);
        return this;
    }

    public MessageDialog setMessage(String message) {
        // A null or empty message becomes an empty string, so earlier text is cleared rather than
        // kept.
        String content = TextUtils.isEmpty(message) ? "" : message;
        binding.contentText.setText(content);
        return this;
    }

    public MessageDialog setCancelButton(String text, View.OnClickListener listener) {
        String btnText = TextUtils.isEmpty(text) ? "取消" : text;
        binding.cancelButton.setText(btnText);
        // The listener replaces any earlier one. Nothing here dismisses the dialog on click, so
        // the listener must call dismiss() if the dialog should close.
        binding.cancelButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setConfirmButton(String text, View.OnClickListener listener) {
        String btnText = TextUtils.isEmpty(text) ? "确定" : text;
        binding.ensureButton.setText(btnText);
        binding.ensureButton.setOnClickListener(listener);
        return this;
    }

    /**
     * A null or empty title falls back to the default label rather than leaving the title blank.
     */
    public MessageDialog setTitleText(String title) {
        String titleText = TextUtils.isEmpty(title) ? "提示" : title;
        binding.titleText.setText(titleText);
        return this;

    }


    @Override
    public void show() {
        super.show();
    }
}

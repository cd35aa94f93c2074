/*
 * Download-progress dialog built from UpdateDownloadDialogBinding in AppResource.loading_style.
 * Its setters return the dialog, so title, buttons and progress can be chained before show().
 * updateProgress turns byte counts into a percentage label, a bar position and a "current/total"
 * size line formatted by FileUtils.formatSize.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.AppResource;
import app.update.util.FileUtils;
import app.view.binding.UpdateDownloadDialogBinding;

public class LoadingDialog extends Dialog {
    public Context context;
    public UpdateDownloadDialogBinding binding;
    /**
     * Starts closable by back press and outside touch; setDismissible switches both together.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, AppResource.loading_style);
        this.context = context;

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        binding = UpdateDownloadDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Null or empty text falls back to the default label; the listener replaces any earlier one on
     * the cancel button.
     */
    public LoadingDialog setCancelText(String t, View.OnClickListener onClickListener){
        String text = TextUtils.isEmpty(t) ? "取消": t;
        binding.cancelButton.setText(text);
        binding.cancelButton.setOnClickListener(onClickListener);
        return this;
    }

    public LoadingDialog setConfirmText(String t, View.OnClickListener onClickListener){
        String text = TextUtils.isEmpty(t) ? "确定": t;
        binding.ensureButton.setText(text);
        binding.ensureButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Percent uses integer division, e.g. 512000 of 2048000 gives 25; totalLength must be above
     * zero, or the long division throws.
     */
    public LoadingDialog updateProgress(long currentLength, long totalLength){
        String current= FileUtils.formatSize(currentLength);
        String total= FileUtils.formatSize(totalLength);
        binding.progressText.setText("下载中"+(int)((currentLength*100)/totalLength)+"%");
        binding.progressBar.setProgress((int)((currentLength*100)/totalLength));
        binding.totalText.setText(current+"/"+total);
        return this;
    }

    public LoadingDialog setTitleText(String t){
        String text = TextUtils.isEmpty(t) ? "提示": t;
        binding.titleText.setText(text);
        return this;
    }

    public LoadingDialog setDismissible(boolean dismissible){
        setCanceledOnTouchOutside(dismissible);
        setCancelable(dismissible);
        return this;
    }

    @Override
    public void show() {
        super.show();

    }
}

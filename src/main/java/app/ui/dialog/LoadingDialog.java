/*
 * Shows a modal progress dialog that the user cannot cancel, with an optional tip line. The
 * constructor inflates the layout and caches the tip view, so either show method can set that view
 * before show() runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.AppResource;
import app.IdResources;
import app.LayoutResources;

public class LoadingDialog extends Dialog {

    public TextView tipText;

    public LoadingDialog(Context context) {
        super(context, AppResource.loading_style);
        setContentView(LayoutResources.loading_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tipText = findViewById(IdResources.tipTextView);
    }

    public void dismissLoading() {
        dismiss();
    }


    /**
     * GONE removes the tip from the layout, so the dialog shrinks. Any earlier tip text stays set
     * but unseen.
     */
    public void showLoadingWithoutTip() {
        tipText.setVisibility(View.GONE);
        this.show();
    }

    public void showLoadingWithTip(String text) {
        tipText.setText(text);
        tipText.setVisibility(View.VISIBLE);
        this.show();
    }
}

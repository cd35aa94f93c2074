package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dorrelia.jyqzb.R;

import app.AppResource;

/**
 * A dialog frame with a body and two buttons. The subclass builds the body in createView, which
 * runs when the dialog is first created; the buttons' listeners dismiss it themselves.
 */
public abstract class BaseDialog extends Dialog {

    public Context context;
    private final FrameLayout body;
    private final Button positiveButton;
    private final Button negativeButton;

    public BaseDialog(@NonNull Context context) {
        super(context, AppResource.loading_style);
        this.context = context;
        setContentView(R.layout.dialog_base);
        body = findViewById(R.id.fl_dialog_body);
        positiveButton = findViewById(R.id.bt_dialog_positive);
        negativeButton = findViewById(R.id.bt_dialog_negative);
    }

    public abstract View createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body.addView(createView());
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }
}

/*
 * Shows a full-width dialog at the bottom of the window holding a greyed title row, one row per
 * option and a cancel row. setTitleAndItems rebuilds the rows and may be called again. Tapping an
 * option dismisses the dialog, then reports that option's index in the items list to the listener.
 */
package lib.app.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.AppResource;
import app.ui.binding.DialogBottomListBinding;
import app.ui.binding.ListItemBottomListTitleBinding;

import com.dorrelia.jyqzb.R;

import java.util.ArrayList;

/**
 * Bottom list dialog: a title row, one row per option and a cancel row. Picking an option
 * dismisses the dialog and reports the option's position.
 */
public class OptionDialog extends Dialog {
    public DialogBottomListBinding binding;
    public Context context;
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionDialog(@NonNull Context context) {
        // Uses the app's loading_style theme; a tap outside the dialog and the back key both
        // cancel it.
        super(context, AppResource.loading_style);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        binding = DialogBottomListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full width and wraps its content's
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitleAndItems(String title, ArrayList<String> items) {
        // Clears earlier rows so repeated calls don't stack. The title is built from the same row
        // layout as the options but gets no click listener.
        binding.otherLayout.removeAllViews();
        ListItemBottomListTitleBinding titleRow =
                ListItemBottomListTitleBinding.inflate(getLayoutInflater(), binding.otherLayout, true);
        titleRow.menuItem.setText(title);
        titleRow.menuItem.setTextColor(context.getColor(R.color.color_999999));
        for (int i = 0; i < items.size(); i++) {
            ListItemBottomListTitleBinding row =
                    ListItemBottomListTitleBinding.inflate(getLayoutInflater(), binding.otherLayout, true);
            row.menuItem.setText(items.get(i));
            // Captured per row so that each listener reports its own index.
            final int position = i;
            row.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the dialog closes whether or not a listener is set.
                    dismiss();
                    if (onOptionSelectedListener != null) {
                        onOptionSelectedListener.onOptionSelected(position);
                    }
                }
            });
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.onOptionSelectedListener = listener;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }
}

package app.main.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * A filter popup shown as a drop-down below its anchor. The subclass builds the content in
 * createView, which runs on the first showBelow, and fills it in bindData.
 */
public abstract class BaseContentView<T> {

    public WeakReference<Context> contextRef;
    public PopupWindow popupWindow;
    private View anchor;
    private PopupWindow.OnDismissListener dismissListener;

    public BaseContentView(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public abstract View createView();

    public abstract void bindData(T data);

    /**
     * A height of 0 wraps the content.
     */
    public void showBelow(View anchor, int height) {
        this.anchor = anchor;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(dismissListener);
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Shows the popup again below the anchor it was last shown at.
     */
    public void show() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
    }
}

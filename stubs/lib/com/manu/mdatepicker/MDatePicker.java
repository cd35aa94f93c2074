/*
 * Stand-in for the MDatePicker library (com.manu.mdatepicker), which no registry serves: a date
 * picker dialog, with the time too when asked, that reports the picked moment in milliseconds.
 * Written from the app's calls only: the builder members they use.
 */
package com.manu.mdatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

public class MDatePicker extends Dialog {

    public interface OnDateResultListener {
        void onDateResult(long date);
    }

    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final Button confirmButton;
    public final Button cancelButton;

    private MDatePicker(Builder builder) {
        super(builder.context);
        setCanceledOnTouchOutside(builder.canceledTouchOutside);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The pickers scroll above a fixed button row, so the buttons show on a small screen too.
        LinearLayout pickers = new LinearLayout(builder.context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(pickers);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        datePicker = new DatePicker(builder.context);
        pickers.addView(datePicker);
        timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(!builder.twelveHour);
        if (builder.supportTime) {
            pickers.addView(timePicker);
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(builder.context);
        cancelButton.setText("取消");
        cancelButton.setTextColor(builder.cancelTextColor);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton = new Button(builder.context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(builder.confirmTextColor);
        confirmButton.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (builder.supportTime) {
                picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                picked.set(Calendar.MINUTE, timePicker.getMinute());
            }
            if (builder.listener != null) {
                builder.listener.onDateResult(picked.getTimeInMillis());
            }
            dismiss();
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(builder.gravity);
        }
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private boolean canceledTouchOutside;
        private int gravity = Gravity.CENTER;
        private boolean supportTime;
        private boolean twelveHour;
        private int dateSelectTextColor;
        private int confirmTextColor;
        private int cancelTextColor;
        private OnDateResultListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        /**
         * This stub stores the color but never applies it to any view, so the picker keeps its
         * platform colors, unlike the library, where this setter colors the selected date.
         */
        public Builder setDateSelectTextColor(int dateSelectTextColor) {
            this.dateSelectTextColor = dateSelectTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MDatePicker build() {
            return new MDatePicker(this);
        }
    }
}

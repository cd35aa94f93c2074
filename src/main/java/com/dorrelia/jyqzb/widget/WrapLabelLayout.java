package com.dorrelia.jyqzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.Arrays;
import java.util.List;

/**
 * Flow layout of word labels, laid out like WrapLayout's chips: each label is a TextView inflated
 * from the given item layout. A tap on a label reports its index to the mark-click listener.
 */
public class WrapLabelLayout extends WrapLayout {

    public WrapLabelLayout(Context context) {
        super(context);
    }

    public WrapLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelArray(@LayoutRes int itemLayout, String[] labels, Context context, int textSize,
                              int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                              int marginLeft, int marginTop, int marginRight, int marginBottom) {
        setLabelList(itemLayout, Arrays.asList(labels), context, textSize, paddingLeft, paddingTop,
                paddingRight, paddingBottom, marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Replaces the labels. textSize is in sp; paddings (inside a label) and margins (around it)
     * are in dp.
     */
    public void setLabelList(@LayoutRes int itemLayout, List<String> labels, Context context, int textSize,
                             int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                             int marginLeft, int marginTop, int marginRight, int marginBottom) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = (TextView) inflater.inflate(itemLayout, this, false);
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            label.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));
            MarginLayoutParams params = (MarginLayoutParams) label.getLayoutParams();
            params.setMargins(dp(marginLeft), dp(marginTop), dp(marginRight), dp(marginBottom));
            final int index = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markClickListener != null) {
                        markClickListener.onMarkClick(index);
                    }
                }
            });
            addView(label, params);
        }
    }
}

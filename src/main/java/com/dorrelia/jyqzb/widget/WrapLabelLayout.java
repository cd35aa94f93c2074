package com.dorrelia.jyqzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.Arrays;
import java.util.List;

/**
 * Flow layout of word labels: each label is a TextView inflated from the given item layout, and
 * labels wrap to the next line when a line is full. A tap on a label reports its index.
 */
public class WrapLabelLayout extends ViewGroup {

    private OnMarkClickListener markClickListener;

    public WrapLabelLayout(Context context) {
        super(context);
    }

    public WrapLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkClickListener(OnMarkClickListener listener) {
        this.markClickListener = listener;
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

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth > 0
                    && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int left = 0;
        int top = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (left > 0 && left + childWidth > maxLineWidth) {
                left = 0;
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = getPaddingLeft() + left + params.leftMargin;
            int childTop = getPaddingTop() + top + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnMarkClickListener {
        void onMarkClick(int index);
    }
}

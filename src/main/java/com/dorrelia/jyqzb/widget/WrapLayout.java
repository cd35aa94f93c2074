/*
 * Measures and places its children left to right in rows, starting a new row when the next child,
 * margins included, would pass the inner width, and grows as tall as its rows need. onMeasure and
 * onLayout apply the same wrapping rule, so onLayout puts children in the rows that onMeasure
 * counted; both skip GONE children and read each child's MarginLayoutParams, which the
 * layout-params overrides guarantee. setKeywords appends chips built in code, and a tap on a
 * chip's mark reaches markClickListener with that chip's index in the words array given to that
 * call.
 */
package com.dorrelia.jyqzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;

/**
 * Lays out keyword chips in rows, wrapping to a new row when the width is used up. Each chip shows
 * its word and a delete mark; tapping the mark reports the word's index to the listener.
 */
public class WrapLayout extends ViewGroup {

    /**
     * Package-private so that WrapLabelLayout, in the same package, can fire it from its labels;
     * while it is null, taps are ignored.
     */
    OnMarkClickListener markClickListener;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one chip per word. The text size is in sp, the paddings (inside a chip) and the margins
     * (around it) in dp.
     */
    public void setKeywords(String[] words, Context context, int textSize,
                            int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                            int marginLeft, int marginRight, int marginTop, int marginBottom) {
        // Appends to any chips already present, so call clear first to replace them; positions
        // restart at 0 on each call, so after two calls two chips can report the same position.
        for (int i = 0; i < words.length; i++) {
            final int position = i;
            LinearLayout chip = new LinearLayout(context);
            chip.setOrientation(LinearLayout.HORIZONTAL);
            chip.setGravity(Gravity.CENTER_VERTICAL);
            chip.setBackgroundResource(R.drawable.shape_keyword_chip_bg);
            chip.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));

            TextView word = new TextView(context);
            word.setText(words[i]);
            word.setTextSize(textSize);
            word.setTextColor(context.getColor(R.color.color_333333));
            chip.addView(word);

            TextView mark = new TextView(context);
            mark.setText("×");
            mark.setTextSize(textSize);
            mark.setTextColor(context.getColor(R.color.color_999999));
            mark.setContentDescription("删除");
            // Keeps 6dp between the word and the mark; at density 1.5 that is 9px.
            mark.setPadding(dp(6), 0, 0, 0);
            mark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markClickListener != null) {
                        markClickListener.onMarkClick(position);
                    }
                }
            });
            chip.addView(mark);

            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(marginLeft), dp(marginTop), dp(marginRight), dp(marginBottom));
            addView(chip, params);
        }
    }

    public void clear() {
        removeAllViews();
    }

    public void setMarkClickListener(OnMarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    /**
     * Converts dp to pixels for this view's display and truncates toward zero: 3dp at density 1.5
     * is 4.5px, returned as 4.
     */
    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row; otherwise children may use the spec
        // size less this view's horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is offered the parent's whole spec, less padding and its own margins, not
            // the width left on the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than maxWidth gets
            // a row of its own and overflows. Example: maxWidth 300 and three children 120 wide
            // give rows of 240 and 120, usedWidth 240, and a height that adds the tallest child of
            // each row.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children lineHeight is 0
        // and only the padding remains.
        height += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize takes the spec size for EXACTLY and caps the content size at the spec size
        // for AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates; with an exact width it equals paddingLeft
        // plus onMeasure's maxWidth, so rows break at the same children.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Rejecting other types makes addView convert them through generateLayoutParams(LayoutParams),
     * so the casts to MarginLayoutParams in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children inflated from XML get their layout_margin attributes read here.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public interface OnMarkClickListener {
        void onMarkClick(int position);
    }
}

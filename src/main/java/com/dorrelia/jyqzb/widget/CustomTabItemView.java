package com.dorrelia.jyqzb.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;

/**
 * The custom view of a TabLayout tab: a centred title. TabLayout marks the custom view of the
 * current tab selected, and the text colour follows that state.
 */
public class CustomTabItemView extends TextView {

    public CustomTabItemView(Context context) {
        super(context);
    }

    /**
     * Centred 16sp text, blue on the selected tab and dark grey on the others. A caller may set
     * another text size afterwards.
     */
    public void initStyle() {
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setTextColor(getContext().getColorStateList(R.color.tab_item_text_selector));
    }
}

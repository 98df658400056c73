package com.brivetor.lib_common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls as a marquee while its item has focus. Adapters start and stop the
 * scrolling through setMyFocus, and switch the focused text colour through setTextColor(boolean).
 */
public class ScrollTextView extends AppCompatTextView {
    private ColorStateList normalColors;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        normalColors = getTextColors();
    }

    /**
     * Starts the marquee when true and stops it when false: a selected single-line text with
     * marquee ellipsizing scrolls even though the item, not the text, has the focus.
     */
    public void setMyFocus(boolean focus) {
        setSelected(focus);
    }

    /**
     * White while focused, the colour the view was created with otherwise.
     */
    public void setTextColor(boolean focus) {
        if (focus) {
            super.setTextColor(Color.WHITE);
        } else {
            super.setTextColor(normalColors);
        }
    }
}

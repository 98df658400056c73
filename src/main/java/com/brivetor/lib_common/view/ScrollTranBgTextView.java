/*
 * A ScrollTextView with a transparent background, keeping the marquee behaviour and focus colours
 * of its parent.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A marquee text on a transparent background, for the search word lists.
 */
public class ScrollTranBgTextView extends ScrollTextView {

    public ScrollTranBgTextView(Context context) {
        this(context, null);
    }

    public ScrollTranBgTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style as the default, as ScrollTextView's own two-argument
        // constructor does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTranBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
    }
}

package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The marquee text of the personal centre; scrolls like ScrollTextView while setMyFocus is true.
 */
public class NewScrollTextView extends ScrollTextView {

    public NewScrollTextView(Context context) {
        super(context);
    }

    public NewScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

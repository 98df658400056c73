/*
 * Changes how far the ScrollView scrolls to show a focused rectangle: with centring on it aims the
 * rectangle's centre at the middle of the view, otherwise the platform rule applies.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A vertical ScrollView that scrolls smoothly to the focused child; with setCenter(true) the
 * focused child is brought to the middle of the view.
 */
public class SmoothVerticalScrollView extends ScrollView {
    private boolean center;

    public SmoothVerticalScrollView(Context context) {
        this(context, null);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSmoothScrollingEnabled(true);
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (!center || getChildCount() == 0) {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
        int height = getHeight();
        // A positive delta scrolls down. Example: height 600, scrollY 0, rectangle centred at 900
        // gives 900 - 300 = 600.
        int delta = rect.centerY() - (getScrollY() + height / 2);
        int maxScroll = Math.max(0, getChildAt(0).getHeight() - height);
        // Clamped so the scroll stays between 0 and child height minus view height; with a child
        // 1000 tall, the 600 above becomes 400.
        return Math.max(-getScrollY(), Math.min(delta, maxScroll - getScrollY()));
    }
}

/*
 * Scroller that multiplies the duration passed to startScroll by an adjustable factor. The default
 * factor is 1, which leaves timing unchanged.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可按比例调整滚动时长的scroller
 */
public class ScaledScroller extends Scroller {
    private double scaleFactor = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {

        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is cast to int, so it is truncated: duration 250 with factor 2.0 gives 500,
        // and 3 with 0.5 gives 1.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}

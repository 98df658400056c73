/*
 * A ViewPager whose touch handling can be switched off with setTouchable. When touchable is false,
 * both touch handlers return false, so swipes neither page nor get consumed, while setCurrentItem
 * still changes pages. The scrollTo and setCurrentItem overrides only delegate to ViewPager.
 */
package com.brivetor.lib_common.exit.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BezierViewPager extends ViewPager {

    private boolean touchable = true;

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets children keep receiving events and stops the pager from claiming a
        // drag.
        if (touchable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager consumes none of the gesture.
        if (touchable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
      }

}

/*
 * A vertical scroll container, with nested scrolling off, that takes over UP and DOWN key-downs.
 * It finds the next focusable descendant in that direction, focuses it, and scrolls to center it
 * vertically when it comes within 50dp of the top or bottom edge. activeFocusView pairs each
 * key-down handled here with its key-up, so both are consumed. Other keys, and key-downs with no
 * target, fall through to NestedScrollView's own handling.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brivetor.lib_member.utils.DisplayUtils;

public class ObservableScrollView extends NestedScrollView {

    /**
     * Non-null only between a key-down handled here and the following key-up.
     */
    private View activeFocusView;

    public ObservableScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //关闭嵌套滚动
        setNestedScrollingEnabled(false);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {

        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View nextFocused = getNextFocusView(event.getKeyCode());
            if (nextFocused != null) {
                activeFocusView = nextFocused;
                nextFocused.requestFocus();
                centerViewVertically(this, nextFocused ,event);
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // The key-up is consumed only if its key-down moved focus here, and the marker is then
            // cleared.
            if (activeFocusView != null) {
                activeFocusView = null;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns null for keys other than UP or DOWN, or when nothing inside has focus. The search
     * covers only this view's descendants.
     */
    public View getNextFocusView(int keyCode) {
        View currentFocused = findFocus();
        if (currentFocused != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return FocusFinder.getInstance().findNextFocus(this, currentFocused, FOCUS_UP);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return FocusFinder.getInstance().findNextFocus(this, currentFocused, FOCUS_DOWN);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void centerViewVertically(FrameLayout scrollView, View view , KeyEvent event) {
        if (view != null) {
            int margin = DisplayUtils.dp2px(view.getContext(), 50.0F);
            int itemViewHeight = view.getHeight();
            int scrollViewHeight = getHeight();
            int[] viewLocation = new int[2];
            int[] scrollViewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            getLocationOnScreen(scrollViewLocation);

            // These are the on-screen gaps from the container's top to the item's top, and from
            // the item's bottom to the container's bottom.
            int itemViewTop = viewLocation[1] - scrollViewLocation[1];
            int itemViewBottom = scrollViewLocation[1] + scrollViewHeight - (viewLocation[1] + itemViewHeight);

            //当 item 距离自己的父控件顶部或者底部的距离小于margin，才滚动
            if (margin > itemViewTop || margin > itemViewBottom) {
                // With a container height of 1080 and an item height of 300, scrollDistance is
                // 390. An item at getTop 2000 then gives targetScrollY 1610, placing the item at
                // 390 to 690. getTop is measured from the item's direct parent.
                int scrollDistance = (scrollViewHeight - itemViewHeight) / 2;
                int targetScrollY = view.getTop() - scrollDistance;
                // Posting to the next animation frame runs the scroll after the focus change, and
                // smoothScrollTo clamps the target to the content range.
                postOnAnimation(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(0, targetScrollY);
                    }
                });
            }
        }
    }
}

/*
 * A horizontal scroll container that takes over LEFT and RIGHT key-downs. It finds the next
 * focusable view in that direction among its descendants, focuses it, and scrolls to center it
 * when it comes within 50dp of either edge. activeFocusView marks a key-down handled here, so the
 * matching key-up is consumed as well. All other keys, and key-downs with no target, go to the
 * default HorizontalScrollView handling.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivetor.lib_member.utils.DisplayUtils;

class ObservableHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = ObservableHorizontalScrollView.class.getName();

    /**
     * Set when a key-down moves focus here, and cleared by the next key-up, which it causes to be
     * consumed.
     */
    private View activeFocusView;

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    /**
     * Returns null for any key other than LEFT or RIGHT, or when no descendant has focus.
     * FocusFinder searches only within this view.
     */
    public View getNextFocusView(int keyCode) {
        View currentFocused = findFocus();
        Log.d(TAG, "getNextFocusView: ------>> currentFocused=" + currentFocused);
        if (currentFocused != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return FocusFinder.getInstance().findNextFocus(this, currentFocused, FOCUS_LEFT);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return FocusFinder.getInstance().findNextFocus(this, currentFocused, FOCUS_RIGHT);
            }
        }

        Log.d(TAG, "getNextFocusView: ------>> view is null....");
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Log.d(TAG, "dispatchKeyEvent: ------>> action=" + event.getAction());

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View nextFocused = getNextFocusView(event.getKeyCode());
            if (nextFocused != null) {
                activeFocusView = nextFocused;
                Log.d(TAG, "dispatchKeyEvent: ------>> nextFocused=" + nextFocused);
                nextFocused.requestFocus();
                centerViewHorizontally(this, nextFocused);
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // A key-up is swallowed only when the preceding key-down was handled here.
            if (activeFocusView != null) {
                activeFocusView = null;
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void centerViewHorizontally(FrameLayout scrollView, View view) {
        if (view != null) {

            int margin = DisplayUtils.dp2px(view.getContext(), 50.0F);
            int itemViewWidth = view.getWidth();
            int scrollViewWidth = getWidth();
            int[] viewLocation = new int[2];
            int[] scrollViewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            getLocationOnScreen(scrollViewLocation);

            // These are the on-screen gaps between the item's left edge and the container's left
            // edge, and between the item's right edge and the container's right edge.
            int itemViewLeft = viewLocation[0] - scrollViewLocation[0];
            int itemViewRight = scrollViewLocation[0] + scrollViewWidth - (viewLocation[0] + itemViewWidth);

            //当 item 距离自己的父控件左边或者右边的距离小于margin，才滚动
            if (margin > itemViewLeft || margin > itemViewRight) {
                // With a container width of 1000 and an item width of 200, scrollDistance is 400.
                // An item at getLeft 1500 then gives targetScrollX 1100, which shows the item at
                // 400 to 600. getLeft is relative to the item's direct parent.
                int scrollDistance = (scrollViewWidth - itemViewWidth) / 2;
                int targetScrollX = view.getLeft() - scrollDistance;
                // The scroll is deferred to the next animation frame, and smoothScrollTo keeps the
                // target within the scrollable range.
                postOnAnimation(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(targetScrollX, 0);
                    }
                });
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

}

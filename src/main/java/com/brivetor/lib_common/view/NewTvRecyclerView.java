/*
 * Vertically scrolling RecyclerView for key navigation that throttles key-down events and moves
 * the list by a fixed offset on up and down presses. dispatchKeyEvent keeps lastKeyTime across
 * calls and drops presses that come too soon. setIntervalTime and setOffset tune the throttle and
 * the step, and setDefaultSelected scrolls to an item and focuses it.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NewTvRecyclerView extends RecyclerView {
    private long lastKeyTime; //上次处理按键事件的时间
    /**
     * Distance in px scrolled per up or down press.
     */
    private int scrollOffset = 90;
    private int intervalTime = 50;//按键间隔时间

    public NewTvRecyclerView(Context context) {
        this(context, null);
    }

    public NewTvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFocus();
    }

    private void setupFocus() {
        // Lets children draw beyond the list's bounds, for example when they are scaled.
        setClipChildren(false);
        setClipToPadding(false);
        // Descendants get focus first; the list itself takes focus only if none of them does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long currentTime = System.currentTimeMillis();

        // Only key-down events are throttled, and only while there are children; key-up events and
        // an empty list pass straight through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && getChildCount() != 0) {
            // A dropped press is consumed and not dispatched. With an interval of 50, presses at
            // 0, 30 and 60 ms are kept, dropped and kept.
            if (isComputingLayout() ||
                    (currentTime - lastKeyTime) <= intervalTime) {
                return true;
            } else {
                // The time is updated only for presses that are kept, so dropped presses don't
                // extend the throttle window.
                lastKeyTime = currentTime;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        smoothScrollBy(0, scrollOffset);
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        smoothScrollBy(0, -scrollOffset);
                        break;
                }
            }
        }
        // Kept presses are still dispatched, so normal focus movement happens on top of the
        // scroll.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDraw(Canvas c) {
        // Exceptions while drawing are printed and swallowed.
        try {
            super.onDraw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefaultSelected(final int position) {
        scrollToPosition(position);
        // Posting waits until the scroll has been laid out; if the holder still doesn't exist,
        // nothing gets focus.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        });
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setOffset(int offset) {
        this.scrollOffset = offset;
    }
}

/*
 * RecyclerView set up for remote-control input. Children may draw outside their bounds, an item
 * gets focus before the list itself, and a key-down within 120 ms of the last accepted one is
 * swallowed. Exceptions thrown while drawing are printed instead of propagated. A helper scrolls
 * to an adapter position and then focuses that item.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    private long lastKeyTime;

    public TvRecyclerView(Context context) {
        this(context, null);

    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        // With FOCUS_AFTER_DESCENDANTS an item gets focus first; the list takes focus only when no
        // child can.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 处理按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long curTime = System.currentTimeMillis();
        if (event.getAction() == KeyEvent.ACTION_DOWN && getChildCount() != 0) {
            //布局正在计算或者按键间隔太短时，直接消费该事件
            if (isComputingLayout() || curTime - lastKeyTime <= 120) {
                return true;
            }
            // Only accepted key-downs update the timestamp, so a held key auto-repeats at most
            // once per 120 ms.
            lastKeyTime = curTime;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 捕获绘制时抛出的异常
     */
    @Override
    public void onDraw(Canvas c) {
        try {
            super.onDraw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefaultSelected(final int position) {
        scrollToPosition(position);
        // The target item exists only after the scroll's layout pass, so the lookup is posted. If
        // the holder is still missing, focus is left where it was.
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

}

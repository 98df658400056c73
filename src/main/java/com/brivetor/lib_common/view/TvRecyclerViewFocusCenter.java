/*
 * RecyclerView for D-pad use that keeps the focused item near the vertical center by
 * smooth-scrolling after each up or down move. Key-downs are throttled by a settable interval. The
 * focused child is drawn last so it paints over its neighbors. The adapter position of the last
 * focused item is stored, so focus entering the list from outside returns to that item. Touch
 * moves are swallowed, and exceptions during focus search and drawing are logged instead of
 * thrown.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

import tv.prisazo.cn.libfocuslayout.leanback.KeyUpDispatcher;

/**
 * 焦点列在中间的rv
 */
public class TvRecyclerViewFocusCenter extends RecyclerView {
    /**
     * Written by requestChildFocus and starts at 0, so before any item has had focus, re-entry
     * targets position 0 if it is laid out. A value of NO_POSITION (-1) is skipped by the >= 0
     * check.
     */
    private int focusedPosition;
    private long lastKeyTime;
    /**
     * Vertical scroll distance used for the latest down move; it is public and overwritten on each
     * accepted down press.
     */
    public int scrollOffset;
    /**
     * Minimum gap in ms between accepted key-downs. A key arriving exactly this long after the
     * last one is still dropped, because the test uses <=.
     */
    private int intervalTime = 120;

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public TvRecyclerViewFocusCenter(Context context) {
        this(context, null);
    }

    public TvRecyclerViewFocusCenter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerViewFocusCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Without this flag getChildDrawingOrder below is never consulted.
        setChildrenDrawingOrderEnabled(true);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * 未获得焦点时，优先让上次获得焦点的item参与焦点查找
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        try {
            if (getLayoutManager() == null) {
                return;
            }
            // When focus comes from outside, only the remembered item is offered if it is laid out
            // and focusable, so the search cannot land on another item. If the item is laid out
            // but not focusable, or has no view, normal search runs.
            if (!hasFocus() && focusedPosition >= 0) {
                final View view = getLayoutManager().findViewByPosition(focusedPosition);
                if (view != null) {
                    if (view.isFocusable()) {
                        views.add(view);
                    } else {
                        super.addFocusables(views, direction, focusableMode);
                    }
                    return;
                }
            }
            super.addFocusables(views, direction, focusableMode);
        } catch (Exception e) {
            Log.e("addFocusables Exception", e.getLocalizedMessage());
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.e("dispatchDraw", e.getLocalizedMessage());
        }
    }


    /**
     * 处理按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Every key-up, for any key, is reported to KeyUpDispatcher before throttling or other
        // handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyUpDispatcher.getInstance().onKeyUp();
        }
        long curTime = System.currentTimeMillis();
        if (event.getAction() == KeyEvent.ACTION_DOWN && getChildCount() != 0) {
            //布局正在计算或者按键间隔太短时，直接消费该事件
            if (isComputingLayout() || curTime - lastKeyTime <= intervalTime) {
                return true;
            }
            lastKeyTime = curTime;
            // The first child's width is the horizontal scroll step when no neighbor exists, which
            // treats all cells as equally wide.
            int cellWidth = getChildAt(0).getWidth();
            View nextFocusView;

            View focusedChild = getFocusedChild();
            // With no focused child the switch is skipped and the key gets default handling.
            if (focusedChild != null)
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        nextFocusView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_DOWN);
                        if (nextFocusView != null) {
                            nextFocusView.requestFocus();
                            // Item center minus list center. Example: list height 1000, item top
                            // 700 and height 200 give 800 − 500 = 300 px down. A result of zero or
                            // less becomes 50, so each down move scrolls forward a little.
                            scrollOffset = nextFocusView.getTop() + nextFocusView.getHeight() / 2 - getHeight() / 2;
                            if (scrollOffset <= 0) {
                                scrollOffset = 50;
                            }
                            smoothScrollBy(0, scrollOffset);
                        }
                        // Down is consumed even when nothing lies below, so this key never moves
                        // focus out of the list.
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        nextFocusView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_UP);
                        if (nextFocusView != null) {
                            nextFocusView.requestFocus();
                            //item中心y坐标与rv中心y坐标之差
                            int scrollY = -(getHeight() / 2 - (nextFocusView.getBottom() - nextFocusView.getHeight() / 2));
                            smoothScrollBy(0, scrollY);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            nextFocusView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_LEFT);
                            if (nextFocusView != null) {
                                // Horizontal moves use requestFocusFromTouch, unlike the vertical
                                // cases.
                                nextFocusView.requestFocusFromTouch();
                                return true;
                            } else {
                                // At the left edge the list scrolls one cell left and returns
                                // false without calling super, so the parent can also act on the
                                // key.
                                smoothScrollBy(-cellWidth, 0);
                                return false;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            nextFocusView = FocusFinder.getInstance().findNextFocus(this, focusedChild, View.FOCUS_RIGHT);
                            if (nextFocusView != null) {
                                nextFocusView.requestFocusFromTouch();
                                return true;
                            } else {
                                smoothScrollBy(cellWidth, 0);
                                return false;
                            }
                        }
                        break;
                }
            // Keys not handled above reach default handling only after passing the throttle.
            return super.dispatchKeyEvent(event);
        } else
            return super.dispatchKeyEvent(event);
    }

    /**
     * 消费触摸移动事件，不再分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE returns true without dispatching, so drags never scroll the list or reach
        // items; down and up still pass, so taps work.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }


    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return super.getChildDrawingOrder(childCount, i);
        } else {
            int lefted = indexOfChild(focusedChild);
            // Moves the focused child to the last drawing slot and shifts the children after it
            // back one. Example: 5 children, focused index 2 gives i=0→0, 1→1, 2→3, 3→4, 4→2.
            return i == childCount - 1 ? lefted : (i < lefted ? i : i + 1);
        }
    }

    /**
     * 获取焦点的位置
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Records the adapter position of the direct child that contains focus, not of a nested
        // focused view; addFocusables uses it on re-entry.
        focusedPosition = getChildViewHolder(child).getAdapterPosition();
    }

    public void setDefaultSelected(final int position) {
        // Scroll first, then focus the item on a posted run once layout has created its view.
        scrollToPosition(position);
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

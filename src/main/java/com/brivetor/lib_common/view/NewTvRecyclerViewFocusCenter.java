/*
 * A RecyclerView for D-pad navigation that moves focus itself on key-down and, for vertical moves,
 * scrolls so the newly focused item sits near the list's vertical center. Key-downs are throttled
 * by intervalTime and are consumed while a layout pass is running. requestChildFocus records the
 * adapter position of each focused item, and addFocusables offers that item alone when focus comes
 * back from outside the list. The focused child is drawn after its siblings. Clipping is turned
 * off so children can draw outside their bounds, and touch move events are consumed before they
 * reach the list.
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

public class NewTvRecyclerViewFocusCenter extends RecyclerView {

    /**
     * Adapter position of the last child to take focus, written by requestChildFocus and read by
     * addFocusables; a negative value makes addFocusables fall back to the default search.
     */
    private int focusedPosition;
    private long lastKeyTime;
    /**
     * Minimum gap in milliseconds between two handled key-downs; at 120, presses at 0 ms and 100
     * ms handle only the first, and one at 130 ms is handled again.
     */
    private int intervalTime = 120;

    /**
     * Last downward scroll distance, reused when DOWN finds no item below; it is 0 until a
     * downward move has happened.
     */
    public int scrollOffset;
    public NewTvRecyclerViewFocusCenter(Context context) {
        this(context, null);
    }

    public NewTvRecyclerViewFocusCenter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTvRecyclerViewFocusCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        // Children are offered focus first, and the list itself takes focus only when no
        // descendant accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        //取消动画
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 增加View到聚焦序列,dispatchKeyEvent中会使用到
     * <p/>
     * <p/>
     * <p/>
     * dispatchKeyEvent -> requestFocus -> handleKeyEvent -> focusSearch -> addFocusable
     * <p/>
     * 其中focusSearch会先计算layout坐标,然后再从缓存和子view中获取合适的聚焦view传递给addFocusable
     * <p/>
     * <p/>
     * <p/>
     * <p/>
     * dispatchKeyEvent-> targetView.requestFocus() -> parentView.requestChildFocus() -> requestFocus
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        try {
            if (getLayoutManager() == null) {
                return;
            }
            // Inside the list, or with no remembered position, the normal focus search runs
            // unchanged.
            if (hasFocus() || focusedPosition < 0) {
                super.addFocusables(views, direction, focusableMode);
                return;
            }
            // Focus is entering from outside, so only the remembered item is offered. If that item
            // is scrolled off and has no view, the default search runs instead.
            View lastFocusView = getLayoutManager().findViewByPosition(focusedPosition);
            if (lastFocusView == null) {
                super.addFocusables(views, direction, focusableMode);
                return;
            } else if (lastFocusView.isFocusable()) {
                views.add(lastFocusView);
                return;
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-up that reaches this view is reported to the KeyUpDispatcher singleton before
        // any other handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyUpDispatcher.getInstance().onKeyUp();
        }
        long now = System.currentTimeMillis();
        if (event.getAction() != KeyEvent.ACTION_DOWN || getChildCount() == 0) {
            return super.dispatchKeyEvent(event);
        }
        if (isComputingLayout()) {
            return true;
        }
        // Throttle: a key-down is accepted only if more than intervalTime ms have passed since the
        // last accepted one; otherwise it is consumed with no focus change.
        if (now - lastKeyTime > intervalTime) {
            lastKeyTime = now;
        } else {
            return true;
        }
        // The first child's width is the horizontal step used when LEFT or RIGHT finds no target.
        View childAt = getChildAt(0);

        int addX = childAt.getWidth();

        View focusedView = getFocusedChild();
        if (focusedView == null) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                View next = FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_UP);
                if (next != null) {
                    next.requestFocus();
                    // height is the distance from the list's center to next's center. For example,
                    // with a list height of 1000 and next at top 100 with height 200, the result
                    // is 500 - 200 = 300, and scrolling by -300 moves next's center to 500.
                    int height = getHeight() / 2 - (next.getBottom() - next.getHeight() / 2);
                    smoothScrollBy(0, -height);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                next = FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_DOWN);
                if (next != null) {
                    next.requestFocus();
                    // With a list height of 1000 and next at top 700 with height 200, the offset
                    // is 800 - 500 = 300 pixels downward.
                    scrollOffset = next.getTop() + next.getHeight() / 2 - getHeight() / 2;
                    // If next is already at or above the center, the list still scrolls 50 px
                    // down.
                    scrollOffset = scrollOffset <= 0 ? 50 : scrollOffset;
                    smoothScrollBy(0, scrollOffset);
                    return true;
                }
                // With no item below, the last stored offset is scrolled again and the key is
                // consumed.
                smoothScrollBy(0, scrollOffset);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    next = FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_RIGHT);
                    if (next != null) {
                        next.requestFocusFromTouch();
                        return true;
                    } else {
                        // With no target to the right, the list scrolls one child width, and false
                        // reports the event as unhandled to the parent.
                        smoothScrollBy(addX, 0);
                        return false;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    next = FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_LEFT);
                    if (next != null) {
                        next.requestFocusFromTouch();
                        return true;
                    } else {
                        smoothScrollBy(-addX, 0);
                        return false;
                    }
                }
                break;
            default:
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_MOVE is reported as handled without reaching super, so drags never scroll
        // the list or reach its children. Other actions pass through.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return super.getChildDrawingOrder(childCount, i);
        } else {
            // The focused index is returned for the last drawing slot, and later indices shift by
            // one. For example, with 5 children and child 1 focused, the draw order is 0, 2, 3, 4,
            // 1.
            int focusedIndex = indexOfChild(focusedChild);
            if (i == childCount - 1) {
                return focusedIndex;
            }
            if (i < focusedIndex) {
                return i;
            }
            return i + 1;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Runs on each focus change inside the list, so focusedPosition always tracks the most
        // recent focused item.
        focusedPosition = getChildViewHolder(child).getAdapterPosition();
    }


    public void setDefaultSelected(int position) {
        scrollToPosition(position);
        // The lookup is posted so it runs after the layout requested by scrollToPosition; if the
        // holder is still missing, nothing is focused.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }


    /**
     * 分发按键事件的间隔时间
     *
     * @param intervalTime
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}

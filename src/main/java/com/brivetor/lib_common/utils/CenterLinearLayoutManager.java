/*
 * A LinearLayoutManager that, when a child asks to be brought on screen, scrolls it to the middle
 * of the padded list area. It can also keep the child a set distance from the start and end edges.
 * requestChildRectangleOnScreen picks an offset calculator by alignMode, using either the child's
 * whole bounds or the requested rectangle, then drops the cross-axis part and scrolls the parent.
 * Settings come from setCenterState; while centering is off and both margins are zero, requests
 * fall through to the default behaviour.
 */
package com.brivetor.lib_common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    private final String tag = CenterLinearLayoutManager.class.getSimpleName();

    /**
     * When true, both margins are recomputed per child so the child sits in the middle, and
     * extraStart/extraEnd are ignored.
     */
    private boolean centerEnabled;  // 是否启用居中
    private int extraStart;   // 也就是左或上的 间隔 px
    private int extraEnd;   // 右或下
    /**
     * 1 measures the child's whole bounds (computeViewOffsets); any other value measures the
     * requested rectangle (computeRectOffsets).
     */
    private int alignMode;

    @Override
    public boolean requestChildRectangleOnScreen(@NotNull RecyclerView parent, @NotNull View child, @NotNull Rect rect, boolean immediate, boolean focusedChildVisible) {

        if (centerEnabled || extraStart != 0 || extraEnd != 0) {
            Log.i(tag, "requestChildRectangleOnScreen: ");
            // 根据 View 或 Rect 获取偏移量
            int[] outOffsets;
            // Index 0 of the result is the horizontal shift and index 1 the vertical shift, both
            // in pixels.
            if (alignMode == 1) {
                outOffsets = computeViewOffsets(child);
            } else {
                outOffsets = computeRectOffsets(child, rect);
            }

            int dx = outOffsets[0];
            int dy = outOffsets[1];
            // canAdjustScroll returns false, so a scroll happens here only when
            // focusedChildVisible is false; otherwise the method returns false without scrolling.
            if (!focusedChildVisible || canAdjustScroll()) {
                // Only the main axis is kept, so a vertical list never scrolls sideways even if
                // the child also overflows horizontally.
                if (getOrientation() == HORIZONTAL) {
                    dy = 0;
                } else {
                    dx = 0;
                }
                if (dx != 0 || dy != 0) {
                    // immediate jumps in one step; otherwise the RecyclerView animates the same
                    // distance.
                    if (immediate) {
                        parent.scrollBy(dx, dy);
                    } else {
                        parent.smoothScrollBy(dx, dy);
                    }
                    return true;
                }
            }

            return false;
        }

        // Reached only when centering is off and both margins are zero, giving plain
        // LinearLayoutManager handling.
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);

    }


    /**
     * 根据 View 获取偏移量
     */

    private int[] computeViewOffsets(View child) {

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();

        final int childLeft = child.getLeft() - child.getScrollX();
        final int childTop = child.getTop() - child.getScrollY();
        final int childRight = childLeft + child.getWidth();
        final int childBottom = childTop + child.getHeight();

        // 额外的 start
        int _extraStart;

        // 额外的 end
        int _extraEnd;

        // Example, vertical list 1000 px tall with no padding and a 200 px child: boxDiff = 800,
        // so each margin is 400, the gap that leaves the child exactly in the middle.
        if (centerEnabled) {
            int boxDiff = getOrientation() == VERTICAL
                    ? getHeight() - getPaddingTop() - getPaddingBottom() - child.getHeight()
                    : getWidth() - getPaddingLeft() - getPaddingRight() - child.getWidth();
            // Integer division drops an odd pixel, and a child larger than the box gives negative
            // margins.
            _extraStart = _extraEnd = boxDiff / 2;
        } else {
            _extraStart = extraStart;
            _extraEnd = extraEnd;
        }

        // 子元素（含额外间距）超出父容器可见区域的距离
        final int offScreenLeft = Math.min(0, childLeft - parentLeft - _extraStart);
        // Each offScreen value is clamped so 0 means that edge, margin included, is inside; start
        // values are zero or negative and end values zero or positive.
        final int offScreenTop = Math.min(0, childTop - parentTop - _extraStart);
        final int offScreenRight = Math.max(0, childRight - parentRight + _extraEnd);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom + _extraEnd);

        int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts the right edge is the start, so right overflow wins first.
            dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            // Left overflow wins; otherwise the shift is the smaller of the distance to the left
            // edge and the right overflow, so the left edge is never pushed past the padding.
            dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
        }
        // Example with the 400 px margins above: childTop 700 gives offScreenTop 0 and
        // offScreenBottom 900 - 1000 + 400 = 300, so dy = min(700, 300) = 300, moving the child to
        // 400..600. childTop 100 gives offScreenTop -300, moving it back down to 400.
        int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);

        return new int[]{dx, dy};

    }


    /**
     * 是否对滚动进行调整
     */

    private boolean canAdjustScroll() {
        return false;
    }


    /**
     * 根据 Rect 获取偏移量
     */

    private int[] computeRectOffsets(View child, Rect rect) {

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();

        // The rectangle is in the child's own coordinates, so the child's position is added to
        // place it in the parent.
        final int childLeft = child.getLeft() + rect.left - child.getScrollX();
        final int childTop = child.getTop() + rect.top - child.getScrollY();
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        // 额外的 start
        int _extraStart;

        // 额外的 end
        int _extraEnd;

        if (centerEnabled) {
            // The centering margin still comes from the child's full size, not the rectangle's
            // size.
            int boxDiff = getOrientation() == VERTICAL
                    ? getHeight() - getPaddingTop() - getPaddingBottom() - child.getHeight()
                    : getWidth() - getPaddingLeft() - getPaddingRight() - child.getWidth();
            _extraStart = _extraEnd = boxDiff / 2;
        } else {
            _extraStart = extraStart;
            _extraEnd = extraEnd;
        }

        // 子元素（含额外间距）超出父容器可见区域的距离
        final int offScreenLeft = Math.min(0, childLeft - parentLeft - _extraStart);
        final int offScreenTop = Math.min(0, childTop - parentTop - _extraStart);
        final int offScreenRight = Math.max(0, childRight - parentRight + _extraEnd);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom + _extraEnd);

        int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
        }
        int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);

        return new int[]{dx, dy};

    }

    /**
     * Also zeroes both margins, so after this call only centering (or nothing) is in effect.
     */
    public void setCenterState(boolean isCenter, int mode) {
        centerEnabled = isCenter;
        alignMode = mode;
        extraStart = 0;
        extraEnd = 0;
    }
}

/*
 * Draws a divider after every visible item of a RecyclerView list and reserves room for it.
 * getItemOffsets adds dividerSize pixels below each item when orientation is 1, or to its right
 * otherwise. onDraw then paints a strip of that thickness into the reserved gap, using the divider
 * drawable, the paint, or both when both are set. inset shortens each strip at both ends, and
 * tempRect is reused for every child.
 */
package com.brivetor.lib_common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    private Paint paint;

    private int dividerSize;

    private int orientation;

    private int inset;

    private Rect tempRect = new Rect();

    private void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        canvas.save();
        int top;
        int bottom;
        // With clipToPadding on, strips stop at the padding and the canvas is clipped to the
        // padded area; save and restore keep that clip out of later drawing.
        if (recyclerView.getClipToPadding()) {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), top, recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = recyclerView.getHeight();
        }
        top += this.inset;
        bottom -= this.inset;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(view, this.tempRect);
            // Decorated bounds already include the gap from getItemOffsets, so the strip fills
            // that gap and follows the child's translation; e.g. right 400 and translationX 2.6
            // give right 403 and, for dividerSize 2, left 401.
            int right = this.tempRect.right + Math.round(view.getTranslationX());
            int left = right - this.dividerSize;
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
            if (this.paint != null)
                canvas.drawRect(left, top, right, bottom, this.paint);
        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        canvas.save();
        int left;
        int right;
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }
        // Example: width 1080, no padding and inset 16 give strips running from 16 to 1064.
        left += this.inset;
        right -= this.inset;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(view, this.tempRect);
            int bottom = this.tempRect.bottom + Math.round(view.getTranslationY());
            int top = bottom - this.dividerSize;
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
            if (this.paint != null)
                canvas.drawRect(left, top, right, bottom, this.paint);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets the offset; whatever super wrote is overwritten.
        if (this.orientation == 1) {
            outRect.set(0, 0, 0, this.dividerSize);
        } else {
            outRect.set(0, 0, this.dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw runs before the children are drawn, so an item overlapping the gap covers the
        // divider.
        super.onDraw(c, parent, state);
        if (this.orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}

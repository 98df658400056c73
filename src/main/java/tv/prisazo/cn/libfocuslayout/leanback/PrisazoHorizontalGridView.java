/*
 * Horizontal RecyclerView on a PrisazoGridLayoutManager with one row until setNumRows changes the
 * span count. An item decoration puts horizontalSpacing to the right of each item.
 * onChildAttachedToWindow forces rowHeight onto each attached child. requestChildFocus records the
 * adapter position of the child taking focus, which getSelectedPosition returns.
 */
package tv.prisazo.cn.libfocuslayout.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal TV grid: a RecyclerView on a PrisazoGridLayoutManager that remembers the position
 * of the item last focused.
 */
public class PrisazoHorizontalGridView extends RecyclerView {
    /**
     * 0 until an item takes focus.
     */
    private int selectedPosition;
    private int horizontalSpacing;
    private int rowHeight;

    public PrisazoHorizontalGridView(Context context) {
        this(context, null);
    }

    public PrisazoHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrisazoHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new PrisazoGridLayoutManager(context, 1, RecyclerView.HORIZONTAL));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Read each time offsets are computed, so setHorizontalSpacing must invalidate the
                // decorations for a new value to apply.
                outRect.right = horizontalSpacing;
            }
        });
    }

    /**
     * The cast holds because the constructor installs this layout manager; setting another one
     * would make it throw.
     */
    public void setNumRows(int numRows) {
        ((PrisazoGridLayoutManager) getLayoutManager()).setSpanCount(numRows);
    }

    /**
     * Space in pixels after each item along the row.
     */
    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    /**
     * Height in pixels given to each item when it is laid out.
     */
    public void setRowHeight(int height) {
        rowHeight = height;
        // Only children attached from now on get the new height, because the height is applied in
        // onChildAttachedToWindow.
        requestLayout();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // A value of 0 or less leaves the item's own height.
        if (rowHeight > 0 && child.getLayoutParams() != null) {
            child.getLayoutParams().height = rowHeight;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        // NO_POSITION occurs while the adapter is changing; the last known position is kept in
        // that case.
        if (position != NO_POSITION) {
            selectedPosition = position;
        }
    }
}

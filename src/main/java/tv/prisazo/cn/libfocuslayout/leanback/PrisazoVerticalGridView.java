/*
 * Vertical RecyclerView on a PrisazoGridLayoutManager with one column until setNumColumns changes
 * the span count. requestChildFocus records the adapter position of the child taking focus, which
 * getSelectedPosition returns.
 */
package tv.prisazo.cn.libfocuslayout.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical TV grid: a RecyclerView on a PrisazoGridLayoutManager that remembers the position of
 * the item last focused.
 */
public class PrisazoVerticalGridView extends RecyclerView {
    /**
     * 0 until an item takes focus.
     */
    private int selectedPosition;

    public PrisazoVerticalGridView(Context context) {
        this(context, null);
    }

    public PrisazoVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrisazoVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new PrisazoGridLayoutManager(context, 1, RecyclerView.VERTICAL));
    }

    /**
     * The cast holds because the constructor installs this layout manager; setting another one
     * would make it throw.
     */
    public void setNumColumns(int numColumns) {
        ((PrisazoGridLayoutManager) getLayoutManager()).setSpanCount(numColumns);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        // NO_POSITION occurs while the adapter is changing; the last known position is kept.
        if (position != NO_POSITION) {
            selectedPosition = position;
        }
    }
}

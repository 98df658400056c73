/*
 * Draws the focused child last so it lies on top of its neighbours; drawing order is enabled in
 * the constructor so that getChildDrawingOrder is consulted.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that draws its focused item last, so a scaled-up item is not covered by its
 * neighbours.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int focusedIndex = indexOfChild(getFocusedChild());
        if (focusedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return focusedIndex;
        }
        // Slots before the focused index keep their child; later slots shift up one to skip it.
        // With 5 children and focus at 1, slots 0 to 4 draw 0, 2, 3, 4, 1.
        return i < focusedIndex ? i : i + 1;
    }
}

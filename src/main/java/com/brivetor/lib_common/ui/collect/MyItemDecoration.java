/*
 * Gives every item the same spacing on all sides: the horizontal value on left and right, and the
 * vertical value on top and bottom.
 */
package com.brivetor.lib_common.ui.collect;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * 网格布局宽高间距设置
 */
class MyItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 水平 间距
     */
    private int horizontalSpacing;

    /**
     * 垂直 间距
     */
    private int verticalSpacing;

    /**
     * Offsets add up between neighbours: with a horizontal spacing of 10, two items side by side
     * end up 20 apart.
     */
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
    }
}

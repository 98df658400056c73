/*
 * A RecyclerView grid decoration that splits a fixed spacing between columns so every column gets
 * the same total horizontal inset. The column comes from the adapter position modulo spanCount,
 * which assumes each item fills one span. reversed chooses whether the outer edges and every row
 * are padded, or only the gaps between items.
 */
package com.brivetor.lib_common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private int spanCount;

    private boolean reversed;

    public GridItemDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取view在adapter中的位置。
        int position = parent.getChildAdapterPosition(view);
        //view所在的列，第一列从0开始。
        //下面设置item的left top right bottom的偏移量
        int spanIndex = position % spanCount;
        if (reversed) {
            // Example, spanCount 3 and spacing 30: columns get left/right of 30/10, 20/20 and
            // 10/30, so outer edges and inner gaps are all 30.
            outRect.left = spacing - spanIndex * spacing / spanCount;
            outRect.right = (spanIndex + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example: columns get 0/20, 10/10 and 20/0, so only the inner gaps are 30 and
            // the outer edges stay flush.
            outRect.left = spanIndex * spacing / spanCount;
            outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }

    }
}

/*
 * Sets equal left and right offsets around each item from the spacing field, leaving the top and
 * bottom offsets untouched.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.right = outRect.left = spacing ;
    }
}

/*
 * LinearLayoutManager that keeps focus on the current item when a rightward focus search fails,
 * and stops layout exceptions from propagating to the RecyclerView.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.library_player.utils.PlayerLog;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PlayerLog.debug("MyLinearLayoutManager", "onFocusSearchFailed " + focused.getId());

        switch (direction) {
            // Focus is requested again on the current item, and that item is returned as the
            // search result.
            case View.FOCUS_RIGHT:
                /*向右找不到焦点时停留在当前项*/
                focused.requestFocus();
                return focused;
        }

        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An exception here is printed and logged, and the layout pass ends with whatever the
        // superclass had done before it was thrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            PlayerLog.error("MyLinearLayoutManager","Exception: " + e.getMessage());
        }
    }

}

/*
 * GridLayoutManager that returns the focused view itself when a downward focus search fails, so
 * focus stays on the current item; other directions use the default handling.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "MyGridLayoutManager";

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every failed search is logged at error level with the focused view's id.
        Log.e(TAG, "onFocusSearchFailed " + focused.getId());

        switch (direction) {
            case View.FOCUS_DOWN:
                return focused;

        }

        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }
}

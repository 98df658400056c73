/*
 * Wraps an inflated root view and caches findViewById results by id in a SparseArray.
 */
package com.brivetor.lib_common.exit.dialog;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

public class ViewHolder2 {

    private View rootView;
    private SparseArray<View> views;

    private ViewHolder2(View rootView) {
        this.rootView = rootView;
        views = new SparseArray<>();
    }

    public static ViewHolder2 of(View rootView) {
        return new ViewHolder2(rootView);
    }

    /**
     * 获取view
     */
    public <T extends View> T findView(@IdRes int viewId) {
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: choosing the wrong T throws ClassCastException where the caller assigns
        // the result.
        return (T) view;
    }
}

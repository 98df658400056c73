/*
 * Wraps an inflated view and caches findViewById results by id in a SparseArray, so repeated
 * lookups of one id search the tree once.
 */
package com.brivetor.lib_common.widget.dialog;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

public class ViewHolder2 {

    private SparseArray<View> views;
    private View itemView;

    private ViewHolder2(View itemView) {
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public static ViewHolder2 create(View itemView) {
        return new ViewHolder2(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails at the caller; an id not found
     * yields null and is searched again next time.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 为View设置点击事件
     *
     * @param viewId
     * @param onClickListener
     */
    public void setOnClickListener3(@IdRes int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }
}

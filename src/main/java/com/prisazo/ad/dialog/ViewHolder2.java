/*
 * Wraps an inflated root view and caches child lookups by id. The dialog binding code can then set
 * text, colors, backgrounds and click listeners without repeating view searches.
 */
package com.prisazo.ad.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder2 {

    private SparseArray<View> views;
    private View rootView;

    private ViewHolder2(View view) {
        this.rootView = view;
        this.views = new SparseArray<>();
    }

    public static ViewHolder2 of(View view) {
        return new ViewHolder2(view);
    }

    public void setBackgroundRes(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
    }

    public void setTextColor2(int viewId, int textColor) {
        ((TextView) findView(viewId)).setTextColor(textColor);
    }

    /**
     * The first call for an id searches the root view and stores the result; a missing id stores
     * null, which is searched again on the next call. The cast is unchecked, so asking for the
     * wrong view type fails with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
    }

    public void setBackgroundColor2(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
    }

    public void setOnClickListener2(int viewId, View.OnClickListener onClickListener) {
        View view = findView(viewId);
        view.setOnClickListener(onClickListener);
    }
}

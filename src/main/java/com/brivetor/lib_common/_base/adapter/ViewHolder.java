/*
 * Wraps one row view and caches child views by id, so repeat lookups skip the view tree. Instances
 * come only from inflate2 or create, since the constructor is private.
 */
package com.brivetor.lib_common._base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View rootView;

    private ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder inflate2(Context context, int layoutId, ViewGroup parent) {
        // Inflates with the parent for layout params but does not attach.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public <T extends View> T findView(int id) {
        // A null result is stored but reads back as null, so a missing id is searched again on
        // each call. The cast is unchecked, so a wrong target type fails at the caller's
        // assignment.
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }
}

/*
 * Base RecyclerView adapter for one item layout: onCreateViewHolder inflates layoutId into a
 * ViewHolder, and both onBindViewHolder forms hand the item at that position to the subclass's
 * convert. The adapter keeps the list it is given, and setData empties and refills that same list,
 * so a list passed to the constructor changes with it.
 */
package com.brivetor.lib_common.ui.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout RecyclerView adapter over a list: each item is inflated from layoutId and bound in
 * convert.
 */
public abstract class GeneralAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> dataList;

    public GeneralAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public GeneralAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(parent.getContext(), parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bind without payloads passes an empty list, so convert gets no null from this path.
        convert(holder, dataList.get(position), position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        convert(holder, dataList.get(position), position, payloads);
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void setData(List<T> data) {
        // Clears before adding, so passing null leaves the list empty rather than unchanged; if
        // data is the same object as dataList, the clear empties it first and nothing is added
        // back.
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position, List<Object> payloads);
}

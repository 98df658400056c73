/*
 * Adapter wrapper that replaces an empty list with a single placeholder row. isEmpty decides every
 * call: it is true while a placeholder view or layout id is set and the wrapped adapter has no
 * items. In that case the count is 1, the type is ITEM_TYPE_EMPTY, and the row is built from the
 * placeholder and made full width in grids. Otherwise each call passes straight to the wrapped
 * adapter.
 */
package com.brivetor.lib_common.ui.adapter.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.ui.adapter.recycler.utitls.WrapperUtils;

import org.jetbrains.annotations.NotNull;

class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set far above small view types so it does not clash with the wrapped adapter's types; it
     * also differs from LoadMoreWrapper's MAX_VALUE - 2.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private RecyclerView.Adapter wrappedAdapter;
    private View emptyView;
    private int emptyLayoutId;

    @Override
    public int getItemCount() {
        // Example: with emptyLayoutId set and zero wrapped items this returns 1. With no
        // placeholder configured it returns 0, and no row shows.
        return isEmpty() ? 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        WrapperUtils.bindSpanSize(wrappedAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // While empty, the one placeholder takes all columns; otherwise the captured
                // lookup decides, falling back to 1 column when there is none.
                return isEmpty() ? layoutManager.getSpanCount() : oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder has no data to bind.
        if (!isEmpty()) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The choice follows isEmpty rather than viewType; a given view takes precedence over the
        // layout id.
        if (isEmpty()) {
            return emptyView != null ? ViewHolder.create(parent.getContext(), emptyView) : ViewHolder.create(parent.getContext(), parent, emptyLayoutId);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        // Forwarded even for the placeholder holder, which the wrapped adapter did not create.
        wrappedAdapter.onViewAttachedToWindow(holder);
        if (isEmpty()) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    private boolean isEmpty() {
        return (emptyView != null || emptyLayoutId != 0) && wrappedAdapter.getItemCount() == 0;
    }

}

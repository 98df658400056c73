/*
 * Adapter wrapper that puts fixed header views before an inner adapter's items and footer views
 * after them. Positions run headers first, then inner items shifted by the header count, then
 * footers. Each header or footer is stored under its own view type as a SparseArrayCompat key, so
 * onCreateViewHolder can find the view from the type alone. Header and footer rows are never bound
 * and are made full width in grid and staggered layouts.
 */
package com.brivetor.lib_common.ui.adapter.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.ui.adapter.recycler.utitls.WrapperUtils;

import org.jetbrains.annotations.NotNull;

class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each key is the view type reported for that row and each value is the ready-made view. Keys
     * must not equal any inner view type, because a type found here is always treated as a header.
     */
    private SparseArrayCompat<View> headerViews;
    private SparseArrayCompat<View> footerViews;
    private RecyclerView.Adapter innerAdapter;

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Example with 2 headers, 5 inner items and 1 footer: the count is 8. Positions 0 and
            // 1 are headers, 2 to 6 map to inner 0 to 4, and position 7 maps to footer index 7 - 2
            // - 5 = 0.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        WrapperUtils.bindSpanSize(innerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int viewType = getItemViewType(position);
                // This is decided by view type rather than position, so any row whose type is a
                // header or footer key takes every column.
                return headerViews.get(viewType) != null || footerViews.get(viewType) != null ? layoutManager.getSpanCount() : oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are supplied already filled, so nothing is bound for them.
        if (isHeaderPosition(position) || isFooterPosition(position))
            return;
        // Inner positions are shifted back by the header count, so wrapper position 2 is inner 0
        // when there are two headers.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The lookup by type runs before delegation, so header and footer keys shadow inner types
        // of the same value.
        if (headerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // The layout position is used because the holder has already been laid out when it is
        // attached.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    private boolean isFooterPosition(int position) {
        // There is no upper bound check; any position past the inner items counts as a footer.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    int getFooterCount() {
        return footerViews.size();
    }

    int getHeaderCount() {
        return headerViews.size();
    }
}

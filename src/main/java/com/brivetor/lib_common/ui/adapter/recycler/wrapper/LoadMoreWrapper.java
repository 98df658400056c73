/*
 * Adapter wrapper that appends one trailing load-more row after the wrapped items when a load-more
 * view or layout id is set. Positions below the wrapped count pass through unchanged. The trailing
 * position gets ITEM_TYPE_LOAD_MORE and takes the full width in grid and staggered layouts, and
 * binding it triggers OnLoadMoreListener. Without a view or layout id the wrapper adds nothing and
 * behaves like the wrapped adapter.
 */
package com.brivetor.lib_common.ui.adapter.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.ui.adapter.recycler.utitls.WrapperUtils;

import org.jetbrains.annotations.NotNull;

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One below EmptyWrapper's empty type, so the two wrappers' extra rows do not share a view
     * type.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private RecyclerView.Adapter wrappedAdapter;
    private View loadMoreView;
    private int loadMoreLayoutId;
    private OnLoadMoreListener loadMoreListener;

    @Override
    public int getItemCount() {
        // Example: 10 wrapped items with loadMoreLayoutId set give 11 rows, and position 10 is the
        // load-more row.
        return wrappedAdapter.getItemCount() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMorePosition(position) ? ITEM_TYPE_LOAD_MORE : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        WrapperUtils.bindSpanSize(wrappedAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // The load-more row takes every column; other rows keep the size from the captured
                // lookup, or 1 when there is none.
                return isLoadMorePosition(position) ? layoutManager.getSpanCount() : oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            // Binding the trailing item asks the listener for the next page
            if (loadMoreListener != null) {
                // This runs on every bind of the trailing row, including a re-bind after it
                // scrolls back into view, so the listener must cope with repeated calls.
                loadMoreListener.onLoadMore();
            }
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // A given view takes precedence over the layout id.
            return loadMoreView != null ? ViewHolder.create(parent.getContext(), loadMoreView) : ViewHolder.create(parent.getContext(), parent, loadMoreLayoutId);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // The layout position is used because the holder has already been laid out when it is
        // attached.
        if (isLoadMorePosition(holder.getLayoutPosition())) {
            setFullSpan(holder);
        }
    }

    private boolean hasLoadMoreView() {
        return loadMoreView != null || loadMoreLayoutId != 0;
    }

    private boolean isLoadMorePosition(int position) {
        // Any position at or past the wrapped count is the load-more row, but only when one is
        // configured; otherwise this is always false.
        return hasLoadMoreView() && position >= wrappedAdapter.getItemCount();
    }

    /**
     * Same as WrapperUtils.setFullSpan: only staggered-grid layout params get the full-span flag.
     */
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            p.setFullSpan(true);
        }
    }

    /**
     * Called from onBindViewHolder each time the trailing row is bound.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }
}

/*
 * Keeps a list of items for a RecyclerView and, when load-more is on and the list is not empty,
 * appends one footer row that shows a LoadingFooterLayout after the items. On attach it makes the
 * footer fill a whole row in grids and adds a scroll listener. When scrolling stops with the last
 * item in view, that listener moves the footer to Loading and calls the LoadMoreListener. The
 * footer's state is the gate: a load starts only from Normal, so no further load fires until
 * someone sets the footer back to Normal through getFooterLayout. Subclasses supply item view
 * types and item holders, while the base creates only the footer holder.
 */
package com.brivetor.lib_common._base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> items;
    private boolean loadMoreEnabled;
    private LoadingFooterLayout footerLayout;
    private LoadMoreListener loadMoreListener;

    /**
     * Called by getItemViewType for each non-footer position, with that position's item.
     */
    protected abstract int getViewType(int position, T item);

    /**
     * 10002 is the footer's view type, so an item type equal to it would be treated as the footer
     * when holders are created.
     */
    protected boolean isNormalViewType(int viewType) {
        return viewType != 10002;
    }

    public BaseAdapter(Context context
            , List<T> items
            , boolean loadMoreEnabled) {
        this.context = context;
        // A null list becomes an empty ArrayList, so items is non-null from here on. A non-null
        // list is kept by reference, so later changes the caller makes to it show up in the
        // adapter.
        this.items = items == null ? new ArrayList<>() : items;
        this.loadMoreEnabled = loadMoreEnabled;
        // One footer view is created per adapter and reused as the single footer row.
        footerLayout = new LoadingFooterLayout(this.context);

    }

    /**
     * Returns 1 only with load-more on and at least one item, so an empty list shows no rows at
     * all, not even a footer.
     */
    private int getFooterCount() {
        return loadMoreEnabled && !items.isEmpty() ? 1 : 0;
    }

    private void loadMore() {
        // Loads start only from Normal. While the footer is Loading, End or Error, repeated idle
        // scroll events do nothing, so a request is not sent twice.
        if (footerLayout == null ||
                footerLayout.getState() != LoadingFooterLayout.State.Normal)
            return;

        // The state becomes Loading before the listener runs, so a listener that sets the state
        // synchronously is not overwritten afterwards.
        showLoading();
        if (this.loadMoreListener != null)
            this.loadMoreListener.onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public LoadingFooterLayout getFooterLayout() {
        return footerLayout;
    }


    public void showLoading() {
        footerLayout.setState(LoadingFooterLayout.State.Loading);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //这里做了处理，当列表为网格布局的时候，Footer条目占满独立一行
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the footer takes 3 spans and each item takes 1.
                    return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        //这里做了处理，上拉加载更多
        attachLoadMoreListener(recyclerView, layoutManager);
    }

    private boolean isFooterPosition(int position) {
        // With load-more on, the last position counts as the footer: 5 items give getItemCount 6,
        // and position 5 is the footer.
        return loadMoreEnabled && position >= getItemCount() - 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isFooterPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so the footer is marked full-span here once its
            // view is attached.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 10002;
        }

        // Every position below the footer is below items.size(), so this lookup stays in range.
        return getViewType(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty())
            return 0;

        return items.size() + getFooterCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10002) {
            return ViewHolder.create(getFooterLayout());
        }
        // Any type other than the footer yields null here, so subclasses must create item holders
        // themselves, as BaseNormalAdapter does.
        return null;
    }

    public void setData(Collection<T> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else if (list instanceof List) {
            // A List is adopted as is, not copied. Any other collection is copied into a new
            // ArrayList.
            this.items = (List<T>) list;
        } else {
            this.items = new ArrayList<>(list);
        }
        this.notifyDataSetChanged();
    }

    public void addData(Collection<T> datas) {
        // Null or empty input leaves the list as it is. Nothing notifies, so the caller must.
        if (datas == null || datas.isEmpty())
            return;
        else
            items.addAll(datas);
    }

    public List<T> getData() {
        return items;
    }

    public void clear() {
        if (items != null && items.size() > 0) {
            // Clears the held list in place, which may be the same list the caller passed in.
            items.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * 设置上拉加载更多的回调
     */
    private void attachLoadMoreListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        if (!loadMoreEnabled) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                int lastVisiblePosition = findLastVisiblePosition(layoutManager);
                // Example: 10 items plus the footer give getItemCount 11 and a threshold of 10. A
                // last visible index of 9 becomes 10, which meets the threshold and loads; an
                // index of 8 becomes 9 and does not. With an empty list the threshold is 0, so any
                // idle event meets it.
                lastVisiblePosition++;
                if (lastVisiblePosition >= getItemCount() - getFooterCount()) {
                    loadMore();
                }
            }
        });
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            return gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Takes one fully visible position per span and uses the largest.
            int[] lastColPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
            return findMaxPosition(lastColPositions);
        }

        // Returns -1 for other layout managers, which becomes 0 after the increment and reaches
        // the threshold only when the list is empty.
        return -1;
    }

    /**
     * 找到数组中的最大值
     */
    private int findMaxPosition(int[] lastPosition) {
        // Starts from the first entry, so the array must hold at least one value.
        int maxPosition = lastPosition[0];
        for (int value : lastPosition) {
            if (value > maxPosition) {
                maxPosition = value;
            }
        }

        return maxPosition;
    }


    public interface LoadMoreListener {
        void onLoadMore();
    }

}

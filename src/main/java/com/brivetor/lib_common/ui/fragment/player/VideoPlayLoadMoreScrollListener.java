/*
 * Extends the library scroll listener to load data in both directions. Forward scrolls and
 * zero-delta events go to the superclass, which calls onLoadMore, and that forwards to the
 * LiveAdView callback while it has more. Backward scrolls check the first visible position and,
 * within 10 rows of the top, call the callback's playPreviousMedia once per growth in item count.
 * lastItemCount and waitingForLoad hold that state between events, and the adapter's setSpanCount
 * value of 0 turns the backward path off.
 */
package com.brivetor.lib_common.ui.fragment.player;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoGridLayoutManager;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener;

/**
 * Description:
 * 视频播放中视频列表控件加载更多监听器
 */
class VideoPlayLoadMoreScrollListener extends LoadMoreScrollListener{
    /**
     * Set only when the given callback is a LiveAdView; otherwise it stays null and neither load
     * path does anything.
     */
    private LiveAdView loadMoreCallback;
    private int loadTriggers = 0;
    private int lastItemCount = 0;
    /**
     * Starts true, so no backward load happens until the item count is first seen to grow.
     */
    private boolean waitingForLoad = true;

    private final RecyclerView.LayoutManager layoutManager;
    private int spanCount;

    public VideoPlayLoadMoreScrollListener(RecyclerView.LayoutManager layoutManager, LoadMoreCallback loadMoreCallback) {
        super(layoutManager, loadMoreCallback);
        this.layoutManager = layoutManager;
        if (loadMoreCallback instanceof LiveAdView) {
            this.loadMoreCallback = (LiveAdView) loadMoreCallback;
        }
    }

    /**
     * 获取当前屏幕中显示的第一个itemPosition
     */
    private int findFirstVisiblePosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one first position per span; the largest is used.
            return findMaxValue(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof PrisazoGridLayoutManager) {
            return ((PrisazoGridLayoutManager) layoutManager).getVisibleRange().getFirstPosition();
        } else {
            // Unknown layout managers return -1, which ends the backward check.
            return -1;
        }
    }

    private void checkLoadMore() {
        // Skipped while a load is running, so overlapping requests are not issued.
        if (loadMoreCallback != null && !loadMoreCallback.isLoading()) {
            loadMoreCallback.playPreviousMedia();
        }
    }

    //父类触发加载更多时调用
    @Override
    public void onLoadMore(int totalItemCount, int lastVisibleItem, RecyclerView view) {
        if (loadMoreCallback != null && loadMoreCallback.hasMore()) {
            loadMoreCallback.onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx >0 || dy >0) {
            super.onScrolled(recyclerView, dx, dy);
        } else {
            // A zero delta, as on a layout pass, goes to the superclass and also runs the backward
            // check.
            if (dx ==0 && dy ==0) {
                super.onScrolled(recyclerView, dx, dy);
            }
            // 向上滚动接近列表顶部时加载前面的数据
            int firstPosition = findFirstVisiblePosition();
            if (firstPosition == -1) {
                return;
            } else if (spanCount == 0) {
                // With backward loading off, only events away from the very top reach the
                // superclass.
                if (firstPosition!=0) {
                    super.onScrolled(recyclerView, dx, dy);
                }
                return;
            }
            int itemCount = layoutManager.getItemCount();
            // A shrunken list lowers the baseline, and an emptied one re-arms waiting.
            if (itemCount < lastItemCount) {
                loadTriggers = 0;
                lastItemCount = itemCount;
                if (itemCount == 0) {
                    waitingForLoad = true;
                }
            }
            // Growth past the baseline means the previous load finished; the new count becomes the
            // baseline and one more trigger is allowed.
            if (waitingForLoad && itemCount > lastItemCount) {
                waitingForLoad = false;
                lastItemCount = itemCount;
            }
            // E.g. after the count grows from 20 to 40, scrolling back until the first visible
            // position is 10 or less fires one call, then waits for the next growth.
            if (!waitingForLoad && 10 >= firstPosition) {
                loadTriggers++;

                //执行加载更多
                checkLoadMore();
                waitingForLoad = true;
            }
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Returns 0 for an empty array, otherwise the largest element.
     */
    private int findMaxValue(int[] arr) {
        int max = 0;
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                max = arr[i];
            } else if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }
}

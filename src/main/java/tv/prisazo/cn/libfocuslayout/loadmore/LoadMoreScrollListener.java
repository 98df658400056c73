package tv.prisazo.cn.libfocuslayout.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks the callback for the next page when the last visible item comes within a few items of the
 * end of the list. One request is made per growth of the list.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private final RecyclerView.LayoutManager layoutManager;
    private final LoadMoreCallback loadMoreCallback;
    private int requestedAtCount = -1;

    public LoadMoreScrollListener(RecyclerView.LayoutManager layoutManager, LoadMoreCallback loadMoreCallback) {
        this.layoutManager = layoutManager;
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = findLastVisiblePosition();
        if (totalItemCount == 0 || lastVisibleItem < 0) {
            return;
        }
        if (totalItemCount != requestedAtCount && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            requestedAtCount = totalItemCount;
            onLoadMore(totalItemCount, lastVisibleItem, recyclerView);
        }
    }

    public void onLoadMore(int totalItemCount, int lastVisibleItem, RecyclerView view) {
        if (loadMoreCallback != null && loadMoreCallback.hasMore()) {
            loadMoreCallback.onLoadMore();
        }
    }

    private int findLastVisiblePosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Forgets the item count of the last request, so a list that starts over (a new tag, page 1)
     * can ask for its next page again.
     */
    public void resetState() {
        requestedAtCount = -1;
    }
}

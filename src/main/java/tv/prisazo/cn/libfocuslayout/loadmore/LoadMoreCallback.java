package tv.prisazo.cn.libfocuslayout.loadmore;

/**
 * A paged list: asked whether more pages exist and told to load the next one.
 */
public interface LoadMoreCallback {
    void onLoadMore();

    boolean hasMore();
}

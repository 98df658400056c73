package tv.prisazo.cn.libfocuslayout.page;

/**
 * A request that can ask for another page: the loader hands it the number of the next page.
 */
public interface PagedRequest {
    void updateNextPage(int pageNum);
}

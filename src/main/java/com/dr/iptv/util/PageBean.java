/*
 * Holds one page of items and its place among the pages: start, previous, next, first, last and
 * current page numbers, page size and totals. Each setter writes only its own field and no value
 * is derived from another. For example, setting totalCount to 45 leaves totalPage unchanged, so
 * the caller must keep them consistent. pre and first have setters but no getters.
 */
package com.dr.iptv.util;

import java.util.List;

/**
 * One page of a paged list: the items of the page and where it stands among the pages.
 */
public class PageBean<T> {

    private int start;

    private int pre;

    private int next;

    private int first;

    private int last;

    private int cur;

    private int pageSize;

    private int totalCount;

    private int totalPage;

    /**
     * Stored as given, not copied, so changes to the caller's list show through getDataList.
     */
    private List<T> dataList;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setPre(int pre) {
        this.pre = pre;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getCur() {
        return cur;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}

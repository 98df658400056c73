/*
 * Paged request for one album's resource list, keyed by albumCode. Paging calls through the
 * PagedRequest interface reach it via updateNextPage, which overwrites cur with the page number it
 * is given.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class AlbumResListRequest implements PagedRequest {
    /**
     * project : ott
     * albumCode : 825878
     * cur : 1
     * pageSize : 30
     */
    private int selectFlag;
    private String project;
    private String userId;
    private String albumCode;
    /**
     * Starts at 1, so a request sent without paging asks for the first page.
     */
    private int cur = 1;
    /**
     * Defaults to Integer.MAX_VALUE, so the whole list is asked for in a single page unless
     * setPageSize is called.
     */
    private int pageSize = Integer.MAX_VALUE;


    public AlbumResListRequest() {
    }

    /**
     * project, userId and selectFlag stay at null, null and 0 until their setters are called.
     */
    public AlbumResListRequest(String albumCode) {
        this.albumCode = albumCode;
    }

    public String getAlbumCode() {
        return albumCode;
    }

    public int getCur() {
        return cur;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProject() {
        return project;
    }

    public int getSelectFlag() {
        return selectFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setSelectFlag(int selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void updateNextPage(int pageNum) {
        this.cur = pageNum;
    }
}

/*
 * Paged request for one artist's resources, keyed by artistCode and filtered by project, node
 * code, item and resource type. Every field starts at its Java default, so cur and pageSize are 0
 * until set, and updateNextPage writes the requested page number into cur.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class ArtistInfoListRequest implements PagedRequest {
    /**
     * project : wj
     * resType : 1
     * item : 06
     * nodeCode : _00001_wj_320205_320000_0001
     * cur : 1
     * pageSize : 30
     * artistCode : CP000003450
     */

    private String userId;
    private String project;
    private int resType;
    /**
     * item is public and also has accessors; direct assignment and setItem write the same field.
     */
    public String item;
    private String nodeCode;
    /**
     * Defaults to 0, not 1, so set cur or call updateNextPage before the first request when a
     * particular page is wanted.
     */
    private int cur;
    private int pageSize;
    private String artistCode;

    public String getArtistCode() {
        return artistCode;
    }

    public int getCur() {
        return cur;
    }

    public String getItem() {
        return item;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProject() {
        return project;
    }

    public int getResType() {
        return resType;
    }

    public String getUserId() {
        return userId;
    }

    public void setArtistCode(String artistCode) {
        this.artistCode = artistCode;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void updateNextPage(int pageNum) {
        this.cur = pageNum;
    }
}

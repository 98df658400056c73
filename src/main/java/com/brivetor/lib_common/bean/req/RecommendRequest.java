/*
 * Recommendation request with public fields that default to null or 0 until assigned. count is
 * held as a String, while cur and pageSize are ints, and updateNextPage writes the given page
 * number into cur.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class RecommendRequest implements PagedRequest {
    /**
     * project : ott
     * item : 01
     * count : 30
     * streamNo : 00271320220209080012C3422180C6C05Bee906438100800F
     */
    public String streamNo;
    public String project;
    public String userId;
    public int cur;
    public int pageSize;
    public String count;
    public String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public void updateNextPage(int pageNo) {
        this.cur = pageNo;
    }
}

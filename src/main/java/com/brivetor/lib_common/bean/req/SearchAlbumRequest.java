/*
 * Album search request with filters for free status, initial letter, sects and item, plus cur and
 * pageSize for paging; updateNextPage stores each new page number in cur.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class SearchAlbumRequest implements PagedRequest {
    /**
     * item : 02
     * sect : []
     * letter :
     * free : -1
     * cur :
     * pageSize :
     * streamNo : 00271320220209080012C3422180C6C05Bee906438100800F
     */

    public String streamNo;
    public int cur;
    public int pageSize;
    /**
     * Defaults to 0, so set it explicitly when another value such as -1 is wanted.
     */
    public int free;
    public String letter;
    public String[] sect;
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

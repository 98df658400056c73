/*
 * Request for a list of count items under a given code. All five values are supplied through the
 * constructor, and only item has a getter and setter afterwards. updateNextPage changes no field,
 * so moving to another page leaves the request as it is.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class SplendidAlbumRequest implements PagedRequest {
    /**
     * MAC地址
     */
    private String ip;
    /**
     * 节目单编号
     */
    private String code;
    /**
     * 项目代码
     */
    private String project;
    /**
     * 精彩列表个数
     */
    private int count;
    public String item;


    public SplendidAlbumRequest(String ip, String code, String project, int count, String item) {
        this.ip = ip;
        this.code = code;
        this.project = project;
        this.count = count;
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public void updateNextPage(int pageNo) {

    }
}

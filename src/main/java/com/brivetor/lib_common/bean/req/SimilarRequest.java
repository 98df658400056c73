/*
 * Request for items similar to resCode, filtered by sect and display type. displayType defaults to
 * 5, cur and pageSize to 0, and updateNextPage leaves cur unchanged.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class SimilarRequest implements PagedRequest {
    /**
     * streamNo : 00271320211022064007C7821325B6C1EC1071261245D5302
     * project : ott
     * sect : 示例字段
     * displayType : 5
     * cur : 1
     * pageSize : 10
     * resCode : 834399
     */

    public String streamNo;
    public String project;
    public String sect;
    public int displayType = 5;
    public int cur;
    public int pageSize;
    public String resCode;

    @Override
    public void updateNextPage(int pageNo) {

    }
}

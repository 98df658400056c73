/*
 * Request naming a product by productCode, with project, member, province and area fields that are
 * all public and null until assigned; updateNextPage changes no field, so the request keeps no
 * page state.
 */
package com.brivetor.lib_common.bean.req;

import tv.prisazo.cn.libfocuslayout.page.PagedRequest;

public class ProductSalesRequest implements PagedRequest {

    /**
     * streamNo : 00271320211022064007C7821325B6C1EC1071261245D5302
     * productCode : PD000292
     * project : ott
     * province : 320000
     * areas : 320200
     */

    public String streamNo;
    public String productCode;
    public String project;
    public String memberId;
    public String province;
    public String areas;

    @Override
    public void updateNextPage(int pageNo) {

    }
}

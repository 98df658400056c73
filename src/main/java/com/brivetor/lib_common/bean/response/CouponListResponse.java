/*
 * Wraps a list of Coupon items in a Response, read through getList and never set here.
 */
package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The coupons of a member.
 */
public class CouponListResponse extends Response {
    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }
}

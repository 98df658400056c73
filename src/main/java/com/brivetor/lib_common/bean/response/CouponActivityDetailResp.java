/*
 * Wraps the list of CouponActivity entries, each an activity with its own coupons, in a Response;
 * read through getActis.
 */
package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The coupon activities.
 */
public class CouponActivityDetailResp extends Response {
    private List<CouponActivity> actis;

    public List<CouponActivity> getActis() {
        return actis;
    }
}

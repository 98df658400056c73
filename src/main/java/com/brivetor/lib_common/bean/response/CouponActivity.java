package com.brivetor.lib_common.bean.response;

import java.util.List;

/**
 * A coupon activity and its coupons.
 */
public class CouponActivity {
    private String actiId;
    /**
     * 1: ended; any other value: running (GetCouponActivity goes on only when it is not 1)
     */
    private int active;
    private List<Coupon> list;

    public String getActiId() {
        return actiId;
    }

    public int getActive() {
        return active;
    }

    public List<Coupon> getList() {
        return list;
    }
}

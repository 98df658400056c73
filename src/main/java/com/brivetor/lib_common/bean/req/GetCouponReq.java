package com.brivetor.lib_common.bean.req;

/**
 * Receives one coupon for a member.
 */
public class GetCouponReq {
    private String memberId;
    private String couponId;

    public GetCouponReq(String memberId, String couponId) {
        this.memberId = memberId;
        this.couponId = couponId;
    }
}

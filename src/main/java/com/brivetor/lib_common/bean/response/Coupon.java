/*
 * Holds one coupon, read through getters only: its id and name, a type code, a face value and a
 * minimum order price (both in cents), a day count, an expiry time and a status code.
 */
package com.brivetor.lib_common.bean.response;

/**
 * One coupon.
 */
public class Coupon {
    private String couponId;
    private String couponName;
    /**
     * 3: days of membership
     */
    private int type;
    /**
     * in cents
     */
    private int price;
    /**
     * the least order price, in cents; 0: none
     */
    private int overPrice;
    private int day;
    /**
     * Held as a long, so values past the int range fit.
     */
    private long expireDate;
    /**
     * 0: unused, 1: used, 2: expired
     */
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getDay() {
        return day;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public int getOverPrice() {
        return overPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}

/*
 * Holds one past order's product name, pay time, sale price and display strings for pay type and
 * order status, read through getters; memberId is public with no getter.
 */
package com.brivetor.lib_common.bean.vo;

/**
 * One order of the order history.
 */
public class OrderInfoHistoryVo {
    private String proName;
    private String payTime;
    /**
     * An Integer, not an int, so it can be null; unboxing it into an int would then throw.
     */
    private Integer priceSales;
    private String payTypeStr;
    private String orderStatusStr;
    public String memberId;

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public Integer getPriceSales() {
        return priceSales;
    }

    public String getProName() {
        return proName;
    }
}

/*
 * Carries the user, product, resource and source type of an order; it has setters only, no getters
 * and no logic.
 */
package com.dr.iptv.msg.req.order;

/**
 * Orders a product for a user.
 */
public class ProductOrderRequest {

    private String userId;

    private String productCode;

    private String resCode;

    /**
     * Stays 0 unless setSourceType is called, since int fields default to zero.
     */
    private int sourceType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

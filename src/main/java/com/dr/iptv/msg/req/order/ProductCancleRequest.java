/*
 * Carries the user, product code and source type of a cancellation; it has setters only.
 */
package com.dr.iptv.msg.req.order;

/**
 * Cancels a user's product.
 */
public class ProductCancleRequest {

    private String userId;

    private String productCode;

    /**
     * Stays 0 unless setSourceType is called.
     */
    private int sourceType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

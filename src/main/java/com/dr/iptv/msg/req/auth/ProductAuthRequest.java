package com.dr.iptv.msg.req.auth;

/**
 * Checks whether a user holds a product.
 */
public class ProductAuthRequest {

    private String userId;

    private String productCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}

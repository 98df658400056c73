/*
 * Holds an order number and a pay URL behind plain getters and setters with no checks.
 */
package com.brivetor.lntv_ott.bean;

public class JiMi {

    private String gmOrderNo;
    private String gmPayUrl;

    public String getGmOrderNo() {
        return gmOrderNo;
    }

    public String getGmPayUrl() {
        return gmPayUrl;
    }

    public void setGmOrderNo(String gmOrderNo) {
        this.gmOrderNo = gmOrderNo;
    }

    public void setGmPayUrl(String gmPayUrl) {
        this.gmPayUrl = gmPayUrl;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Asks Funshion for the pay state of an order; the request sent carries the package name and the encrypted sign.
 */
public class FunShionPayStatusReq {
    private String appPkgName;
    private String appOrderCode;
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setAppOrderCode(String appOrderCode) {
        this.appOrderCode = appOrderCode;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Redeems a CDKEY for a user.
 */
public class CDKEYRequest {
    private String userId;
    private String cdkey;

    public CDKEYRequest(String userId, String cdkey) {
        this.userId = userId;
        this.cdkey = cdkey;
    }
}

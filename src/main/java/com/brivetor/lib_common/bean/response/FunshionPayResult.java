package com.brivetor.lib_common.bean.response;

/**
 * Pay state of a Funshion order, decrypted from FunshionResp.data.
 */
public class FunshionPayResult {
    /**
     * success or failed
     */
    private String status;

    public String getStatus() {
        return status;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Asks for the last play position of a resource.
 */
public class LastPlayProcessRequest {
    private String resCode;

    public LastPlayProcessRequest(String resCode) {
        this.resCode = resCode;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Asks for the parameters that cancel a monthly renewal.
 */
public class CancelContinueRequest {
    public String memberId;
    public String projectCode;
}

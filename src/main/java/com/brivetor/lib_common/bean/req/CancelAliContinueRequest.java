package com.brivetor.lib_common.bean.req;

/**
 * Cancels the monthly renewal of a member bought through AliTV.
 */
public class CancelAliContinueRequest {
    private String memberId;
    private String project;

    public CancelAliContinueRequest(String memberId, String project) {
        this.memberId = memberId;
        this.project = project;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Merges the play history of the device user into the member.
 */
public class HistoryMergeRequest {
    public String project;
    public String userId;
    public String memberId;
}

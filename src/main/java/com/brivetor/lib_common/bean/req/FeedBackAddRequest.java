package com.brivetor.lib_common.bean.req;

/**
 * Sends the feedback problem a user picked.
 */
public class FeedBackAddRequest {
    /**
     * 0: device user, 1: member
     */
    public int userType;
    public String userId;
    public String proVersion;
    public String project;
    public int problemId;
    public String nodeCode;
    public String item;
}

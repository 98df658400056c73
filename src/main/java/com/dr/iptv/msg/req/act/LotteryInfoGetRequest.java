/*
 * Carries the user, activity and project of a lottery-chances query; it has setters only and no
 * logic.
 */
package com.dr.iptv.msg.req.act;

/**
 * Asks for a user's lottery chances in one activity.
 */
public class LotteryInfoGetRequest {

    private String userId;

    private String actCode;

    private String project;

    /**
     * Stays 0 unless setOrderStatus is called, since int fields default to zero.
     */
    private int orderStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}

/*
 * Carries the user, activity and project for a query of won prizes; it has setters only, no
 * getters and no logic.
 */
package com.dr.iptv.msg.req.act;

/**
 * Asks for the prizes won in one activity.
 */
public class WinInfoGetRequest {

    private String userId;

    private String actCode;

    private String project;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setProject(String project) {
        this.project = project;
    }
}

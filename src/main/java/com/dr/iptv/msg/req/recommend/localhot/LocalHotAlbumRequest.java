package com.dr.iptv.msg.req.recommend.localhot;

/**
 * Asks for the albums most played near the user's address.
 */
public class LocalHotAlbumRequest {

    private String userId;

    private String project;

    private String ip;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}

/*
 * Carries a user's device details: MAC address, box type, region, middleware version, resolution
 * and platform. It has setters only and no logic.
 */
package com.dr.iptv.msg.req.user.info;

/**
 * Sends the user's device details to the server.
 */
public class UserInfoSynRequest {

    private String userId;

    private String macAddr;

    private String stbType;

    private String region;

    private String midwareVersion;

    /**
     * resolution and platform stay 0 unless their setters are called, since int fields default to
     * zero.
     */
    private int resolution;

    private int platform;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setStbType(String stbType) {
        this.stbType = stbType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMidwareVersion(String midwareVersion) {
        this.midwareVersion = midwareVersion;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}

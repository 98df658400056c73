/*
 * Request body for the login at startup, filled in through setters and public fields. The class
 * has no getters, so nothing in it reads its values back.
 */
package com.brivetor.lib_member.bean;

/**
 * Login at start: the device, its region and the projects whose member state is asked for.
 */
public class LoginInitRequest {
    /**
     * These private fields can be changed only through the setters below. memberId through chanel
     * are public and are assigned directly.
     */
    private String userId;
    private String platform;
    private String resolution;
    private String stbType;
    private String province;
    private String productCode;
    private String region;
    /**
     * The projects whose member state is asked for; the response returns that state in statusMap,
     * keyed by project.
     */
    private String[] project;
    private String ip;
    private String macAddr;
    private String cityCode;
    private String userToken;
    public String memberId;
    public String item;
    public String stbNo;
    public String stbName;
    public String proVersion;
    public String chanel;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProject(String[] project) {
        this.project = project;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStbType(String stbType) {
        this.stbType = stbType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * The int overloads store the number as text. For example, setPlatform(3) leaves platform as
     * "3", the same result as setPlatform("3").
     */
    public void setPlatform(int platform) {
        this.platform = String.valueOf(platform);
    }

    /**
     * Same as the platform overload: setResolution(1080) stores "1080".
     */
    public void setResolution(int resolution) {
        this.resolution = String.valueOf(resolution);
    }
}

/*
 * Holds one published version's number, name, description, download path and must-update flag.
 * Only mustUpdate has a setter, so it is the one field outside code can change after the object is
 * built.
 */
package com.dr.iptv.msg.vo;

/**
 * One published APK version and where to download it.
 */
public class ApkVersionVo {

    private int versionCode;

    private String versionName;

    private String apkDes;

    private String apkPath;

    /**
     * False unless set, since boolean fields default to false.
     */
    private boolean mustUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkDes() {
        return apkDes;
    }

    public String getApkPath() {
        return apkPath;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
}

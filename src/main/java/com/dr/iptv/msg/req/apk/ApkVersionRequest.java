/*
 * Carries the project, node, store and item of a version check, plus the caller's own versionCode;
 * it has setters only.
 */
package com.dr.iptv.msg.req.apk;

/**
 * Asks for the newest APK version of a project in a store.
 */
public class ApkVersionRequest {

    private String projectName;

    private String nodeCode;

    private String store;

    private String item;

    /**
     * Stays 0 unless setVersionCode is called, since int fields default to zero.
     */
    private int versionCode;

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}

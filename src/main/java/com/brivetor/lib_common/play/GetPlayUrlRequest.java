/*
 * Request body for the play-URL call: PlayUrlHelperApp fills every field, logs it with Gson and
 * passes it to ApiClient.send. The fields are plain storage with no validation; px defaults to 0
 * and the strings to null until they are set.
 */
package com.brivetor.lib_common.play;

public class GetPlayUrlRequest {



    private String nodeCode;
    private String userId;
    private int px;
    private String resCode;
    private String streamNo;

    /**
     * Unlike the other fields, item and platform are public, so they can be set directly as well
     * as through the setters.
     */
    public String item;

    public String platform;

    private String project;

    public String getItem() {
        return item;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProject() {
        return project;
    }

    public int getPx() {
        return px;
    }

    public String getResCode() {
        return resCode;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

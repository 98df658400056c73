/*
 * Carries the access id, node, project, user, province, area and order status used to ask for the
 * starting page; it has setters only and no logic.
 */
package com.dr.iptv.msg.req.page;

/**
 * Asks which page the app opens with.
 */
public class InitPageRequest {

    private String accessId;

    private String nodeCode;

    private String project;

    private String userId;

    private String province;

    private String area;

    /**
     * Stays 0 unless setOrderStatus is called, since int fields default to zero, so a caller that
     * skips it sends 0.
     */
    private int orderStatus;

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}

/*
 * Holds one page-access record. Callers set the page identity, fragment details, timestamp and
 * user type. Device, user, project, app-version and channel defaults are copied from AppConfig,
 * UserSession, UserUtils and ConstantValue when the object is created. page, time, userType and
 * fragment are package-private, so PageAccessRecordBean in the same package reads and writes them
 * directly.
 */
package com.brivetor.lib_common.bean;

import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

public class PageRecordBean {
    String page;   //页面唯一标识
    long time; //访问时间（时间戳）
    int userType;// : 0 非vip   1 vip
    String fragment;
    private String pageName;//页面名称（例如媒体资产名称等）
    private String pageUUID;
    private String fragmentValue;
    private String fragmentByName;//Fragment名字

    private String recordVersionCode;

    //默认值
    protected String uuid = AppConfig.deviceCode;

    /**
     * These defaults are evaluated per instance at construction, so a record keeps the user id,
     * member id and app identity current at that moment; later changes to those sources do not
     * reach records that already exist.
     */
    protected String userId = UserUtils.getUserId();
    protected String memberID = UserSession.getMemberId();
    protected String provinceId = ConstantValue.provinceId;
    protected String project = ConstantValue.project;
    protected String nodeCode = ConstantValue.nodeCode;
    protected int appVersionCode = AppConfig.versionCode;
    protected String appVersionName = AppConfig.versionName;
    protected String item = AppConfig.sourceTag;
    protected String channel = AppConfig.channel;

    public String getFragment() {
        return fragment;
    }

    public String getFragmentByName() {
        return fragmentByName;
    }

    public String getFragmentValue() {
        return fragmentValue;
    }

    public String getPage() {
        return page;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUUID() {
        return pageUUID;
    }

    public String getRecordVersionCode() {
        return recordVersionCode;
    }

    public long getTime() {
        return time;
    }

    public int getUserType() {
        return userType;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setFragmentByName(String fragmentByName) {
        this.fragmentByName = fragmentByName;
    }

    public void setFragmentValue(String fragmentValue) {
        this.fragmentValue = fragmentValue;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public void setRecordVersionCode(String recordVersionCode) {
        this.recordVersionCode = recordVersionCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * PageAccessRecordBean overrides this setter, so calls on such a record go through its
     * version.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }



}

/*
 * Plain public fields and no methods. Times are held as strings, and each login or logout step has
 * its own start time, end or success time and error text.
 */
package com.brivetor.lib_common.bean;

/**
 * Login and pay steps of one session, sent as JSON by UniteLogRecorder.
 */
public class PayLogRecord {
    public String date;
    public String userId;
    public int orderType;
    public int doOrder;
    public String loginStartTime;
    public String loginTime;
    public boolean loginStatus;
    public String payTime;
    public boolean payStatus;
    public String exitTime;
    public String loginOutStartTime;
    public String loginOutSuccessTime;
    public String loginOutError;
    public String userLoginAfterLoginStartTime;
    public String userLoginAfterLoginTime;
    public String userLoginAfterLoginError;
    public String userLoginAfterPayStartTime;
    public String userLoginAfterPayTime;
    public String userLoginAfterPayError;
    public UserInfo mUserInfo;
}

/*
 * Page-visit record that extends PageRecordBean with the device address from ConstantValue and an
 * auth flag taken from the current user's VIP state. Its getters and setters read and write the
 * page, fragment, time and userType fields it inherits.
 */
package com.brivetor.lib_common.bean;

import android.os.Build;
import android.text.TextUtils;

import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;

public class PageAccessRecordBean extends PageRecordBean {
    String mac = ConstantValue.mac;
    private int auth;

    public PageAccessRecordBean() {
        // auth is 1 when the session user reports VIP and 0 otherwise; it is read once here, so
        // later VIP changes show only if setAuth is called.
        auth = UserSession.getUserInfo().isVIP() ? 1 : 0;
        replaceMsg();
    }

/**
 * Returns Build.SERIAL with each two-character sequence of backslash followed by n removed; an
 * empty or null serial is returned as it is.
 */
private String replaceMsg(){
        if (!TextUtils.isEmpty(Build.SERIAL)){
            if (Build.SERIAL.contains("\\n")){
                return Build.SERIAL.replace("\\n","");
            }
        }
        return Build.SERIAL;

}
    public void setUserName(String userName) {

    }

    public int getAuth() {
        return auth;
    }

    public String getFragment() {
        return fragment;
    }

    public String getPage() {
        return page;
    }

    public void setDebgu(boolean debug) {
    }

    public long getTime() {
        return time;
    }

    /**
     * Overrides the flag computed from the session user in the constructor.
     */
    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public void setUserType(int userType) {
        this.userType = userType;
    }

}

/*
 * Extends MemberInfo with profile fields and a private auth level that drives the VIP check.
 */
package com.brivetor.lib_common.bean;

import com.brivetor.lib_member.bean.MemberInfo;

public class UserInfo extends MemberInfo {
    private int auth;
    /**
     * Holds -1 until assigned, which keeps it distinct from a real count of 0 days.
     */
    public long vipDays = -1;
    public String userName;
    public String userCityId;
    public String userProvinceId;
    public String userImage;
    public String vipValidDate;
    //一天内是否连续 1:连续 0：不连续
    public int continueType;

    public String getMemberId() {
        return memberId;
    }


    public boolean isVIP() {

        // Any level of 1 or more counts, so auth 2 also returns true; auth defaults to 0, so a
        // user whose auth was never set is not VIP.
        if (auth >= 1) {
            return true;

        }

        return false;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

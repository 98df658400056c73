/*
 * The user carried in LoginInitResponse. The member fields are public, while province and cityCode
 * can only be read, through getters.
 */
package com.brivetor.lib_member.bean;

/**
 * The user as the login tells it.
 */
public class UserVo {
    public String memberId;
    public String userToken;
    public String nickName;
    public String headImg;
    private String province;
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }
}

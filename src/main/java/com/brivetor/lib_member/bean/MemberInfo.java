package com.brivetor.lib_member.bean;

/**
 * The member logged in.
 */
public class MemberInfo {
    public String memberId;
    public String userToken;
}

package com.brivetor.lib_member.bean;

/**
 * Asks about a member of a project.
 */
public class MemberLoginInfoRequest {
    public String memberId;
    public String project;
    public String userId;
}

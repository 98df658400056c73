package com.brivetor.lib_member.bean;

import com.dr.iptv.msg.res.base.Response;

/**
 * Whether the member is still logged in.
 */
public class MemberLoginInfoResponse extends Response {
    /**
     * 0: still logged in
     */
    public int logoutFlag;
}

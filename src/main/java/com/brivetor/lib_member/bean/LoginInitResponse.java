package com.brivetor.lib_member.bean;

import com.dr.iptv.msg.res.base.Response;
import java.util.Map;

/**
 * The user and the member state of each project asked for.
 */
public class LoginInitResponse extends Response {
    public UserVo userVo;
    /**
     * member state by project
     */
    public Map<String, ProStatus> statusMap;
}

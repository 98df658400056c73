package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;

/**
 * The last play position of a resource.
 */
public class PlayProcessResponse extends Response {
    private int process;

    public int getProcess() {
        return process;
    }
}

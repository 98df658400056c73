/*
 * Wraps one PageVo in a Response, read through getPage.
 */
package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;

/**
 * A page layout.
 */
public class NewPageResponse extends Response {
    private PageVo page;

    public PageVo getPage() {
        return page;
    }
}

package com.brivetor.lib_common.bean;

import com.dr.iptv.util.PageBean;

/**
 * A reply that carries one page (pb) of T.
 */
public class BaseMvpPageResponse<T> extends BaseMvpResponse {
    private PageBean<T> pb;

    public PageBean<T> getPb() {
        return pb;
    }
}

package com.brivetor.lib_common.bean.vo;

/**
 * Play addresses of a resource by definition.
 */
public class PlayUrlsBase {
    private String sd;
    private String hd;
    private String sk;

    public String getHd() {
        return hd;
    }

    public String getSd() {
        return sd;
    }

    public String getSk() {
        return sk;
    }
}

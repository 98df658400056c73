package com.brivetor.lib_common.bean.response;

/**
 * Answer of Funshion: its data is encrypted.
 */
public class FunshionResp {
    private String data;

    public String getData() {
        return data;
    }
}

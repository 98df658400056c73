package com.dr.iptv.msg.vo;

/**
 * One artist as search lists it.
 */
public class ArtistVo {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

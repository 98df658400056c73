package com.brivetor.lib_common.bean.vo;

import java.io.Serializable;

/**
 * One album of the radio (listening) pages.
 */
public class AlbumResVo implements Serializable {
    private String code;
    private String name;
    private String artistName;
    private String sect;

    public String getArtistName() {
        return artistName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSect() {
        return sect;
    }
}

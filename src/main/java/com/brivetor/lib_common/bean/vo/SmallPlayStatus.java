package com.brivetor.lib_common.bean.vo;

/**
 * EventBus event: the small player plays the album albumCode.
 */
public class SmallPlayStatus {
    private String albumCode;

    public SmallPlayStatus(String albumCode) {
        this.albumCode = albumCode;
    }

    public String getAlbumCode() {
        return albumCode;
    }
}

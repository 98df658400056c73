/*
 * Holds one radio album's code, name, artist name, image and sect, each read through a getter;
 * flag is the one field with a setter and has no getter here.
 */
package com.brivetor.lib_common.bean.vo;

/**
 * One album of the radio (listening) pages.
 */
public class AlbumResVo {
    private String code;
    private String name;
    private String artistName;
    private String image;
    private String sect;
    /**
     * 1: in the favourites
     */
    private int flag;

    public String getArtistName() {
        return artistName;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSect() {
        return sect;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

/*
 * Holds a resource's code, name, album, artist, image, video type, flag and sort order. Only code,
 * name, flag and sort have setters. The album, artist, image and video type fields can be read but
 * not changed from outside.
 */
package com.dr.iptv.msg.vo;

/**
 * One playable resource (a video or an audio track) as the server lists it.
 */
public class ResVo {

    private String code;

    private String name;

    private String albumCode;

    private String artistCode;

    private String artistName;

    private String image;

    private String videoType;

    /**
     * flag and sort stay 0 until set, since int fields default to zero.
     */
    private int flag;

    private int sort;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbumCode() {
        return albumCode;
    }

    public String getArtistCode() {
        return artistCode;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImage() {
        return image;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

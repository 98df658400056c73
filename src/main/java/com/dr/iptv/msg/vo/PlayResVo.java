package com.dr.iptv.msg.vo;

/**
 * A resource ready to play: its play address, the position to start from (time) and its length (allTime).
 */
public class PlayResVo {

    private String code;

    private String playurl;

    private long time;

    private int allTime;

    public String getCode() {
        return code;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public long getTime() {
        return time;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }
}

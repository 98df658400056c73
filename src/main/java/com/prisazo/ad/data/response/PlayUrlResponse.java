package com.prisazo.ad.data.response;

/**
 * Play addresses of a video mate whose show URL is not itself an http address.
 */
public class PlayUrlResponse extends BaseResponse {

    private String playUrl;
    private String hd;
    private String sd;

    public String getPlayUrl() {
        return playUrl;
    }

    public String getHd() {
        return hd;
    }

    public String getSd() {
        return sd;
    }
}

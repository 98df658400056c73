/*
 * Holds the settings of one ad position as they come from the server. width and height are
 * Integer, so they can be null, while skipTime and duration are ints that read 0 when absent. The
 * string flags are passed on unchanged, and MateVo interprets them.
 */
package com.prisazo.ad.data.vo;

/**
 * Settings of an ad space (position) from the server; AbsAdDataSource copies them onto the first
 * mate as its "...Space" fields. duration and skipTime are in milliseconds, as AdContainer counts.
 */
public class SpaceVo {

    private String code;
    private String adType;
    /**
     * Null when the server sends no width, so callers must check before unboxing.
     */
    private Integer width;
    private Integer height;
    /**
     * Passed on as a string; MateVo.isClick treats only "y" or "Y" as clickable.
     */
    private String clickSta;
    private String suitMediaTypes;
    private String suitCss;
    private String suitSize;
    private String suitChannel;
    private String screenRules;
    private String enlarge;
    private String carousel;
    /**
     * 0 when absent; a value of 3000 would mean three seconds.
     */
    private int skipTime;
    /**
     * 0 when absent, which for MateVo.isStartDownTime means that no countdown runs.
     */
    private int duration;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdType() {
        return adType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getClickSta() {
        return clickSta;
    }

    public void setClickSta(String clickSta) {
        this.clickSta = clickSta;
    }

    public String getSuitMediaTypes() {
        return suitMediaTypes;
    }

    public String getSuitCss() {
        return suitCss;
    }

    public String getSuitSize() {
        return suitSize;
    }

    public String getSuitChannel() {
        return suitChannel;
    }

    public String getScreenRules() {
        return screenRules;
    }

    public String getEnlarge() {
        return enlarge;
    }

    public String getCarousel() {
        return carousel;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

/*
 * A plain holder that the ad code fills from the server and reads back when deciding how to show
 * one material. The size fields use Integer, so a size the server left out stays null, while the
 * int fields read 0 when nothing set them. The yes/no space flags are strings compared with "y",
 * and a countdown depends on durationSpace being positive. setHD and setSD fill the two quality
 * addresses, and isHD reports whether the high one is present.
 */
package com.prisazo.ad.data.vo;

import android.text.TextUtils;

/**
 * One ad material (mate) of an answer: an image ("img") or a video ("vid") at showUrl, its size,
 * show duration and landing link. The "...Space" fields are the space settings AbsAdDataSource
 * copies onto it; cacheStatus is 0 until CacheManager has cached it (1) or failed to (-1).
 */
public class MateVo {

    private String mediaType;
    private String showUrl;
    private String link;
    /**
     * Boxed, so it is null when no size was set; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer width;
    private Integer height;
    /**
     * Defaults to 0 when the server sends no duration.
     */
    private int duration;
    private String playUrl;
    private String hdPlayUrl;
    private String sdPlayUrl;

    private String adPosType;
    private String adType;
    /**
     * Stays 0 until something calls setCacheStatus, so a freshly built mate never counts as
     * cached.
     */
    private int cacheStatus;
    private String codeSpace;
    /**
     * A plain int, so it reads 0 when no space width was copied, unlike width, which reads null.
     */
    private int widthSpace;
    private int heightSpace;
    private String clickStaSpace;
    private String enlargeSpace;
    private String carouselSpace;
    private int skipTimeSpace;
    private int durationSpace;
    private String suitMediaTypesSpace;
    private String suitCssSpace;
    private String suitSizeSpace;
    private String screenRulesSpace;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getHdPlayUrl() {
        return hdPlayUrl;
    }

    /**
     * Stores into hdPlayUrl, which getHdPlayUrl reads back; isHD tests the same field.
     */
    public void setHD(String hdPlayUrl) {
        this.hdPlayUrl = hdPlayUrl;
    }

    public boolean isHD() {
        // Both null and "" count as having no HD address.
        return !TextUtils.isEmpty(hdPlayUrl);
    }

    public String getSdPlayUrl() {
        return sdPlayUrl;
    }

    public void setSD(String sdPlayUrl) {
        this.sdPlayUrl = sdPlayUrl;
    }

    public String getAdPosType() {
        return adPosType;
    }

    public void setAdPosType(String adPosType) {
        this.adPosType = adPosType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public String getCodeSpace() {
        return codeSpace;
    }

    public void setCodeSpace(String codeSpace) {
        this.codeSpace = codeSpace;
    }

    public int getWidthSpace() {
        return widthSpace;
    }

    public void setWidthSpace(int widthSpace) {
        this.widthSpace = widthSpace;
    }

    public int getHeightSpace() {
        return heightSpace;
    }

    public void setHeightSpace(int heightSpace) {
        this.heightSpace = heightSpace;
    }

    public void setClickStaSpace(String clickStaSpace) {
        this.clickStaSpace = clickStaSpace;
    }

    /**
     * The space lets the ad be clicked ("y" or "Y").
     */
    public boolean isClick() {
        // equalsIgnoreCase(null) is false, so a missing setting means not clickable; only a single
        // "y" or "Y" passes, and "yes" does not.
        return "y".equalsIgnoreCase(clickStaSpace);
    }

    public void setEnlargeSpace(String enlargeSpace) {
        this.enlargeSpace = enlargeSpace;
    }

    /**
     * The space shows the ad enlarged ("y" or "Y").
     */
    public boolean isEnlarge() {
        // Same rule as isClick: null or any value other than "y"/"Y" means not enlarged.
        return "y".equalsIgnoreCase(enlargeSpace);
    }

    public void setCarouselSpace(String carouselSpace) {
        this.carouselSpace = carouselSpace;
    }

    public void setSkipTimeSpace(int skipTimeSpace) {
        this.skipTimeSpace = skipTimeSpace;
    }

    public void setDurationSpace(int durationSpace) {
        this.durationSpace = durationSpace;
    }

    /**
     * The space gives a show duration, so a countdown runs.
     */
    public boolean isStartDownTime() {
        // A durationSpace of 5000 starts a countdown; 0, which is also the value when nothing was
        // set, or any negative value starts none.
        return durationSpace > 0;
    }

    public void setSuitMediaTypesSpace(String suitMediaTypesSpace) {
        this.suitMediaTypesSpace = suitMediaTypesSpace;
    }

    public void setSuitCssSpace(String suitCssSpace) {
        this.suitCssSpace = suitCssSpace;
    }

    public void setSuitSizeSpace(String suitSizeSpace) {
        this.suitSizeSpace = suitSizeSpace;
    }

    public void setScreenRulesSpace(String screenRulesSpace) {
        this.screenRulesSpace = screenRulesSpace;
    }
}

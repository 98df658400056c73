package com.prisazo.ad.data.request;

/**
 * One ad log sent to sdk/data/return: which mate, what happened ("clic", "skip", "over"...) and
 * how long it was shown, in milliseconds.
 */
public class LogRequest {

    private String adPosType;
    private String adActionType;
    public String adId;
    private long showTime;

    public LogRequest(String adPosType) {
        this.adPosType = adPosType;
    }

    public String getAdPosType() {
        return adPosType;
    }

    public String getAdActionType() {
        return adActionType;
    }

    public void setAdActionType(String adActionType) {
        this.adActionType = adActionType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "LogRequest{adPosType=" + adPosType + ", adActionType=" + adActionType + ", adId=" + adId + ", showTime=" + showTime + "}";
    }
}

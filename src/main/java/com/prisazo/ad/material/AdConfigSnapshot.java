/*
 * Captures the ad service's current attributes in public fields, all filled in one pass by the
 * constructor. The constructor reads each value from the service that the AdManager singleton
 * exposes and stores it. The object then keeps the values as they were at that moment; reading
 * them again means building a new instance. Callers holding the object can assign the fields
 * directly, since they are public and there are no setters. If getAdService returned null, the
 * first call on it would end the constructor with a NullPointerException.
 */
package com.prisazo.ad.material;

import com.prisazo.ad.manager.AdManager;

import java.util.ArrayList;

public class AdConfigSnapshot {
    public String adAppId;
    public String adSlotId;
    public String adTitle;
    public String adDescription;
    public String adPosition;
    public String adPackageName;
    public String adIconUrl;
    public String adDownloadUrl;
    public String adBrandName;
    public String adLandingUrl;
    public String adTrackUrl;
    public String adImageUrl;
    public int adType;
    public String adCreativeId;
    public String adTag;
    public String adSource;
    public String adFormat;
    public String adPriority;
    public String adStyle;
    public String adClickUrl;
    public String adShowUrl;
    public String adExtra;
    public double adRatio;
    public double adScale;
    public int adWidthPx;
    public int adHeightPx;
    public int adDurationSec;
    /**
     * Holds the list object that getKeywords returned; the constructor makes no copy of its own,
     * so a change made through either reference is seen through the other.
     */
    public ArrayList<String> adKeywords;
    public String adCategory;
    public String adMaterialType;
    public String adDeepLink;
    public String adCoverUrl;

    /**
     * Calls AdManager.getInstance().getAdService() again for each field, in declaration order, so
     * each getter runs once per snapshot. Numeric fields take the primitive values as returned,
     * and no null checks or defaults are applied here.
     */
    public AdConfigSnapshot() {
        this.adAppId = AdManager.getInstance().getAdService().getAppId();
        this.adSlotId = AdManager.getInstance().getAdService().getSlotId();
        this.adTitle = AdManager.getInstance().getAdService().getTitle();
        this.adDescription = AdManager.getInstance().getAdService().getDescription();
        this.adPosition = AdManager.getInstance().getAdService().getPosition();
        this.adPackageName = AdManager.getInstance().getAdService().getPackageName();
        this.adIconUrl = AdManager.getInstance().getAdService().getIconUrl();
        this.adDownloadUrl = AdManager.getInstance().getAdService().getDownloadUrl();
        this.adBrandName = AdManager.getInstance().getAdService().getBrandName();
        this.adLandingUrl = AdManager.getInstance().getAdService().getLandingUrl();
        this.adTrackUrl = AdManager.getInstance().getAdService().getTrackUrl();
        this.adImageUrl = AdManager.getInstance().getAdService().getImageUrl();
        this.adType = AdManager.getInstance().getAdService().getType();
        this.adCreativeId = AdManager.getInstance().getAdService().getCreativeId();
        this.adTag = AdManager.getInstance().getAdService().getTag();
        this.adSource = AdManager.getInstance().getAdService().getSource();
        this.adFormat = AdManager.getInstance().getAdService().getFormat();
        this.adPriority = AdManager.getInstance().getAdService().getPriority();
        this.adStyle = AdManager.getInstance().getAdService().getStyle();
        this.adClickUrl = AdManager.getInstance().getAdService().getClickUrl();
        this.adShowUrl = AdManager.getInstance().getAdService().getShowUrl();
        this.adExtra = AdManager.getInstance().getAdService().getExtra();
        this.adRatio = AdManager.getInstance().getAdService().getRatio();
        this.adScale = AdManager.getInstance().getAdService().getScale();
        this.adWidthPx = AdManager.getInstance().getAdService().getWidthPx();
        this.adHeightPx = AdManager.getInstance().getAdService().getHeightPx();
        this.adDurationSec = AdManager.getInstance().getAdService().getDurationSec();
        this.adKeywords = AdManager.getInstance().getAdService().getKeywords();
        this.adCategory = AdManager.getInstance().getAdService().getCategory();
        this.adMaterialType = AdManager.getInstance().getAdService().getMaterialType();
        this.adDeepLink = AdManager.getInstance().getAdService().getDeepLink();
        this.adCoverUrl = AdManager.getInstance().getAdService().getCoverUrl();
    }
}

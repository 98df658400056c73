/*
 * Holds one placement's ad response together with its cache listener, and picks a playable mate
 * from that response. The placement id, response and listener are set independently.
 * getPlayableMate reads the current response on every call, so replacing it through setAdResponse
 * changes the next result.
 */
package com.prisazo.ad.cache;

import android.text.TextUtils;

import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.listener.ICacheAdListener;

import java.util.ArrayList;

public class CacheAdEntry {
    private String placementId;
    private AdResponse adResponse;
    private ICacheAdListener listener;

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    /**
     * Only the first mate in the list is examined. It is returned when its cache status is 0 and
     * its show URL is non-empty; otherwise the result is null. A null response, a null or empty
     * list, or any exception also gives null.
     */
    public MateVo getPlayableMate() {
        try {
            if (adResponse == null) {
                return null;
            }
            ArrayList<MateVo> mates = adResponse.getMates();
            if (mates != null && mates.size() > 0) {
                MateVo mate = mates.get(0);
                if (mate != null) {
                    if (mate.getCacheStatus() == 0 && !TextUtils.isEmpty(mate.getShowUrl())) {
                        return mate;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setCacheListener(ICacheAdListener listener) {
        this.listener = listener;
    }

    public ICacheAdListener getCacheListener() {
        return listener;
    }
}

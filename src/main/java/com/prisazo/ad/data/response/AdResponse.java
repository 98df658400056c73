package com.prisazo.ad.data.response;

import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.data.vo.SpaceVo;

import java.util.ArrayList;

/**
 * Answer of sdk/init: the ad space settings and its mates (materials), under a stream number.
 */
public class AdResponse extends BaseResponse {

    private String streamNo;
    private SpaceVo space;
    private ArrayList<MateVo> mates;

    public String getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public SpaceVo getSpace() {
        return space;
    }

    public void setSpace(SpaceVo space) {
        this.space = space;
    }

    public ArrayList<MateVo> getMates() {
        return mates;
    }

    public void setMates(ArrayList<MateVo> mates) {
        this.mates = mates;
    }

    public boolean isHasData() {
        return mates != null && !mates.isEmpty();
    }

    /**
     * True when the first mate's media has been cached on this device (CacheManager sets its
     * cache status to 1).
     */
    public boolean isLocalCache() {
        return isHasData() && mates.get(0) != null && mates.get(0).getCacheStatus() == 1;
    }
}

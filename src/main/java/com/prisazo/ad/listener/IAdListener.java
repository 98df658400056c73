package com.prisazo.ad.listener;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;

/**
 * Events of one ad position, from loading to closing.
 */
public interface IAdListener<M extends AdInfo> extends ICacheAdListener {

    void onAdLoad(M adInfo);

    void onNoAd(AdNoInfo adNoInfo);

    void onAdExpose(M adInfo);

    void onAdDetailed(M adInfo);

    void onAdBack(M adInfo);

    void onAdClose(M adInfo);
}

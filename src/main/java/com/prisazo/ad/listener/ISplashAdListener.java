/*
 * Each event inherited from IAdListener and ICacheAdListener gets an empty default body here, so
 * an event that is not overridden is silently dropped.
 */
package com.prisazo.ad.listener;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;

/**
 * Splash ad events; a splash listener overrides only those it needs.
 */
public interface ISplashAdListener extends IAdListener<AdInfo> {

    /**
     * The cache event is empty too, so news that media was cached is ignored unless overridden.
     */
    @Override
    default void onAdCache(String adPosType) {
    }

    @Override
    default void onAdLoad(AdInfo adInfo) {
    }

    @Override
    default void onNoAd(AdNoInfo adNoInfo) {
    }

    @Override
    default void onAdExpose(AdInfo adInfo) {
    }

    @Override
    default void onAdDetailed(AdInfo adInfo) {
    }

    @Override
    default void onAdBack(AdInfo adInfo) {
    }

    @Override
    default void onAdClose(AdInfo adInfo) {
    }
}

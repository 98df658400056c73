package com.prisazo.ad.listener;

/**
 * Told when the media of an ad position has been cached on the device.
 */
public interface ICacheAdListener {

    void onAdCache(String adPosType);
}

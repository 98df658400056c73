/*
 * Interstitial ad container typed to an AdInfoListener; its constructor passes only the context on
 * to the base container.
 */
package com.prisazo.ad.view;

import android.content.Context;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.listener.AdInfoListener;

public class InterstitialAd extends AdContainer<AdInfoListener> {

    public InterstitialAd(Context context, AdInfo adInfo) {
        super(context);
    }
}

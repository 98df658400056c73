/*
 * Splash ad container typed to a splash listener; it is built from a context alone and adds no
 * behaviour of its own.
 */
package com.prisazo.ad.view;

import android.content.Context;

import com.prisazo.ad.listener.ISplashAdListener;

public class SplashAd extends AdContainer<ISplashAdListener> {
    public SplashAd(Context context) {
        super(context);
    }
}

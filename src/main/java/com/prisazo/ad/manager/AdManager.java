/*
 * Process-wide holder for shared SDK helpers: a cache-directory helper, a lazily built DeviceInfo
 * and the activity lifecycle observer. init() registers the observer with the SDK's Application at
 * most once and refreshes the device info. Until init() runs with a non-null context,
 * getLifecycleCallbacks() returns null, and presenters then skip activity registration.
 */
package com.prisazo.ad.manager;

import android.app.Application;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache.CacheDirHelper;
import com.prisazo.ad.cache.DeviceInfo;

public class AdManager {
    private static AdManager instance;

    private CacheDirHelper adStore = new CacheDirHelper();
    private ActivityLifecycleObserver lifecycleCallbacks;
    private DeviceInfo adService;

    public static AdManager getInstance() {
        // Double-checked creation. The outer test avoids locking once the instance exists. The
        // inner test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public CacheDirHelper getAdStore() {
        return adStore;
    }

    public ActivityLifecycleObserver getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }


    public DeviceInfo getAdService() {
        if (adService == null) {
            // Uses the same class lock as getInstance, so the two lazy creations never run at
            // once.
            synchronized (AdManager.class) {
                if (adService == null) {
                    adService = new DeviceInfo();
                }
            }
        }
        return adService;
    }

    public void init() {
        Application context = DRADSDK.getInstance().getContext();
        // The null check makes repeated init() calls register the observer only once. With no
        // context nothing is registered, but the device info is still refreshed.
        if (context != null && lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityLifecycleObserver();
            context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        getAdService().refresh();
    }



}

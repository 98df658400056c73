/*
 * Service that holds a single MediaManager in a static field, so the same player outlives the
 * activities that use it.
 */
package com.prisazo.play.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import h.a.c.manager.MediaManager;

/**
 * 后台播放服务：持有 MediaManager，界面重建后继续使用同一个播放器
 */
public class DrMediaService extends Service {
    /**
     * Static, so it is shared by the whole process; null until setMediaManager is called.
     */
    private static MediaManager mediaManager;

    public static void start(Context context) {
        context.startService(new Intent(context, DrMediaService.class));
    }

    public static MediaManager getMediaManager() {
        return mediaManager;
    }

    public static void setMediaManager(MediaManager manager) {
        mediaManager = manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound, only started.
        return null;
    }
}

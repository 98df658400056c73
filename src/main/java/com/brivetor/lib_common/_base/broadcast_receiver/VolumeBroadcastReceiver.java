/*
 * Re-applies the player's music volume whenever the system reports a volume change, by matching
 * the broadcast action string and calling SoundPlayer.setMusicVolume; any other action is only
 * logged.
 */
package com.brivetor.lib_common._base.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivetor.lib_common.audio.SoundPlayer;

import app.util.LogUtils;

public class VolumeBroadcastReceiver extends BroadcastReceiver {
    private final String TAG = VolumeBroadcastReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.info(TAG, "onReceive: action = " + action);
        if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
            SoundPlayer.setMusicVolume();
        }
    }
}

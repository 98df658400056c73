/*
 * Plays a key-press sound through a static SoundPool at a volume taken from the music stream.
 * Context, pool, sound id and enable flag are static, so they must be set before use.
 */
package com.brivetor.lib_common.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.util.LogUtils;

public class SoundPlayer {
    private static final String tag = "a";
    //按键音
    private static SoundPool soundPool;
    private static int soundId;
    private static boolean soundEnabled;//按键音开关
    private static float leftVolume;
    private static float rightVolume;
    private static Context context;
    
  
    /**
     * Sets both channel volumes to the music stream's current/max ratio, cut to two decimals by
     * integer division; e.g. current 7 and max 15 give 700/15 = 46, so 0.46.
     */
    public static void setMusicVolume() {
        Context context = SoundPlayer.context;
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int audioCurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        leftVolume = rightVolume = audioCurrentVolume * 100 / audioMaxVolume / 100.0F;
        LogUtils.info(tag, "setMusicVolume: leftVolume = " + leftVolume);
    }
  
    public static void playKeySound() {
        // Does nothing without a context or while key sounds are disabled; otherwise plays once,
        // with priority 0, no loop and normal rate.
        if (SoundPlayer.context == null) return;
        if (SoundPlayer.soundEnabled) {
            LogUtils.info(tag, "playSound: 播放按键音");
            SoundPlayer.soundPool.play(soundId, leftVolume, rightVolume, 0, 0, 1);
        }
    }
    
}

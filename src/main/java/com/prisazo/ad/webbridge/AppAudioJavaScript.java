/*
 * Audio bridge for the web page that resolves raw resource ids by name through reflection. It
 * adjusts the inherited media player after the base class starts playback.
 */
package com.prisazo.ad.webbridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;
import android.widget.VideoView;

import com.prisazo.ad.lib.R;

import app.jsbridge.WebDebug;

import h.a.d.util.Logger;

import java.lang.reflect.Field;

public class AppAudioJavaScript extends WebDebug {
    private static final String TAG = "AppAudioJavaScript";

    public AppAudioJavaScript(Activity activity, VideoView videoView) {
        super(activity, videoView);
        setFirstCanSoundPool(false);
    }

    @Override
    public int getRawId(String fileNameNoExt) {
        Logger.info(TAG, "getRawId: " + fileNameNoExt);
        try {
            // Looks up the static field named after the file in R.raw, and the argument to getInt
            // is ignored for a static field. An unknown name throws and yields -1.
            Field field = R.raw.class.getField(fileNameNoExt);
            int anInt = field.getInt(field.getName());
            Logger.info(TAG, "getRawId: anInt= " + anInt);
            return anInt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void playRaw(String fileNameNoExt) {
        super.playRaw(fileNameNoExt);
        if (this.mediaPlayer != null) {
            // Returning true marks the error as handled, so the player does not go on to call its
            // completion listener.
            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setLooping(boolean looping) {
        super.setLooping(looping);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setLooping(looping);
        }
    }
}

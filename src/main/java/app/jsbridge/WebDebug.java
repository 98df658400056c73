/*
 * Plays sounds for page script: playRaw resolves a raw resource by name, releases any player still
 * held, creates a new one and frees it when playback completes. playRaw and the completion handler
 * both lock this object, so at most one player is held at a time. setLooping applies only to
 * players created after it.
 */
package app.jsbridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;
import android.widget.VideoView;

/**
 * 以 "AndroidAudio" 名称注入 WebView 的音频桥接对象：页面按文件名播放 raw 资源里的音效
 */
public class WebDebug {
    protected Activity activity;
    protected VideoView videoView;
    protected MediaPlayer mediaPlayer;
    private boolean looping;
    private boolean firstCanSoundPool;

    public WebDebug(Activity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void setFirstCanSoundPool(boolean firstCanSoundPool) {
        this.firstCanSoundPool = firstCanSoundPool;
    }

    /**
     * raw 资源 id，找不到时为 0
     */
    public int getRawId(String fileNameNoExt) {
        return activity.getResources().getIdentifier(fileNameNoExt, "raw", activity.getPackageName());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public synchronized void playRaw(String fileNameNoExt) {
        int rawId = getRawId(fileNameNoExt);
        // An unknown name resolves to 0, so nothing plays and any current sound goes on.
        if (rawId <= 0) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(activity, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (WebDebug.this) {
                        mp.release();
                        // Clears the field only if it still holds this player, because a newer
                        // playRaw may have replaced it.
                        if (mediaPlayer == mp) {
                            mediaPlayer = null;
                        }
                    }
                }
            });
            mediaPlayer.start();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}

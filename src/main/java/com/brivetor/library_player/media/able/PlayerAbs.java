/*
 * Abstract player that each engine wrapper fills in with the same playback, track, volume and
 * display operations, so PlayerController can drive either engine alike. Events leave through
 * PlayerListenerAbs: one catch-all listener set by setPlayerListener, plus one protected listener
 * field per event kind for subclasses.
 */
package com.brivetor.library_player.media.able;

import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 播放器实现类的公共父类：MediaPlayer_M（系统播放器）和 MediaPlayer_ALi（阿里云播放器）。
 * 事件先交给对应的单项监听，未设置时交给 playerListenerAbs；回调的 mp 参数是底层播放器或包装类本身。
 */
public abstract class PlayerAbs {

    /**
     * 播放器事件监听
     */
    public interface PlayerListenerAbs {
        void onPrepared(Object mp);

        void onCompletion(Object mp);

        void onError(Object mp, int what, int extra);

        void onInfo(Object mp, int what, int extra);

        void onBufferingUpdate(Object mp, int percent);

        void onSeekComplete(Object mp);

        void onVideoSizeChanged(Object mp, int width, int height, int sarNum, int sarDen);
    }

    protected PlayerListenerAbs playerListenerAbs;
    protected PlayerListenerAbs playPreparedListener;
    protected PlayerListenerAbs playCompletionListener;
    protected PlayerListenerAbs playErrorListener;
    protected PlayerListenerAbs playInfoListener;
    protected PlayerListenerAbs mPlayBufferingListener;
    protected PlayerListenerAbs playSeekListener;
    protected PlayerListenerAbs playVideoChangedListener;

    /**
     * Replaces the catch-all listener; null clears it, which PlayerController.release does before
     * freeing the player.
     */
    public void setPlayerListener(PlayerListenerAbs listener) {
        playerListenerAbs = listener;
    }

    public abstract int getAudioSessionId();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * The array's element type is left to the caller.
     */
    public abstract <T> T[] getTrackInfo();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void prepare();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void reset();

    /**
     * Takes milliseconds, matching the msec positions that PlayerController passes through.
     */
    public abstract void seekTo(int msec);

    public abstract void seleckTrack(int index);

    public abstract void setDataSource(String path);

    public abstract void setDataSource(Uri uri);

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setLoop(boolean loop);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void start();

    public abstract void stop();
}

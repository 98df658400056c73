/*
 * Wraps one android.media.MediaPlayer in the AbstractMediaPlayer contract: control calls pass
 * straight through. The constructor registers this object as every listener, so each player event
 * turns into the matching notify call. Unlike AliPlayerAdapter, playing state and position are
 * read from the player on each call.
 */
package app.player.media;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import h.a.c.player.AbstractMediaPlayer;

import java.io.IOException;

/**
 * 系统 MediaPlayer 实现的播放器，事件通过 AbstractMediaPlayer 的 notify 方法转出
 */
public class MediaPlayerImpl extends AbstractMediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Created with the wrapper and never replaced, so once release() has run the instance cannot
     * be reused.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public MediaPlayerImpl() {
        tag = "MediaPlayerImpl";
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // An IOException from the player goes to the caller unchanged.
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        // Returns at once; onPrepared below later calls notifyPrepared.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getDuration() {
        // MediaPlayer reports -1 when the duration is not yet available, for example before
        // preparation.
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        // Back to the idle state; setDataSource and prepareAsync are needed again before playing.
        mediaPlayer.reset();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mediaPlayer.setDisplay(sh);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        notifyPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100.
        notifyBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifySeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        notifyVideoSizeChanged(width, height);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // If this returns false, MediaPlayer goes on to call onCompletion, so the result of
        // notifyError decides whether completion is also reported.
        return notifyError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The returned value tells MediaPlayer whether the info event was handled.
        return notifyInfo(what, extra);
    }
}

// Stand-in for the Aliyun player SDK (com.aliyun.player, a native video renderer this machine
// cannot have): only the members MediaPlayer_ALi calls; it renders nothing and reports no events.
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private boolean loop;
    private UrlSource source;

    public void setScaleMode(ScaleMode mode) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    /**
     * Always 0 here, as are the video width and height below. In the SDK, once the source is
     * prepared, these give the media's length in milliseconds and its frame size.
     */
    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void prepare() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void reset() {
        source = null;
    }

    public void release() {
        source = null;
    }

    public void seekTo(long msec) {
    }

    public void selectTrack(int index) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float volume) {
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }
}

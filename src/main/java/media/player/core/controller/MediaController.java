/*
 * Playback control bar tied to a VideoView2. It takes an anchor view and a prepared flag, and it
 * is shown for a key code or hidden.
 */
package media.player.core.controller;

import android.view.View;

import app.player.view.VideoView2;

/**
 * 播放控制条：VideoView2 按键时显示或隐藏它
 */
public interface MediaController {
    void setVideoView(VideoView2 videoView);

    void setAnchorView(View anchorView);

    void setPrepared(boolean prepared);

    boolean isShowing();

    void show(int keyCode);

    void hide();
}

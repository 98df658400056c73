/*
 * Passes player events on to the BasePlayFragment it was built with: preparing seeks and keeps the
 * screen on, and both completion and errors end in resetPlayback. The info, buffering, seek and
 * size callbacks do nothing here, so a subclass overrides only the events it needs.
 */
package com.brivetor.library_player.core;

import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.utils.PlayerLog;

/**
 * 播放页的默认播放器事件处理：准备好后恢复待跳转的位置并保持屏幕常亮，
 * 播放结束或出错时重置播放状态。播放页继承它改写各事件。
 */
public class FragmentPlayerListener implements PlayerController.PlayerListener {
    /**
     * Uses the runtime class name, so log lines written through a subclass carry that subclass's
     * name.
     */
    protected final String tag = getClass().getSimpleName();
    private final BasePlayFragment playFragment;

    public FragmentPlayerListener(BasePlayFragment fragment) {
        this.playFragment = fragment;
    }

    @Override
    public void onPrepared() {
        PlayerLog.info(tag, "onPrepared: seekPosition = " + playFragment.seekPosition);
        // A seekPosition of 0 or less means playback starts from the beginning, so no seek is
        // made.
        if (playFragment.seekPosition > 0) {
            playFragment.seekTo(playFragment.seekPosition);
        }
        playFragment.addKeepScreenOn();
    }

    @Override
    public void onCompletion() {
        // Completion goes through onStopped, so a subclass that overrides onStopped changes what
        // happens at the end of a program.
        onStopped();
    }

    /**
     * 当前节目播放结束
     */
    public void onStopped() {
        playFragment.resetPlayback();
    }

    @Override
    public void onError(int what, int extra, String msg) {
        PlayerLog.error(tag, "onError: what = " + what + ", extra = " + extra + ", url = " + msg);
        // An error resets playback directly without calling onStopped, so an onStopped override is
        // not run on errors.
        playFragment.resetPlayback();
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlayerInit) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
    }
}

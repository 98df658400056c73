/*
 * Handles player callbacks for VideoPlayFragment where adManager may hold a source to play next.
 * On completion or error, a ready adManager has its state invalidated and its source URL played
 * with the current play-list token; otherwise message 19 is queued on playHandler. Errors also
 * refresh debug info and clear the video cache, and info code 701 with extra 0 shows the loading
 * view.
 */
package com.brivetor.lib_common.ui.fragment.player;

import app.util.LogUtils;

import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.utils.VideoCacheUtils;

import java.io.IOException;

class VideoPlayListener extends FragmentPlayerListener {

    private final String tag = VideoPlayListener.class.getSimpleName();

    private final VideoPlayFragment fragment;

    public VideoPlayListener(VideoPlayFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onPrepared() {
        LogUtils.info(tag, "onPrepared: 已准备好资源文件，开始播放");
        // The base handling runs before the hint and loading view change.
        super.onPrepared();
        fragment.showHint();
        fragment.hideLoading();
    }

    @Override
    public void onCompletion() {
        // A ready ad manager takes over: its state is invalidated and the source URL plays with the
        // current token. Otherwise any queued 19 is cancelled first, so only one is pending, 500 ms
        // out.
        if (fragment.adManager.isReady()) {
            fragment.adManager.invalidate();

            fragment.setMediaSourceWithToken(fragment.adManager.getVideoUrl(), fragment.playListManager.getToken());
        } else {
            HandlerUtils.cancelMessages(fragment.playHandler, 19);
            HandlerUtils.sendDelayedMessage(fragment.playHandler, 19, 500);
        }
    }

    @Override
    public void onError(int what, int extra, String extraMsg) {
        super.onError(what, extra, extraMsg);
        LogUtils.error("video play error", what + "==" + extra);
        fragment.updateDebugInfo(fragment.playListManager.getPlayType(),
                fragment.playListManager.getPlayValue(),
                fragment.playListManager.getCurrentIndex() + "", what, extra);

        // 清除缓存
        try {
            // A failure to clear the cache is only logged, and the recovery below still runs.
            VideoCacheUtils.clearVideoCache(fragment.activity);
        } catch (IOException e) {
            LogUtils.errorWithStack("HttpProxyCacheUtils", e);
        }
        // Same takeover-or-retry choice as in onCompletion.
        if (fragment.adManager.isReady()) {
            fragment.adManager.invalidate();
            fragment.setMediaSourceWithToken(fragment.adManager.getVideoUrl(), fragment.playListManager.getToken());
        } else {
            HandlerUtils.cancelMessages(fragment.playHandler, 19);
            HandlerUtils.sendDelayedMessage(fragment.playHandler, 19, 500);
        }
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlayerInit) {

        // Shows loading only on info 701 with extra 0 after initialisation; nothing here hides it,
        // and onPrepared does that.
        if (isPlayerInit && what == 701 && extra == 0)
            fragment.showLoading();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}

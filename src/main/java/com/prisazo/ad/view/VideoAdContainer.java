/*
 * Wraps a video view that plays one ad material. A cached file is used when one exists, and cached
 * m3u8 playlists are routed through a local proxy server. Player callbacks are forwarded to the
 * AdPlayerListener, and the proxy is stopped on completion, error or stop. After a restart, a
 * handler polls every 200 ms until the position passes 100 ms and then reports the state change
 * once. Fifteen polls without progress stop the player and report onStart instead.
 */
package com.prisazo.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.view.VideoView2;
import com.prisazo.ad.cache2.CacheManager;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.proxy.M3u8ProxyServer;
import com.prisazo.ad.listener.AdPlayerListener;
import com.prisazo.ad.util.VideoUrlUtils;
import h.a.c.manager.MediaManager;
import h.a.d.util.Logger;

class VideoAdContainer implements MediaManager.OnPreparedListener, MediaManager.OnErrorListener, MediaManager.OnCompletionListener, MediaManager.OnSeekCompleteListener {
    private static final String TAG = "VideoContainer";

    private MateVo mate;
    /**
     * Created lazily, and only for a cached m3u8 file; otherwise it stays null, which
     * releaseM3u8Server checks before stopping it.
     */
    M3u8ProxyServer m3u8Server;
    private VideoView2 player;
    private final AdPlayerListener listener;
    /**
     * Counts consecutive polls without progress; it is reset to 0 only when progress is seen.
     */
    private long waitCount;

    public VideoAdContainer(Context context, MateVo mate, AdPlayerListener listener) {
        this.mate = mate;
        this.listener = listener;
        initPlayer(context);
    }

    /**
     * Stops the proxy when one was created; the field keeps the instance rather than being
     * cleared.
     */
    private void releaseM3u8Server() {
        Logger.info(TAG, "finishM3u8Server: ");
        if (m3u8Server != null) {
            m3u8Server.stop();
        }
    }

    /**
     * Starting the player and then polling carries the full-screen flag through to the later
     * onPlayStateChanged report. Polling only continues while the player reports that it is
     * playing.
     */
    public void restart(boolean showFullScreen) {
        if (player != null) {
            player.start();
            pollProgress(showFullScreen);
        }
    }

    @Override
    public void onCompletion(MediaManager mm) {
        if (listener != null) {
            listener.onCompletion();
        }
        releaseM3u8Server();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        releaseM3u8Server();
    }

    private void initPlayer(Context context) {
        player = new VideoView2(context);
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerParams.gravity = Gravity.CENTER;
        int widthSpace = mate.getWidthSpace();
        int heightSpace = mate.getHeightSpace();
        // The material's explicit pixel size is applied only when both dimensions are non-zero;
        // otherwise the view fills its parent, centred.
        if (heightSpace != 0 && widthSpace != 0) {
            playerParams.height = heightSpace;
            playerParams.width = widthSpace;
        }
        player.setLayoutParams(playerParams);
        String showUrl = mate.getShowUrl();
        String url = VideoUrlUtils.getPlayUrl(mate);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener(this::onError);
        player.setOnSeekCompleteListener(this::onSeekComplete);
        // A non-empty result from the cache manager is played instead of the network show URL; an
        // empty result falls back to showUrl.
        String validFile = CacheManager.getInstance().getValidFile(showUrl);
        Log.i(TAG, "init: " + validFile);
        if (!TextUtils.isEmpty(validFile)) {
            // cached m3u8 files are served through the local proxy
            boolean m3u8 = VideoUrlUtils.isM3u8Url(showUrl) || VideoUrlUtils.isM3u8Url(url);
            if (m3u8) {
                if (m3u8Server == null) {
                    m3u8Server = new M3u8ProxyServer();
                }
                m3u8Server.start();
                // The local file path is replaced by the proxy's URL for it, so the player fetches
                // the playlist through the proxy rather than straight from disk.
                validFile = m3u8Server.getProxyUrl(validFile);
            }
        }
        if (!TextUtils.isEmpty(validFile)) {
            player.setVideoPath(validFile);
        } else {
            player.setVideoPath(showUrl);
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pollProgress((Boolean) msg.obj);
        }
    };

    private void pollProgress(boolean fullScreen) {
        if (player != null && player.isPlaying()) {
            long currentPosition = player.getCurrentPosition();
            // A position above 100 ms is taken as proof that playback is advancing. Removing
            // pending messages ends any duplicate poll chain.
            if (currentPosition > 100) {
                handler.removeCallbacksAndMessages(null);
                waitCount = 0;
                if (listener != null) {
                    listener.onPlayStateChanged(fullScreen, player.getDuration());
                }
            } else {
                long startPlay = 200;
                waitCount++;
                // The next poll is queued before the timeout check, so on the fifteenth miss one
                // more poll is still queued after the stop.
                Message message = handler.obtainMessage(1, fullScreen);
                handler.sendMessageDelayed(message, startPlay);
                // With 200 ms between polls, fifteen misses amount to about 3 seconds without
                // progress.
                if (waitCount >= 15) {
                    player.stop();
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }
        }
    }

    @Override
    public void onSeekComplete(MediaManager mp) {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }


    public long getDuration() {
        return player != null ? player.getDuration() : -1;
    }

    public View getView() {
        return player;
    }

    @Override
    public boolean onError(MediaManager mp, int what, int extra) {
        if (listener != null) {
            listener.onStart();
        }
        releaseM3u8Server();
        return true;
    }

    @Override
    public void onPrepared(MediaManager mp) {
        if (player != null) {
            int duration = player.getDuration();
            Log.i(TAG, "onPrepared: " + duration);
            if (listener != null) {
                // The listener receives the total duration together with the position the player
                // was told to seek to once prepared.
                listener.onProgress(duration, player.getSeekWhenPrepared());
            }
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public void seekTo(long msec) {
        if (player != null) {
            // The position is cast to int, so values above Integer.MAX_VALUE milliseconds wrap.
            player.seekTo((int) msec);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        // Both flags are set together so that the surface's top-of-window and media-overlay
        // placement follow the same value.
        if (player != null) {
            player.setZOrderOnTop(onTop);
            player.setZOrderMediaOverlay(onTop);
        }
    }
}

/*
 * Drives one media player at a time for a play page. setDataSource discards any earlier player,
 * builds a new one from playerType, attaches the remembered display and starts asynchronous
 * preparation. The player calls back into this object through PlayerListenerAbs. onPrepared moves
 * the state on and starts playback by itself, and each event is then passed on to the page's
 * PlayerListener when one is set. playState gates every control, so calls made before preparation,
 * or after stop, error or release, are ignored or return 0.
 */
package com.brivetor.library_player.core;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.brivetor.library_player.media.MediaPlayer_ALi;
import com.brivetor.library_player.media.MediaPlayer_M;
import com.brivetor.library_player.media.able.PlayerAbs;
import com.brivetor.library_player.utils.PlayerLog;

/**
 * 播放控制：创建播放器（playerType 2 为阿里云播放器，其余为系统 MediaPlayer），设置播放地址，
 * 准备好后自动开始播放，并把播放器事件转给 PlayerListener。
 * 状态 playState：0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 播放完成，-1 出错。
 */
public class PlayerController implements PlayerAbs.PlayerListenerAbs {

    /**
     * 播放页接收的播放器事件
     */
    public interface PlayerListener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra, String msg);

        void onInfo(int what, int extra, boolean isPlayerInit);

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    private final String tag = PlayerController.class.getSimpleName();
    private final Context context;
    /**
     * Read only by setDataSource, so a change applies from the next source onward; 2 picks
     * MediaPlayer_ALi, and any other value picks MediaPlayer_M.
     */
    public int playerType = 1;
    /**
     * Public and written directly by the callbacks below; isPlayable treats every value from 2 up
     * as playable, including 5 after completion.
     */
    public int playState = 0;
    private PlayerAbs player;
    private PlayerListener listener;
    /**
     * The display and surface are kept here so that a player created later by setDataSource
     * receives them; setDataSource prefers the holder when both are set.
     */
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    private String dataSource;
    /**
     * Refreshed by pause, stop, release and each getCurrentPosition while the player is playable.
     */
    private long lastPosition;
    private long bufferedPosition;

    public PlayerController(Context context) {
        this.context = context;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * Drops both remembered outputs so the next player gets none; the current player is only
     * detached from its SurfaceHolder, through setDisplay(null).
     */
    public void clearDisplay() {
        surfaceHolder = null;
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    /**
     * 释放当前播放器，新建播放器并异步准备 path
     */
    public void setDataSource(String path) {
        PlayerLog.info(tag, "setDataSource: path = " + path + ", playerType = " + playerType);
        // Release first, which unhooks this controller from the old player and frees it before a
        // new one is built.
        release();
        dataSource = path;
        player = playerType == 2 ? new MediaPlayer_ALi() : new MediaPlayer_M(context);
        player.setPlayerListener(this);
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        } else if (surface != null) {
            player.setSurface(surface);
        }
        player.setDataSource(path);
        // State 1 is set before prepareAsync, so isPlayable stays false and start, seekTo and
        // getDuration do nothing until onPrepared.
        playState = 1;
        player.prepareAsync();
    }

    private boolean isPlayable() {
        // True for states 2, 3, 4 and 5; false for 0, 1 and -1, and whenever no player exists.
        return player != null && playState >= 2;
    }

    public boolean isPrepared() {
        return isPlayable();
    }

    public void start() {
        if (isPlayable()) {
            player.start();
            playState = 3;
        }
    }

    public void pause() {
        // Only a player that is really playing is paused, so a second pause leaves the state at 4
        // and lastPosition unchanged.
        if (isPlayable() && player.isPlaying()) {
            lastPosition = player.getCurrentPosition();
            player.pause();
            playState = 4;
        }
    }

    public void stop() {
        if (isPlayable()) {
            lastPosition = player.getCurrentPosition();
            player.stop();
            // The player is kept but the state drops to 0, so start, seekTo and position reads do
            // nothing until setDataSource prepares a source again.
            playState = 0;
        }
    }

    public void release() {
        if (player != null) {
            // The position is saved only from a prepared player; before preparation the read is
            // skipped.
            if (isPlayable()) {
                lastPosition = player.getCurrentPosition();
            }
            // The listener is cleared before release so this controller no longer receives the old
            // player's events.
            player.setPlayerListener(null);
            player.release();
            player = null;
        }
        playState = 0;
        bufferedPosition = 0;
    }

    public boolean seekTo(int msec) {
        if (isPlayable()) {
            // Returns true once the seek is handed to the player; the end of the seek is reported
            // later through onSeekComplete.
            player.seekTo(msec);
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        // Needs both state 3 and the player's own report, so a paused or completed player reads
        // false.
        return player != null && playState == 3 && player.isPlaying();
    }

    public int getPlayState() {
        return playState;
    }

    public long getCurrentPosition() {
        if (isPlayable()) {
            lastPosition = player.getCurrentPosition();
            return lastPosition;
        }
        // Returns 0 when not playable, while lastPosition keeps the last value read.
        return 0;
    }

    /**
     * 最后一次读到的播放位置，播放器释放后仍保留
     */
    public long getLastPosition() {
        return lastPosition;
    }

    public long getDuration() {
        return isPlayable() ? player.getDuration() : 0;
    }

    /**
     * 已缓冲到的位置（毫秒）
     */
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    public void enableKeepScreenOn() {
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(true);
        }
    }

    public void disableKeepScreenOn() {
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(false);
        }
    }

    @Override
    public void onPrepared(Object mp) {
        PlayerLog.info(tag, "onPrepared");
        // State 2 is set first so that the start call below passes isPlayable; the page's
        // onPrepared then already sees state 3.
        playState = 2;
        start();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(Object mp) {
        playState = 5;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onError(Object mp, int what, int extra) {
        PlayerLog.error(tag, "onError: what = " + what + ", extra = " + extra);
        // After an error isPlayable is false, so playback resumes only through a new
        // setDataSource; the source path goes to the page as the message.
        playState = -1;
        if (listener != null) {
            listener.onError(what, extra, dataSource);
        }
    }

    @Override
    public void onInfo(Object mp, int what, int extra) {
        if (listener != null) {
            // isPlayerInit tells the page whether a player currently exists.
            listener.onInfo(what, extra, player != null);
        }
    }

    /**
     * For MediaPlayer_M the percent becomes a millisecond position: a duration of 200000 and a
     * percent of 40 give 200000 * 40 / 100 = 80000. Because getDuration is 0 before preparation,
     * that case stores 0. Values from other players are stored as they come, while the page always
     * receives the raw value.
     */
    @Override
    public void onBufferingUpdate(Object mp, int percent) {
        // 系统播放器报百分比，阿里云播放器报已缓冲位置
        bufferedPosition = player instanceof MediaPlayer_M ? getDuration() * percent / 100 : percent;
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(Object mp) {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(Object mp, int width, int height, int sarNum, int sarDen) {
        if (listener != null) {
            listener.onVideoSizeChanged(width, height, sarNum, sarDen);
        }
    }
}

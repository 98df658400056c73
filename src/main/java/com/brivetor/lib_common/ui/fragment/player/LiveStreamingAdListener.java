/*
 * Turns player events into updates on a LiveStreamingAdFragment. When playback is prepared it
 * updates the UI and marks the fragment prepared. On completion it posts a delayed handler message
 * 19. Buffering and info events show or hide the progress bar. Errors record the play log both
 * before and after the error and extra codes are logged.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.media.MediaPlayer;
import android.util.Log;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayerController;

import app.util.LogUtils;

public class LiveStreamingAdListener extends FragmentPlayerListener {
    String tag = LiveStreamingAdListener.class.getSimpleName();

    LiveStreamingAdFragment fragment;
    /**
     * Keeps the concrete fragment type so the callbacks can reach its handler, player controller,
     * activity and UI methods.
     */
    public LiveStreamingAdListener(LiveStreamingAdFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onPrepared() {
        LogUtils.info(tag, "onPrepared: 已准备好资源文件，开始播放 " + "mSeekWhenPrepared =" + fragment.seekPosition);
        fragment.addKeepScreenOn();
        fragment.showHintName();
        fragment.hideProgressBar();
        fragment.startHideUi();
        fragment.prepared=true;
    }

    @Override
    public void onCompletion() {
        // Pending message 19 is cancelled first, so several completions in a row leave a single
        // message that fires 500 ms after the last one.
        HandlerUtils.cancelMessages(fragment.handler,19);
        HandlerUtils.sendDelayedMessage(fragment.handler, 19,500L);
    }

    @Override
    public void onBufferingUpdate(int i) {
        if(fragment!=null&&fragment.playerService!=null) {
            // Only the leiniao channel uses buffering updates; other channels ignore them.
            if(AppConfig.channel.equalsIgnoreCase("leiniao")){
                PlayerController playerService = fragment.playerService;
                if (playerService.playState == 2){
                    long currentTime = playerService.getCurrentPosition();
                    // i is treated as a buffered position in the same units as getCurrentPosition.
                    // For example, i = 5000 at position 3500 leaves 1500, which is at least 1000,
                    // so the progress bar is hidden.
                    int ms = i - (int) currentTime;
                    if (ms >= 1000){
                        fragment.hideProgressBar();
                        fragment.startHideUi();
                    }
                }

            }
        }
    }

    /**
     * The two switches only write debug lines and change no state; codes that are not listed
     * produce no output.
     */
    @Override
    public void onError(int what, int extra, String s) {
        super.onError(what, extra, s);
        ((BaseActivity)fragment.activity).baseRecorder.recordPlayLog();
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d(tag, "MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d(tag, "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: /* = 200 */
                Log.d(tag, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.d(tag, "MEDIA_ERROR_TIMED_OUT");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Log.d(tag, "MEDIA_ERROR_MALFORMED");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.d(tag, "MEDIA_ERROR_IO");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Log.d(tag, "MEDIA_ERROR_UNSUPPORTED");
                break;
        }
        // extra is matched against MEDIA_INFO constants, so only those values get a log line here.
        switch (extra) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                Log.d(tag, "MEDIA_INFO_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:/* = 800 */
                Log.d(tag, "MEDIA_INFO_BAD_INTERLEAVING");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.d(tag, "MEDIA_INFO_NOT_SEEKABLE");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.d(tag, "MEDIA_INFO_VIDEO_RENDERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d(tag, "MEDIA_INFO_BUFFERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d(tag, "MEDIA_INFO_BUFFERING_END");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: /* = 700 */
                Log.d(tag, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                Log.d(tag, "MEDIA_INFO_METADATA_UPDATE");
                break;
        }
        ((BaseActivity)fragment.activity).baseRecorder.recordPlayLog();
    }

    @Override
    public void onInfo(int what, int extra, boolean flag) {

        // Acts only when playState is 1 and flag is set. Any what other than BUFFERING_START hides
        // the bar and starts hiding the UI, including unrelated info codes.
        if(fragment.playerService.playState == 1&&flag)
        {
            if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                fragment.showProgressBar();
            }else {
                fragment.hideProgressBar();
                fragment.startHideUi();
            }
        }
    }
}

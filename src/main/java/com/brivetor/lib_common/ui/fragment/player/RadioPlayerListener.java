/*
 * Receives player callbacks for a radio play fragment and drives it. When a resource is prepared,
 * it announces the status, seeks to the saved progress, resumes playback, restarts the activity's
 * hide timer, logs the play and clears the saved state. Completion switches album, and a finished
 * seek pauses or resumes depending on the fragment's play state. The other callbacks do nothing.
 */
package com.brivetor.lib_common.ui.fragment.player;

import com.brivetor.lib_common.bean.vo.RadioPlayStatus;
import com.brivetor.lib_common.ui.activity.RadioPlayActivity;
import com.brivetor.lib_common.ui.fragment.radio.RadioBasePlayFragment;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.utils.PlayerLog;

import org.greenrobot.eventbus.EventBus;

public class RadioPlayerListener implements PlayerController.PlayerListener {

    protected String tag = RadioPlayerListener.class.getSimpleName();
    RadioBasePlayFragment fragment;

    @Override
    public void onError(int line1, int line2, String error) {

    }

    @Override
    public void onPrepared() {
        PlayerLog.debug(tag, "onPlayPrepared: 已准备好资源文件，开始播放");

        // The helper and the activity are both needed to read the saved progress.
        if (fragment == null || fragment.playHelper == null || fragment.getActivity() == null) return;

        int position = fragment.playHelper.getPlayProgressPosition(fragment.getActivity());

        fragment.playManager.getCurrentItem();
        EventBus.getDefault().post(new RadioPlayStatus("onPlayPrepared", fragment.getAlbumIndex(), fragment.playManager.getPosition()));
        // 设置断点播放;
        fragment.seekPosition = position - 1000;
        if (fragment.seekPosition > 1000) {
            fragment.seekTo(fragment.seekPosition);
        }
        fragment.resumePlayIfReady();

        if (fragment.getActivity() instanceof RadioPlayActivity) {
            RadioPlayActivity playActivity = (RadioPlayActivity) fragment.getActivity();
            playActivity.resetHideTimer();
        }
        // The play log is added and the saved state cleared only after the saved progress has been
        // read above.
        fragment.playHelper.addPlayLog();
        fragment.playHelper.clearState(fragment.getActivity());
    }

    @Override
    public void onCompletion() {
        fragment.switchAlbum(2);
    }

    @Override
    public void onSeekComplete() {
        // 播放状态为 11 时暂停，否则继续播放
        if (fragment.playState == 11) {
            fragment.pausePlayer();
        } else {
            fragment.resumePlayIfReady();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onInfo(int line1, int line2, boolean isHasPermission) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {

    }

    public RadioPlayerListener(RadioBasePlayFragment fragment) {
        this.fragment = fragment;
    }
}

package com.prisazo.ad.listener;

public interface AdPlayerListener {

    void onStart();

    /**
     * Playback position and duration are both given in whole seconds.
     */
    void onProgress(int positionSec, int durationSec);

    /**
     * @param isPlaying true or  false 暂停
     * @param state     播放状态
     */
    void onPlayStateChanged(boolean isPlaying, int state);

    void onCompletion();

    void onSeekComplete();

}

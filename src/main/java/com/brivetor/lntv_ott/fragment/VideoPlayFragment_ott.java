/*
 * Thin subclass of the shared video play fragment that builds its arguments from playback
 * parameters and changes how play/pause toggling reacts to the current state and position.
 */
package com.brivetor.lntv_ott.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivetor.lib_common.ui.fragment.player.VideoPlayFragment;
import com.brivetor.library_player.config.PlayerArgs;

public class VideoPlayFragment_ott extends VideoPlayFragment {
    /**
     * Packs every parameter into a Bundle under the matching PlayerArgs key and attaches it with
     * setArguments, so the base fragment can read them after creation or re-creation.
     */
    public static VideoPlayFragment_ott newInstance(String playURL, String playName, int playType, int startPlayTime, int startPlayIndex, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(PlayerArgs.PLAY_URL, playURL);
        bundle.putString(PlayerArgs.PLAY_NAME, playName);
        bundle.putInt(PlayerArgs.PLAY_TYPE, playType);
        bundle.putInt(PlayerArgs.START_PLAY_TIME, startPlayTime);
        bundle.putInt(PlayerArgs.START_PLAY_INDEX, startPlayIndex);
        bundle.putInt(PlayerArgs.POSITION, position);
        VideoPlayFragment_ott f = new VideoPlayFragment_ott();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void togglePlayPause() {
        // 10: playing, 11: paused
        if(playState==10 &&
                playerService.getCurrentPosition() > 1000L){
            // Pauses only after more than 1000 ms of playback; a toggle while in state 10 during
            // the first second does nothing.
            pausePlayback();
        }else if(playState==11){
            // Any state other than 10 or 11 falls through and is ignored.
            resumePlayback();
        }
    }
}

/*
 * Playback host that reads media arguments from the intent extras and places either the
 * live-streaming ad fragment or the player fragment into fl_root. The ad fragment is chosen only
 * when the media id equals PlayType.LIVE_STREAMING_AD; every other id, including a missing one,
 * gets the player. onPause copies the player's current position into lastPosition.
 */
package com.brivetor.lntv_ott.act;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.ui.fragment.player.LiveStreamingAdFragment;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.lntv_ott.R;
import com.brivetor.lntv_ott.fragment.VideoPlayFragment_ott;

/**
 * 视频播放页面Activity
 */
public class VideoActivity extends BaseActivity {

    // 本播放页面的Fragment，可以用于退出时获取播放位置
    private VideoPlayFragment_ott playFragment;

    private String mediaId = "";
    private String mediaType = "";
    private int startPosition = 0;
    private int lastPosition = 0;
    private int channelIndex = 0;
    private String resType = "";// 元素类型

    private void showVideoFragment() {
        // replace swaps out whatever fragment fl_root held, so running init again does not stack
        // players.
        playFragment = VideoPlayFragment_ott.newInstance(mediaId, mediaType, 1, startPosition, lastPosition,channelIndex);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_root, playFragment)
                .commit();
    }

    private void showAdFragment() {
        LiveStreamingAdFragment adFragment = LiveStreamingAdFragment.newInstance(mediaId, mediaType, 1,resType);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_root, adFragment)
                .commit();
    }

    @Override
    protected void init() {
        // Views left in fl_root are removed before a new fragment is added.
        super.init();
        ((ViewGroup)findViewById(R.id.fl_root)).removeAllViews();

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // With no extras, the empty and zero field defaults stay; with extras present, a
            // missing string key becomes null.
            mediaId = args.getString(PlayerArgKeys.MEDIA_ID);
            mediaType = args.getString(PlayerArgKeys.MEDIA_TYPE);
            // If a player fragment already exists, playback resumes from its current position
            // rather than from the extra.
            startPosition = playFragment!=null ? playFragment.currentPosition : args.getInt(PlayerArgKeys.START_POSITION);
            lastPosition = args.getInt(PlayerArgKeys.LAST_POSITION);
            channelIndex = args.getInt(PlayerArgKeys.CHANNEL_INDEX);
            resType=args.getString(PlayerArgKeys.RES_TYPE);
        }

        // 依据参数，创建Fragment
        if (PlayType.LIVE_STREAMING_AD.equals(mediaId)) {
            showAdFragment();
        } else {
            showVideoFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before init because init looks up fl_root, and authentication is
        // refreshed before the fragment is created.
        setContentView(R.layout.activity_video);
        AppCommon.getInstance().refreshAuth();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the latest position only when a player fragment exists; ad playback records
        // nothing.
        if(playFragment!=null){
            lastPosition=playFragment.currentPosition;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}

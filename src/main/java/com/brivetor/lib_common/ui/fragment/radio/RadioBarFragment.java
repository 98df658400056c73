/*
 * Bottom play bar of the radio page. It supplies the base player fragment's view slots and reacts
 * to visibility hints forwarded by the parent page. When its view is created it adds itself to the
 * shared PollScheduler and starts it, and onDestroy stops the scheduler. Each tick refreshes
 * progress and reruns the base hooks while the player state is 3 or 4. On its first visible hint
 * it restores the saved queue through playHelper, or fetches an album list when no type is saved.
 * Every visible hint toggles play or pause, hiding pauses, and onPause saves state.
 */
package com.brivetor.lib_common.ui.fragment.radio;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.req.TagAlbumListRequest;
import com.brivetor.lib_common.bean.response.AlbumResPBResponse;
import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.process.constant.ConstantCode;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

/**
 * 播放控制条
 */
public class RadioBarFragment extends RadioBasePlayFragment implements PollScheduler.TickListener {
    /**
     * Bottom play bar of the radio page. It refreshes progress on every PollScheduler tick.
     */
    private static final String TAG6 = RadioBarFragment.class.getSimpleName();
    /**
     * Last value from setUserVisibleHint; onPause saves state only while this is true.
     */
    private boolean visibleToUser;
    private SeekBar seekBar2;
    /**
     * Stays true until the first visible hint, and until then it blocks the delayed restore in
     * onResume.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and seekBar2 are set up before super.onCreateView runs, so any getter it
        // calls already sees them.
        rootView = inflater.inflate(R.layout.fragment_radio_bar, container, false);
        initEvents();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Restores the saved queue from playHelper. The album list and album index are applied first,
     * and playback then resumes at the saved position. Nothing plays when type or value is empty,
     * but the list and index may already have been applied.
     */
    private void toggleCollect() {
        if (getActivity() == null) {
            return;
        }
        String type = playHelper.getType3(getActivity());
        String value = playHelper.getValue(getActivity());
        int savePosition = playHelper.getPosition(getActivity());
        int playPosition = playHelper.getPlayProgressPosition(getActivity());
        int albumPosition1 = playHelper.getAlbumPosition(getActivity());
        List<AlbumResVo> data = playHelper.getAlbumList(getActivity());
        if (data != null) {
            setAlbumList(data);
        }
        // -1 means no album index was saved.
        if (albumPosition1 != -1) {
            setAlbumIndex(albumPosition1);
        }

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(value)) {
            return;
        }
        // Playback restarts from savePosition; playPosition is read only for the log line.
        playManager.play(type, value, savePosition);
        Log.e(TAG6, "type" + type + "value" + value + "savePostion" + savePosition + "playPostion" + playPosition);
    }

    /**
     * Fallback when nothing is saved: requests the first page of up to 100 items of resource type
     * 2 under a fixed tag. It plays the first returned album from position 0.
     */
    private void requestCollectData() {
        TagAlbumListRequest request = new TagAlbumListRequest();
        request.setTagId("29307");
        request.setPx(1);
        //（当前页数）
        request.setCur(1);
        //（每页返回数量）
        request.setPageSize(100);
        // 资源类型
        request.setResType(2);
        ApiClient.request(getActivity(), ApiUrls.TAG_ALBUM_LIST, "", request, new ResponseCallback<AlbumResPBResponse>(AlbumResPBResponse.class) {

            @Override
            public void onSuccess(AlbumResPBResponse response) {

                if ((response != null) && (response.getCode() == ConstantCode.code_success) && (response.getPb() != null)
                        && (response.getPb().getDataList() != null)) {
                    // An empty list still replaces the album list, but nothing is played.
                    if (!response.getPb().getDataList().isEmpty()) {
                        playManager.play(PlayType.ALBUM, response.getPb().getDataList().get(0).getCode(), 0);
                    }

                    if (response.getPb().getDataList() != null) {
                        setAlbumList(response.getPb().getDataList());
                    }
                    // Reapplies the current album index, if set, against the new list.
                    if (albumIndex != -1) {
                        setAlbumIndex(albumIndex);
                    }
                }
            }

        }, false);
    }

    /**
     * Each view getter repeats the lookup on every call, so these ids must exist in
     * fragment_radio_bar.
     */
    @Override
    protected TextView getEpisodeCountView() {
        return rootView.findViewById(R.id.tv_all_count);
    }

    @Override
    protected ImageView getCollectButton() {
        return rootView.findViewById(R.id.iv_collect);
    }

    @Override
    protected TextView getDurationView() {
        return rootView.findViewById(R.id.tv_seek_time);
    }

    @Override
    protected TextView getCurrentTimeView() {
        return rootView.findViewById(R.id.tv_show_time);
    }

    @Override
    protected ImageView getNextButton() {
        return rootView.findViewById(R.id.iv_play_next);
    }

    @Override
    protected ImageView getPlayButton() {
        return rootView.findViewById(R.id.iv_play_pause);
    }

    @Override
    protected ImageView getPrevButton() {
        return rootView.findViewById(R.id.iv_play_previous);
    }

    @Override
    protected ImageView getCloseButton() {
        return rootView.findViewById(R.id.iv_to_radio);
    }

    @Override
    protected SeekBar getSeekBar() {
        // Returns the bar cached in initEvents instead of looking it up again.
        return seekBar2;
    }

    /**
     * This layout has no hint or marquee view, so both of these getters return null.
     */
    @Override
    protected TextView getHintView() {
        return null;
    }

    @Override
    protected ScrollTextView getMarqueeView() {
        return null;
    }

    @Override
    protected ScrollTextView getTitleView() {
        return rootView.findViewById(R.id.tv_song_curr);
    }


    @Override
    protected String getPlayerTag() {
        // The player tag is the current user id.
        return UserUtils.getUserId();
    }

    /**
     * Needs rootView already inflated for the seek bar lookup, which is why onCreateView inflates
     * before calling it.
     */
    private void initEvents() {
        // PollScheduler is a shared singleton. It is started here and stopped in onDestroy.
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
        seekBar2 = rootView.findViewById(R.id.sb_seekBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG6, "onDestroy");
        PollScheduler.getInstance().stop();
    }

    @Override
    public void onTick() {
        // Only states 3 and 4 refresh progress and rerun the start and setup hooks; in other
        // states the bar is left unchanged.
        if (player.getPlayState() == 3 || player.getPlayState() == 4) {
            updateProgress();
            onStartHook();
            onSetupHook();
        }
    }

    /**
     * All three key handlers return false, so this bar never consumes a key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pausing happens on every onPause, whether or not the page is visible.
        if (player.isPlaying()) {
            player.pause();
            Log.e(TAG6, "暂停播放");
        }
        //广播暂停
        if (visibleToUser && (getAlbumList() != null && getAlbumList().size() > 0)) {
            // State is saved only while visible and with a non-empty album list loaded.
            if (playHelper != null) {
                playHelper.saveState();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("kw", "RadioBarFragment onResume");

        // The handler is created in onResume, so it posts to the main looper. After one second,
        // the queue is restored only once the first visible load has happened; before that,
        // setUserVisibleHint handles it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!firstLoad) {
                    toggleCollect();
                }
            }
        }, 1000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        if (isVisibleToUser) {
            // On the first visible hint, a stored type means the saved queue is restored;
            // otherwise the default album list is fetched. firstLoad is cleared either way, even
            // if the request later fails.
            if (firstLoad) {
                if (!TextUtils.isEmpty(playHelper.getType3(getActivity()))) {
                    toggleCollect();
                } else {
                    requestCollectData();
                }
                firstLoad = false;
            }

            if (player == null) {
                return;
            }
            // Runs on every visible hint, including the first one that just started loading.
            togglePlayPause();

        } else {
            // Hiding the page pauses playback if it is playing.
            if (player.isPlaying()) {
                player.pause();
                Log.e(TAG6, "暂停播放");
            }
        }
    }

}

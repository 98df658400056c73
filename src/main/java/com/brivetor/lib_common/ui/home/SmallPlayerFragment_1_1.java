/*
 * Runs a small embedded video player that tries its sources in order: the last resource played in
 * this process, the user's history list, a recommendation list fetched for the user, and finally a
 * list named by the fragment's "value" argument. Each fallback step goes through onHistoryMissing,
 * which uses playType to tell which source just failed. A poll scheduler tick saves the current
 * position in a static field, and after onResume the next playback start seeks back to it. The
 * position and the last resource are both static, so every instance shares them and they outlive
 * the fragment.
 */
package com.brivetor.lib_common.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.brivetor.lib_common.bean.response.ResListResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.fragment.recommend.RecommendProcess;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_view.indicators.LoadingView;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.core.DefaultPlayListManager;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.process.constant.ConstantValue;

import java.util.HashMap;
import java.util.Objects;

import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;
import app.util.LogUtils2;

public class SmallPlayerFragment_1_1 extends BasePlayFragment implements PollScheduler.TickListener {
    /**
     * Set by onResume and cleared once addKeepScreenOn has sought to the saved position, so the
     * seek happens at most once per resume.
     */
    private boolean resumePending;

    private LoadingView loadingView;
    private View bgView;
    /**
     * Static, so all instances share it; onTick writes only positive positions, so a player that
     * reports 0 leaves the last real value in place.
     */
    private static int playPosition;
    /**
     * A static copy of the resource seen in addKeepScreenOn; playLastOrHistory replays it directly
     * and skips the list lookups.
     */
    private static PlayResVo lastPlayRes;
    /**
     * Names the source being tried ("history", "_recommend" or the argument value);
     * onHistoryMissing branches on it.
     */
    private String playType;

    private boolean canResume() {
        // Only positions above 1000 are sought to; for example, a stored 800 leaves playback at
        // its start even after a resume.
        return resumePending && playPosition > 1000;
    }

    private void initVideoView() {
        ViewGroup llContainer = (ViewGroup) rootView.findViewById(R.id.fl_container);
        SurfaceView surfaceView = new SurfaceView(activity);
        // The surface is inserted at index 0, so it sits below any children already in the
        // container.
        llContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setSurfaceView(surfaceView);
        bgView = rootView.findViewById(R.id.view_bg_video);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
    }

    /**
     * Stays empty when there are no arguments or no "value" key, and the fallback chain then ends
     * with an error message.
     */
    private String initialValue = "";

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialValue = arguments.getString("value", "");
        }
    }

    /**
     * While resType is 2, the loading view is left as it is.
     */
    private void hideLoading() {
        if (resType == 2) {
            return;
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void initPlayer() {
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
        // The first attempt uses play mode 3; onHistoryMissing switches to mode 2 for every
        // fallback.
        playListManager.setPlayMode(3);
        initVideoView();
        readArguments();
        // This runs after readArguments, so initialValue is ready if the history path fails.
        playLastOrHistory();
    }

    private void onHistoryMissing() {
        LogUtils.info(logTag, "noHistoryData:mValue = " + playType);
        playListManager.setPlayMode(2);
        // Example chain: history fails and recommendations are requested; if that fails, playType
        // is "_recommend" and the argument list is tried; if that value is empty, or its list
        // fails with playType now set to it, the error branch runs.
        if ("history".equals(playType)) {
            playType = "_recommend";
            requestRecommend(UserUtils.getUserId());
        } else if ("_recommend".equals(playType) && !TextUtils.isEmpty(initialValue)) {
            playType = initialValue;
            playFromList();
        } else {
            showPlayError();
        }
    }

    private void showPlayError() {
        LogUtils2.showText(getContext(), getString(R.string.get_play_data_fail));
    }

    private void playFromList() {
        startPlayback("plist", playType = initialValue, 0);
    }

    private void playLastOrHistory() {
        if (lastPlayRes != null) {
            // The saved play time and the list manager's current token are passed, so the stored
            // resource resumes from its recorded time.
            handleMediaUrl(lastPlayRes.getPlayurl(), lastPlayRes.getTime(), playListManager.getToken());
        } else {
            playType = "history";
            startPlayback("plist", "history", 0);
        }
    }

    /**
     * While resType is 2, the loading view is left as it is.
     */
    private void showLoading() {
        if (resType == 2) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getPlayerKey() {
        return UserUtils.getUserId();
    }

    @Override
    public void initPlayerManager() {
        Log.i(logTag, "initPlayerManager: 初始化播放相关的类");
        playerService = new PlayerController(context);
        playListManager = new DefaultPlayListManager(activity, new Handler(),
                this, UserUtils.getUserId(), 30) {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageLoaded(boolean more, PageBean<ResVo> pageBean, int fromIndex) {
                // Every page load reaching this override is treated as a failure: a message is
                // shown and the next fallback source is tried.
                LogUtils2.showMessage(Objects.requireNonNull(SmallPlayerFragment_1_1.this.getContext()),
                        R.string.get_play_data_fail);
                onHistoryMissing();
            }

            @Override
            public void onPageChanged(boolean more, PageBean<ResVo> pageBean, int fromIndex) {
                // When the list being paged is the history list, a page change goes into the same
                // failure path instead of the default handling.
                if (!TextUtils.isEmpty(dataValue) && "history".equals(dataValue)) {
                    onPageLoaded(more, pageBean, fromIndex);
                } else {
                    super.onPageChanged(more, pageBean, fromIndex);
                }
            }
        };
        playerListener = new FragmentPlayerListener(this) {
            @Override
            public void onInfo(int mediaPlayer, int what, boolean mobile) {
                // 701: buffering started
                if (mediaPlayer == 701 && what == 0) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                // After a resource ends, the one saved by addKeepScreenOn is started again through
                // playLastOrHistory.
                playLastOrHistory();
            }
        };
    }

    @Override
    public void resetPlayback() {
        super.resetPlayback();
        bgView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void addKeepScreenOn() {
        // Returning early keeps lastPlayRes and the views unchanged until the player exists.
        if (playerService == null) {
            return;
        }
        // Every playback start overwrites the static last resource, which all instances share.
        lastPlayRes = playResVo;
        super.addKeepScreenOn();
        if (canPlay()) {
            bgView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
        if (canResume()) {
            resumePending = false;
            // For example, a saved position of 45000 is sought once after onResume; resumePending
            // is cleared first, so later starts do not seek again.
            seekTo(playPosition);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated before initPlayer because its findViewById calls need rootView.
        rootView = inflater.inflate(R.layout.fragment_small_player, container, false);
        initPlayer();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this listener is removed; the scheduler itself is not stopped here.
        PollScheduler.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePending = true;
    }

    @Override
    public void onTick() {
        PlayerController playerService = this.playerService;
        // Positions are recorded only while the player exists and the fragment is resumed.
        if (playerService != null && resumed) {
            long currentPosition = playerService.getCurrentPosition();
            if (currentPosition > 0) {
                SmallPlayerFragment_1_1.playPosition = (int) currentPosition;
            }
        }
    }

    private void requestRecommend(String userId) {
        playType = "_recommend";
        RecommendProcess process = new RecommendProcess();
        process.requestRecommend(ConstantValue.project, userId, 1, 30, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse response) {
                PageBean<ResVo> resList = response.getPb();
                HashMap<Integer, PageBean<ResVo>> pageBeanList = new HashMap<>();
                pageBeanList.put(Integer.valueOf(1), resList);
                // The response page is stored as page 1 before playback starts, so the
                // "_recommend" list plays from this data.
                SmallPlayerFragment_1_1.this.playListManager.setPageData(pageBeanList);
                startPlayback("plist", "_recommend", 0);
            }

            @Override
            public void onError(Exception p1) {
                super.onError(p1);
                // On error the page data is cleared and the fallback chain continues.
                playListManager.setPageData(null);
                onHistoryMissing();
            }
        });
    }
}

/*
 * Small embedded video player that, on creation, adds a TextureView or SurfaceView to fl_container
 * depending on AppConfig.sourceTag, reads the "type" and "value" arguments and starts playback.
 * With no arguments, it plays the cached PlayParamsCache entry for old users and otherwise the
 * first album of a location-based recommendation. SmallPlayHandler shows each load request in the
 * debug labels, and SmallPlayerEventListener restores cached progress once the player is prepared
 * and toggles the loading view on buffering. While the fragment is resumed on devices outside
 * isLowEndDevice, a PollScheduler tick every 10 seconds shows vpnIcon and stops ticking once
 * playback passes 180 seconds.
 */
package com.brivetor.lib_common.ui.fragment.small_player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.AlbumListResponse;
import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.Switches;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.utils.NetSpeedMonitor;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_view.indicators.LoadingView;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.core.DefaultPlayListManager;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.process.RecommandProcess;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;

/**
 * 小视频播放 fragment.
 */
public class SmallPlayerFragment_1_2 extends BasePlayFragment implements PollScheduler.TickListener{
    private View bgView;
    private LoadingView loadingView;
    private ImageView wonderfulIcon;
    private ImageView vpnIcon;
    private TextView typeText;
    private TextView valueText;
    private TextView positionText;
    private TextView errorText;
    private String playValue = "";
    private String playType = "";
    private boolean started = false;

    /**
     * Inserts the render view at index 0 so it sits beneath the overlay views in the container.
     */
    private void initViews() {
        if (ProjectItemValue.fengxing.item.equalsIgnoreCase(AppConfig.sourceTag)) {
            TextureView textureView = new TextureView(activity);
            FrameLayout container = rootView.findViewById(R.id.fl_container);
            container.addView(textureView,0,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    ,FrameLayout.LayoutParams.MATCH_PARENT));
            setTextureView(textureView);
        }else {
            SurfaceView surfaceView = new SurfaceView(activity);
            FrameLayout container = rootView.findViewById(R.id.fl_container);
            container.addView(surfaceView,0,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    ,FrameLayout.LayoutParams.MATCH_PARENT));
            setSurfaceView(surfaceView);
        }
        bgView = rootView.findViewById(R.id.view_bg_video);
        loadingView = rootView.findViewById(R.id.loading_view);
        wonderfulIcon = rootView.findViewById(R.id.iv_wonderful);
        vpnIcon = rootView.findViewById(R.id.iv_vpn);
        LinearLayout playInfo = rootView.findViewById(R.id.ll_play_info);
        typeText = rootView.findViewById(R.id.tv_type);
        valueText = rootView.findViewById(R.id.tv_value);
        positionText = rootView.findViewById(R.id.tv_position);
        errorText = rootView.findViewById(R.id.tv_error);

        // Hides the wonderful icon when hosted by AlbumDetailsActivity; the play-info debug block
        // is hidden unless Switches.enabled is set.
        if (getActivity() instanceof AlbumDetailsActivity) {
            wonderfulIcon.setVisibility(View.INVISIBLE);
        }

        if(!Switches.enabled) {
            playInfo.setVisibility(View.GONE);
        }
}

    /**
     * Missing arguments or keys leave playType and playValue as "", which playLittleVideo treats
     * as no explicit request.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if ( bundle != null) {
            playType = bundle.getString("type","");
            playValue = bundle.getString("value","");
        }
    }

    private void hideLoading() {
        // When resType is 2, the loading view is left as it is.
        if (resType == 2) {
            return;
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * initViews must run first because playLittleVideo and its fallbacks set the image of
     * wonderfulIcon.
     */
    private void setupAndPlay() {
        initViews();
        readArguments();
        playLittleVideo(playType,playValue,0);
    }

    /**
     * Uses ConstantValue.cip as the client IP, falling back to the device's local address when it
     * is empty, and plays the first returned album from position 0. A failed code, a null list or
     * an empty list plays nothing.
     */
    private void loadLocalHot() {
        Log.i(logTag, "loadLocalhot: 加载当地红剧");
        wonderfulIcon.setImageResource(R.mipmap.home_btn_recommend_nor);
        String ip = ConstantValue.cip;
        if (TextUtils.isEmpty(ip)) {
            ip = NetSpeedMonitor.getLocalIp();
        }
        new RecommandProcess().localhot(UserUtils.getUserId(), ConstantValue.project, ip, new ResponseCallback<AlbumListResponse>(AlbumListResponse.class) {
            @Override
            public void onSuccess(AlbumListResponse albumResponse) {
                if (albumResponse.getCode() != ConstantCode.code_success) {
                    return;
                }
                if (albumResponse.getAlbums() == null) {
                    return;
                }
                if (albumResponse.getAlbums().size() > 0) {
                    AlbumVo albumVo = albumResponse.getAlbums().get(0);
                    startPlayback(PlayType.ALBUM,albumVo.getCode(),0);
                }
            }
        });
    }

    /**
     * Seeks to the cached progress only when the cache names the same type, value and position as
     * the list now playing, and the progress lies more than 5 seconds from both ends. Example:
     * process 60000 with duration 300000 passes (5000 < 60000 < 295000), so it seeks and then
     * clears the cached progress to 0; process 3000 is ignored and stays cached.
     */
    private void restorePlayPosition() {
        PlayParamsCache instance = PlayParamsCache.getInstance(AppCommon.getInstance());
        if (!TextUtils.isEmpty(instance.getPlayType())
                && !TextUtils.isEmpty(instance.getPlayValue())
                && playListManager.getCurrentItem()!= null) {
            if (instance.getPlayType().equals(playListManager.getPlayType())
                    && instance.getPlayValue().equals(playListManager.getPlayValue())
                    && instance.getPosition() == playListManager.getPosition()) {
                long process = instance.getProcess();
                long duration = getDuration();
                if (process > 5000 && process < duration - 5000) {
                    seekTo((int) process);
                    instance.setProcess(0);
                }
            }
        }
    }

    /**
     * Same resType 2 exception as hideLoading.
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

    /**
     * Creates the controller, the list manager and the listener; the persisted MMKV flag
     * "MediaPlayerError1004" switches the controller's playerType to 2 before anything plays.
     */
    @Override
    public void initPlayerManager() {
        Log.i(logTag, "initPlayerManager: 初始化播放相关的类");
        playerService = new PlayerController(context);
        if (MMKV.defaultMMKV().getBoolean("MediaPlayerError1004", false)) {
            playerService.playerType = 2;
        }
        playListManager = new SmallPlayHandler(context, new Handler(), this, UserUtils.getUserId());
        playerListener = new SmallPlayerEventListener(this);
    }


    @Override
    public void reopenVideo() {
        if (!started) {
            started = true;
        }
    }

    /**
     * After the base reset, shows the background cover and the loading view again until
     * addKeepScreenOn hides them.
     */
    @Override
    public void resetPlayback() {
        super.resetPlayback();
        bgView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void addKeepScreenOn() {
        super.addKeepScreenOn();
        if (playerService == null) {
            return;
        }
        // Hides the cover and the loading view only when canPlay returns true; otherwise they stay
        // visible.
        if (canPlay()) {
            bgView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and rootView set before setupAndPlay, because initViews looks up
        // its views there.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_small_player, container, false);
        float playerHeight = getResources().getDimension(R.dimen.height_422);
        float playerWidth = getResources().getDimension(R.dimen.width_752);
        setupAndPlay();
        return rootView;
    }

    @Override
    public void onPause() {
        // Stops the tick listener so the 180-second check does not run while the fragment is
        // paused.
        clearKeepScreenOn();
        stopPlayerListening();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides vpnIcon and the cover and registers the tick listener again with a
        // 10-second period, since onPause removed it.
        vpnIcon.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
        if (!isLowEndDevice()) {
            PollScheduler.getInstance().addListener(this);
            PollScheduler.getInstance().setPeriod(10 * 1000L);
            PollScheduler.getInstance().start();
        }
    }

    /**
     * An empty type or value means no explicit request. Old users with a cached type replay that
     * entry with source type 3 from the cached position, and everyone else, or an empty cached
     * type, gets loadLocalHot. An explicit request plays with source type 1 at the given position.
     */
    public void playLittleVideo(String playType,String value,int position) {
        Log.i(logTag, "playLittleVideo: 开始播放小视频");
        playListManager.setSourceType(1);
        if (TextUtils.isEmpty(playType)
                || TextUtils.isEmpty(value)) {
            PlayParamsCache instance = PlayParamsCache.getInstance(AppCommon.getInstance());
            if (instance.isOldUser()) {
                String cp = instance.getPlayType(); //缓存的播放类型
                String cv = instance.getPlayValue();//缓存的播放值
                if (!TextUtils.isEmpty(cp)) {
                    wonderfulIcon.setImageResource(R.mipmap.home_btn_wonderful_nor);
                    playListManager.setSourceType(3);
                    startPlayback(cp, cv, instance.getPosition());
                } else {
                    loadLocalHot();
                }
            }else {
                loadLocalHot();
            }
        } else {
            startPlayback(playType,value,position);
        }
    }

    @Override
    public void setMediaSourceWithToken(String token, int type) {
        // Shows the cover and the loading view before the base class loads the new source.
        bgView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        super.setMediaSourceWithToken(token, type);
    }

    /**
     * Adds progress restore and loading-view handling on top of the base FragmentPlayerListener.
     */
    static class SmallPlayerEventListener extends FragmentPlayerListener {
        final SmallPlayerFragment_1_2 fragment;

        SmallPlayerEventListener(SmallPlayerFragment_1_2 fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            fragment.restorePlayPosition();
        }

        @Override
        public void onInfo(int action, int error, boolean isOpen) {
            // Acts only when isOpen is true; any info other than action 701 with error 0 hides the
            // loading view.
            if (isOpen) {
                // 701: buffering started
                if (action == 701 && error == 0) {
                    fragment.showLoading();
                }else {
                    fragment.hideLoading();
                }
            }
        }

        @Override
        public void onError(int action, int error, String isOpen) {
            super.onError(action, error, isOpen);
        }
    }

    private void showDebugInfo(String type,String value,String position,String error) {
        if (!Switches.enabled) {
            return;
        }
        typeText.setText("type: " + type);
        valueText.setText("value: " + value);
        positionText.setText("position: " + position);
        errorText.setText("error: " + error);
    }

    /**
     * Play list manager built with the fragment's user id; it shows each load request in the debug
     * labels before the base load runs.
     */
    static class SmallPlayHandler extends DefaultPlayListManager {

        final SmallPlayerFragment_1_2 fragment;

        SmallPlayHandler(Context context, Handler handler, SmallPlayerFragment_1_2 fragment, String userId) {
            super(context, handler, fragment, userId,7);
            this.fragment = fragment;
        }

        /**
         * Only logs, without calling the base page handling.
         */
        @Override
        public void onPageLoaded(boolean canTip, PageBean<ResVo> resVoPageBean,int pageIndex) {
            Log.i(tag, "getDataFailAfter: 小视频请求数据失败");
        }

        @Override
        public void startLoad(String type,String value, int position) {
            fragment.showDebugInfo(type,value,position+"","");
            super.startLoad(type,value, position);
        }
    }

    /**
     * Treats a device as low-end when Build.MODEL is empty or contains either listed substring;
     * such devices get no tick listener.
     */
    private boolean isLowEndDevice() {
        String deviceMode = Build.MODEL;
        return TextUtils.isEmpty(deviceMode)
                || deviceMode.contains("MStar")
                || deviceMode.contains("XGIMI");
    }

    private void stopPlayerListening() {
        if (!isLowEndDevice()) {
            PollScheduler.getInstance().removeListener(this);
            PollScheduler.getInstance().stop();
        }
    }

    /**
     * On each tick while playing, checks the elapsed position; past 180000 ms (3 minutes) it shows
     * vpnIcon, drops the keep-screen-on flag and stops further ticks until the next resume.
     */
    @Override
    public void onTick() {
        if (playerService.isPlaying()) {
            int playTime = (int) playerService.getCurrentPosition();
            if (playTime > 180000) {
                LogUtils.info(logTag,"update, Time: " + playTime +", playFreeTime = 180000");
                vpnIcon.setVisibility(View.VISIBLE);
                clearKeepScreenOn();
                stopPlayerListening();
            }
        }
    }
}

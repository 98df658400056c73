/*
 * Plays short videos in an embedded surface and enforces free-viewing limits for guests and
 * non-VIP members. Playback runs through the inherited controller and play-list manager built in
 * initPlayerManager, and PlaybackListener reacts to player events by restoring the resume position
 * from the server or from the local PlayParamsCache. PollScheduler ticks drive checkPlaybackLimit,
 * which either sends a guest to the login page or sets showGuide. showOrderGuide opens the VIP
 * dialog only after a playPay LoginPayStatues event arrives on EventBus. Before leaving for login
 * or ordering the fragment sets pendingPlay, and onResume uses it to reopen the media source.
 */
package com.brivetor.lib_common.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.req.LastPlayProcessRequest;
import com.brivetor.lib_common.bean.response.PlayProcessResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.bean.vo.SmallPlayStatus;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.pagerecord.ButtonId;
import com.brivetor.lib_common.ui.fragment.player.FreePlayLimiter;
import com.brivetor.lib_common.ui.fragment.player.PlayRecordReporter;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lib_common.view.dialogs.VipDialog;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.lib_view.indicators.LoadingView;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.core.DefaultPlayListManager;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.DateUtils;
import app.util.LogUtils;
import com.prisazo.ad.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 播放节目（正在播放、)页面
 */
public class WatchingVideoFragment extends BasePlayFragment implements PollScheduler.TickListener {
    /**
     * Holds a back reference to the fragment so its callbacks can read and change fragment state
     * such as seekPosition, the loading view and the play recorder.
     */
    static class PlaybackListener extends FragmentPlayerListener {
        WatchingVideoFragment fragment;

        public PlaybackListener(WatchingVideoFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void onCompletion() {
            // For a direct URL source only the loading view and the screen-on flag are handled;
            // any other play type fetches the saved progress and adds a play log.
            if (PlayType.URL.equals(fragment.playListManager.getPlayType())) {
                fragment.hideLoading();
                fragment.addKeepScreenOn();
            } else {
                fetchLastProgress();
                fragment.playRecorder.addPlayLogAndCache();
            }
        }

        @Override
        public void onStopped() {
            // Clears the stored progress for the current resource before the base handling runs;
            // this is skipped when no resource has been set.
            if (null != fragment && null != fragment.playResVo) {
                fragment.playRecorder.clearPlayProcess(fragment.playResVo.getCode());
            }
            super.onStopped();
        }

        /**
         * Asks the server for the last saved progress of the current item. The callback turns it
         * into seekPosition, falls back to the local cache, resets that cache and then seeks. No
         * request is sent when there is no manager or current item.
         */
        public void fetchLastProgress() {

            if (fragment.playListManager == null || fragment.playListManager.getCurrentItem() == null) {
                return;
            }
            fragment.hideLoading();
            String code = fragment.playListManager.getCurrentItem().getCode();
            LastPlayProcessRequest request = new LastPlayProcessRequest(
                    code);
            ApiClient.post(ApiUrls.LAST_PLAY_PROCESS, request, new ResponseCallback<PlayProcessResponse>(PlayProcessResponse.class) {

                @Override
                public void onSuccess(PlayProcessResponse entity) {
                    if (null == entity) {
                        return;
                    }
                    int process = entity.getProcess();
                    Log.e(tag,"小视频获取到此资源服务器播放进度"+process);
                    // Server progress is in seconds and becomes milliseconds only when no seek is
                    // already pending. Values from 0 to 5 leave the seek at 0. A VIP member
                    // resumes one second early, so process 30 gives 29000. A non-VIP on a list
                    // with free type 0 is capped at ConstantValue.timeFree seconds, and any other
                    // free type uses process times 1000.
                    if (fragment.seekPosition == 0) {
                        int resVoProcess = 0;
                        if (!TextUtils.isEmpty(UserSession.getMemberId()) && UserSession.isVipLogin()) {
                            if (process >= 0 && process <= 5) {
                            } else {
                                resVoProcess = (process - 1) * 1000;
                            }
                        } else {
                            if (fragment.playListManager.getFreeType() == 0) {
                                if (process >= 0 && process <= 5) {
                                } else {
                                    // Because 5 is caught above, this branch covers 6 up to
                                    // timeFree minus 1. For example, process 8 gives 8000 when
                                    // timeFree is above 8.
                                    if (process >= 5 && process < ConstantValue.timeFree) {
                                        resVoProcess = process * 1000;
                                    } else {
                                        resVoProcess = ConstantValue.timeFree * 1000;
                                    }
                                }
                            } else {
                                if (process >= 0 && process <= 5) {
                                } else {
                                    resVoProcess = process * 1000;
                                }
                            }
                        }
                        LogUtils.info(tag, "resVoProcess" + resVoProcess);
                        fragment.seekPosition = resVoProcess;
                    }

                    // Falls back to the locally cached progress only when the cached play value
                    // equals the current item's album code, so progress from another album is
                    // never applied.
                    if (fragment.seekPosition == 0) {
                        PlayParamsCache params = PlayParamsCache.getInstance(AppCommon.getInstance());
                        if (fragment.playListManager != null && fragment.playListManager.getCurrentItem() != null) {
                            String albumCode = fragment.playListManager.getCurrentItem().getAlbumCode();
                            if (!TextUtils.isEmpty(albumCode) && albumCode.equals(params.getPlayValue())) {
                                fragment.seekPosition = (int) params.getProcess();
                                LogUtils.info(tag, " localProcess " + (int) params.getProcess());
                            }

                        }

                    }
                    // The cache is reset and saved after every server reply, whether or not its
                    // progress was used.
                    PlayParamsCache.getInstance(AppCommon.getInstance()).resetParams();
                    PlayParamsCache.getInstance(AppCommon.getInstance()).saveParams();
                    EventBus eventBus = EventBus.getDefault();
                    if (fragment.playListManager.getCurrentItem() != null) {
                        eventBus.post(new SmallPlayStatus(fragment.playListManager.getCurrentItem().getAlbumCode()));
                    }
                    PlayerLog.info(tag,"onPlayPrepared: 已准备好资源文件，开始播放");
                    PlayerLog.info(tag,"mWatchingVideoFragment.mSeekWhenPrepared" + fragment.seekPosition);
                    // Seeks only for positions beyond five seconds, which matches the 0 to 5
                    // second range ignored above. seekPosition is then cleared so the seek is not
                    // repeated, while positions of 5000 or less stay in the field.
                    if (fragment.seekPosition > 5000) {
                        fragment.seekTo(fragment.seekPosition);
                        fragment.seekPosition = 0;
                    }
                    fragment.addKeepScreenOn();
                }
            });
        }

        @Override
        public void onInfo(int state, int extra, boolean isBuffer) {
            // Only buffering info is handled. The pair state 701 with extra 0 shows the loading
            // view, and every other buffering state hides it.
            if (isBuffer) {
                if (state == 701 && extra == 0) {
                    fragment.showLoadingUnlessLive();
                } else {
                    fragment.hideLoading();
                }
            }
        }

        @Override
        public void onError(int i, int i1, String s) {
            super.onError(i, i1, s);
        }
    }
    /**
     * Saves, clears and logs play progress for the current resource on pause, stop and completion,
     * and before the login redirect.
     */
    public PlayRecordReporter playRecorder = new PlayRecordReporter(this);
    /**
     * Counts PollScheduler ticks so that checkPlaybackLimit does its work only on every second
     * call.
     */
    private int tickCount = 0;

    /**
     * Set by checkPlaybackLimit while a non-VIP user is within the free time. showOrderGuide needs
     * it true and clears it when the dialog opens, and dismissing the dialog sets it again.
     */
    private boolean showGuide = false;
    private VipDialog guideDialog;
    /**
     * Set before leaving for login or ordering; onResume reopens playback when it is true and then
     * clears it.
     */
    public boolean pendingPlay;//要播放标志
    /**
     * Gates both the limit checks in onTick and the reopening of the video when the surface is
     * created.
     */
    private boolean playWhenReady;//控制器是否准备好
    private LoadingView loadingView;
    /**
     * Static, so it is shared by every instance; a non-zero value blocks further login redirects.
     * It is reset to 0 on each resume and when the guide dialog is cancelled or dismissed.
     */
    public static int loginPromptCount;
    /**
     * Bound to the looper of the thread that creates the fragment; its pending posts are removed
     * in onDestroyView.
     */
    private final Handler handler = new Handler();

    private void checkPlaybackLimit() {
        // Odd counts return early, so for tickCount values 1, 2, 3 and 4 the checks run only on 2
        // and 4.
        ++tickCount;
        if (tickCount % 2 != 0) {
            return;
        }
        if (playerService == null || !playerService.isPlaying()) {
            return;
        }
        // A guest past the free time is sent to login once until the counter is reset. The
        // runnable rechecks login state when it runs, saves progress and sets pendingPlay so
        // playback restarts on return.
        if (!UserSession.isLogin()){
            if (playerService.getCurrentPosition() > FreePlayLimiter.freeTimeMillis) {
                if (loginPromptCount == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!UserSession.isLogin()) {
                                if (playResVo != null) {
                                    playRecorder.updatePlayProcess(playResVo.getCode());
                                }
                                clearKeepScreenOn();
                                //跳转登录页面
                                pendingPlay = true;
                                MemberDelegate.open2LoginWeb(context, false);
                            }
                        }
                    });
                    // Counted when posting rather than when running, so a later tick cannot queue
                    // a second redirect before the first one runs.
                    loginPromptCount++;
                    return;
                }
            }
        }
        // Lists with free type 1, VIP members and users with free videos remaining are not limited
        // any further.
        if (playListManager.getFreeType() == 1) {
            return;
        }
        if (UserSession.isVipLogin()) {
            return;
        }
        if (FreePlayLimiter.freeVideoCount > 0) {
            return;
        }
        // Within the free time only showGuide is set; past it, the auth flow is started through
        // the application object.
        if (playerService.getCurrentPosition() < FreePlayLimiter.freeTimeMillis) {
            showGuide = true;
        } else {
            AppCommon.getInstance().startAuth("VideoActivity");
        }
    }


    /**
     * Clears screen-on even when no dialog is shown. The dialog opens only for a BaseActivity
     * host, while resumed, and with showGuide set.
     */
    private void showOrderGuide() {
        clearKeepScreenOn();
        if (activity instanceof BaseActivity && resumed && showGuide) {
            showGuide = false;
            ResVo currentResVo = playListManager.getCurrentItem();
            guideDialog = new VipDialog(activity, "video");
            guideDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    guideDialog.dismiss();
                    // Records the guide-frame click and sets pendingPlay so playback resumes after
                    // ordering. It then marks the pay log as an order and buys for the current
                    // item's code, or an empty code when there is no item.
                    PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity) activity).getPageOnclickRecordBean();
                    pageOnclickRecordBean.setButtonByName(ButtonId.buttonGuideFrame.byName);
                    pageOnclickRecordBean.setButtonName(ButtonId.buttonGuideFrame.name);
                    ((BaseActivity) activity).baseRecorder.sendClickLog(pageOnclickRecordBean);
                    pendingPlay = true;
                    PayLogManager.getInstance().getPayLog().doOrder = 1;
                    ((BaseActivity) activity).baseCommon.buyOrLogin(1, currentResVo != null ? currentResVo.getCode() : "");
                }

                @Override
                public void onCancel() {
                    loginPromptCount = 0;
                    guideDialog.dismiss();
                }
            });

            guideDialog.setElementClickListener(new VipDialog.ElementClickListener() {
                @Override
                public void onElementClick(ElementVo ele) {
                    guideDialog.dismiss();
                    // An element typed Android with value order, compared without case, starts the
                    // same order flow as confirm; any other element goes to the generic jump
                    // handler.
                    if ("Android".equalsIgnoreCase(ele.getEleType()) && "order".equalsIgnoreCase(ele.getEleValue())) {
                        pendingPlay = true;
                        PayLogManager.getInstance().getPayLog().doOrder = 1;
                        ((BaseActivity) activity).baseCommon.buyOrLogin(1, currentResVo != null ? currentResVo.getCode() : "");
                    } else {
                        ((BaseActivity) activity).baseCommon.jump(ele.getEleType(), ele.getEleValue(), ele.getResType());
                    }
                }
            });


            // Resets the login counter and re-arms showGuide so a later playPay event can show the
            // guide again.
            guideDialog.setOnDismissListener(dialog -> {
                loginPromptCount = 0;
                showGuide = true;
            });
            if (!guideDialog.isShowing()) {
                guideDialog.show();
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    protected String getPlayerKey() {
        return UserUtils.getUserId();
    }

    @Override
    public void initPlayerManager(){
        // Builds the controller first, then the list manager and listener, all stored in inherited
        // fields. The MMKV flag is_media_player, read as false when absent, selects player type 1.
        playerService = new PlayerController(context);
        if (MMKV.defaultMMKV().getBoolean("is_media_player", false)) {
            playerService.playerType = 1;
        }
        playListManager = new PageLoadCallback(context, new Handler(), this, ConstantValue.userId, playerType);
        playerListener = new PlaybackListener(this);
    }

    @Override
    public void resetPlayback() {
        // Shows the loading view whenever playback is reset.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void addKeepScreenOn() {
        super.addKeepScreenOn();
        if (playerService == null) {
            return;
        }
        // Hides the loading view only when canPlay allows it; otherwise the view stays as it was.
        if (canPlay()) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        // When resType is 2 the loading view is left as it is.
        if (resType == 2) {
            return;
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void resumePlayback() {
        // Restarts from the stored mediaSource. onResume calls this when pendingPlay was set
        // before leaving for login or ordering.
        showLoadingUnlessLive();
        // start prepare play
        openVideo(mediaSource);
        playState = 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onMemberCallBack receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_watching_video1, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any queued login redirect so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCallBack(LoginPayStatues statues) {
        if (null == statues) {
            return;
        }
        if ("playPay".equals(statues.mAction) && !UserSession.isVipLogin()) {
            showOrderGuide();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves progress for the current resource and stops the shared poll scheduler, so no limit
        // checks run while paused.
        clearKeepScreenOn();
        Log.e(logTag,"onPause");
        if (null != playResVo) {
            playRecorder.updatePlayProcess(playResVo.getCode());
        }
        PollScheduler.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers and restarts the scheduler on each resume, because onPause stops it.
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
        if (pendingPlay) {
            resumePlayback();
        }
        // Both flags are cleared after every resume, so a guest gets a fresh login prompt each
        // time the page returns.
        loginPromptCount = 0;
        pendingPlay = false;
    }
    public void showLoadingUnlessLive() {
        // Same resType rule as hideLoading: at 2 the view is not shown.
        if (resType == 2) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }
    /**
     * Adds a full-size SurfaceView at child index 0 of content_rl so it is drawn beneath the
     * container's other children. The view gets two callbacks: the one from setSurfaceView drives
     * the player, and this one only shows the loading view on creation.
     */
    private void bindViews(View v){
        loadingView = v.findViewById(R.id.loading_view);
        FrameLayout contentRl = v.findViewById(R.id.content_rl);
        SurfaceView surfaceView = new SurfaceView(activity);
        contentRl.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSurfaceView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                showLoadingUnlessLive();
            }

            @Override
            public void surfaceChanged(SurfaceHolder SurfaceHolder, int flag, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    /**
     * 播放影片
     */
    public void playLittleVideo(String playType, String playValue, int playProcess) {
        // A URL type plays the link directly in play mode 1 and shows a toast when the link is
        // empty. Any other type needs the list manager. Explicit type and value start playback
        // with source type 1; otherwise an old user's cached type, value and position are used
        // with source type 3. Nothing plays when neither source is available.
        LogUtils.info(logTag, "playLittleVideo: 开始播放小视频");
        if (PlayType.URL.equals(playType)) {
            if (TextUtils.isEmpty(playValue)) {
                ToastUtils.showToast(context, "播放链接为空", 0);
                return;
            }
            playListManager.setPlayType(playType);
            playListManager.setPlayValue(playValue);
            playListManager.setPlayMode(1);
            loadingView.setVisibility(View.VISIBLE);
            mediaSource = playValue;
            setMediaSource(playValue);
            playerService.start();
        } else {
            if (playListManager == null) {
                return;
            }
            playListManager.setSourceType(1);

            if (!TextUtils.isEmpty(playType) && !TextUtils.isEmpty(playValue)) {
                startPlayback(playType, playValue, playProcess);
            } else {
                PlayParamsCache playParams = PlayParamsCache.getInstance(AppCommon.getInstance());
                if (playParams.isOldUser()) {
                    //老用户需要获取存好的播放参数
                    String playTypeStr = playParams.getPlayType();
                    String playValueStr = playParams.getPlayValue();
                    if (!TextUtils.isEmpty(playTypeStr)) {
                        playListManager.setSourceType(3);
                        startPlayback(playTypeStr, playValueStr, playParams.getPosition());
                    }
                }
            }
        }

    }

    /**
     * Wires the surface lifecycle to the player. On creation the holder becomes the display, and
     * the video reopens if playWhenReady is set. On destruction the position is saved and the
     * player is stopped and released. Each step is timestamped in the shared play log.
     */
    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        PlayerLog.info(logTag, "setSurfaceView: 初始化surfaceView");
        PlayLogDataHolder.getInstance().getPlayLog().setSurfaceViewTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                PlayerLog.info(logTag, "surfaceCreated: 创建SurfaceHolder");
                surfaceReady = true;
                surfaceHolder = holder;
                if (playerService != null) {
                    playerService.setDisplay(holder);
                }
                if (playWhenReady) {
                    reopenVideo();
                }
                PlayLogDataHolder.getInstance().getPlayLog().surfaceCreatedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }

            @Override
            public void surfaceChanged(SurfaceHolder SurfaceHolder, int flag, int width, int height) {
                PlayerLog.info(logTag, "surfaceChanged: width = " + width + ", height = " + height + ", SurfaceHolder format = " + flag);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                PlayerLog.info(logTag, "surfaceDestroyed: 销毁SurfaceHolder");
                surfaceReady = false;
                surfaceHolder = null;
                // The current position is kept only when no seek is already pending, so a position
                // restored from the server is not overwritten before playback resumes.
                if (seekPosition <= 0) {
                    if (null != playerService)  {
                        seekPosition = (int)playerService.getCurrentPosition();
                    }
                }
                if (null != playerService) {
                    playerService.stop();
                }
               if (null != playerService) {
                   playerService.release();
               }
                PlayLogDataHolder.getInstance().getPlayLog().surfaceDestroyedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }
        });
    }

    @Override
    public void setMediaSourceWithToken(String mediaSource,int type){
        // Shows the loading view before the base class sets the tokenized source.
        loadingView.setVisibility(View.VISIBLE);
        super.setMediaSourceWithToken(mediaSource,type);
    }

    @Override
    public void onTick() {
        // Limits are checked only while playWhenReady is set and the player state is 3 or 4;
        // direct URL sources are never limited.
        if (playerService != null && playWhenReady
                && (playerService.getPlayState() == 3 || playerService.getPlayState() == 4)){
                    if (playListManager != null) {
                        if (PlayType.URL.equals(playListManager.getPlayType())) {
                            return;
                        }
                        checkPlaybackLimit();
                    }
        }
    }

    /**
     * List manager whose page-loaded callback is empty, so page results are ignored here.
     */
    static class PageLoadCallback extends DefaultPlayListManager {
        PageLoadCallback(Context context, Handler handler, WatchingVideoFragment fragment, String userId, int pageId) {
            super(context, handler, fragment, userId, pageId);
        }

        @Override
        public void onPageLoaded(boolean reset, PageBean<ResVo> result, int pageId) {

        }
    }
}

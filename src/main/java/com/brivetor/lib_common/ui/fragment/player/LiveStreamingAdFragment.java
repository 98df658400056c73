/*
 * Plays one stream URL, passed in the fragment arguments, on a SurfaceView, with a small overlay
 * of title, play or pause icon, loading indicator and a short hint text, driven by remote-control
 * keys. onCreateView inflates the layout and runs setUp, which binds the views, reads the
 * arguments and starts playback; the surface callback then reopens the video once a surface
 * exists. A back press hides the controls, exits on a second press while the exit hint is showing,
 * or else fetches popups and shows an ad dialog or the exit hint. PlayHandler, its posted
 * runnables and the UI flags all run on the main thread; playState 10 means playing and 11 paused.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DateUtils;
import app.util.LogUtils;
import com.prisazo.ad.util.ToastUtils;

import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.broadcast_receiver.manager.ReceiverRegistry;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.req.PopupListRequest;
import com.brivetor.lib_common.bean.response.PopupListResponse;
import com.brivetor.lib_common.bean.vo.PopupVo;
import com.brivetor.lib_common.config.Switches;
import com.brivetor.lib_common.data.source.PopupFeedbackDataSource;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.listener.AnimationListenerAdapter;
import com.brivetor.lib_common.listener.BooleanCallback;
import com.brivetor.lib_common.ui.fragment.player.splash.SplashOverlay;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.utils.NetSpeedMonitor;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.utils.ViewAnimator;
import com.brivetor.lib_common.view.ExitDialog.ExitDialogBuilder;
import com.brivetor.lib_common.view.ExitDialog.ExitDismissCallback;
import com.brivetor.library_base_project.key.KeyEventHandler;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.List;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

/**
 * Registered with PollScheduler on resume and as a network listener in setUp; onTick and
 * onFocusChange have empty bodies, so the work happens in key dispatch, click logging, the
 * BooleanCallback result and the player callbacks.
 */
public class LiveStreamingAdFragment extends BasePlayFragment implements PollScheduler.TickListener,
        KeyEventHandler, LiveAdView, View.OnClickListener, View.OnFocusChangeListener, BooleanCallback {

    private final String tag = LiveStreamingAdFragment.class.getSimpleName();
    /**
     * Holds the stream URL from INTENT_VALUE; it stays empty until readArguments runs and is then
     * copied into playUrl.
     */
    private String intentValue = "";
    private String intentType = "";
    /**
     * 播放器已准备好（LiveStreamingAdListener.onPrepared 设置）
     */
    public boolean prepared;
    public String title = "";
    protected boolean keepUiVisible = false;
    /**
     * Shared queue for every delayed UI task here; releaseHandler clears it and sets the field to
     * null in onDestroyView.
     */
    public PlayHandler handler = new PlayHandler();
    /**
     * Checked by hideControls, handleBack2 and hideUiAnimListener; hideControls resets it to false
     * before sliding the bars out.
     */
    private boolean uiShowing = false;
    /**
     * While true, hideProgressBar returns at once; hideProgressRunnable clears it again when the
     * player reports state 3.
     */
    private boolean progressLocked = false;
    /**
     * Makes showLoadingHint and showHintName fade bgHint only when its state actually changes, so
     * repeated calls don't restart the fade.
     */
    private boolean bgHintShown = false;
    private TextView hintName, operaName, operaName2, popText;
    private RelativeLayout playUi, bgHint, loadingView, playUiTop;
    public String playUrl;
    public TextureView textureView;
    public SurfaceView surfaceView;
    private ImageView playIcon;
    public SplashOverlay playerControls;
    private boolean ignoreKey;
    private ConstraintLayout settingLayout, bottomLayout;
    public boolean flagW;
    private View loadingBg;
    /**
     * When greater than zero, reopenVideo opens playUrl after a 1200 ms delay instead of using the
     * base class behaviour.
     */
    public int playOnSurfaceCreate;
    private NetSpeedMonitor netSpeedMonitor;
    /**
     * Refreshed from playListManager each time message 34 is handled.
     */
    public ResVo resVo;
    private int popupAction; // 窗口响应动作  0 未响应  1 继续观看  2 退出  3 点击

    /**
     * Copies the arguments into fields; with no Bundle the fields keep their defaults. Example:
     * newInstance(type, url, 0, name) gives playUrl equal to url and resType 1. TITLE is read
     * without a default, so a missing key leaves title null.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            intentType = arguments.getString(PlayerArgKeys.INTENT_TYPE, "");
            intentValue = arguments.getString(PlayerArgKeys.INTENT_VALUE, "");
            playUrl = intentValue;
            // The RES_TYPE argument is kept as resType; a missing value or 0 becomes 1. A value
            // of 2 suppresses the play and pause icons and the loading indicator.
            resType = arguments.getInt(PlayerArgKeys.RES_TYPE, 1);
            if (resType == 0) {
                resType = 1;
            }
            title = arguments.getString(PlayerArgKeys.TITLE);
        }
        LogUtils.info(tag, "getActivityBundle: " + "," +
                "    resType = " + resType + "," +
                "    intentValue = " + intentValue + "," +
                "    intentType = " + intentType);
    }

    /**
     * Runs 500 ms after message 41. It hides the loading indicator only if the player state is 3
     * at that moment, and clears progressLocked first so hideProgressBar is not blocked.
     */
    private final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("PlayerManager", "LLLLL已经隐藏====::" + playerService.getPlayState());
            if (playerService.getPlayState() == 3) {
                progressLocked = false;
                hideProgressBar();
            }
        }
    };

    public class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17: {
                    // Message 17 lets key input through again by clearing ignoreKey.
                    ignoreKey = false;
                    break;
                }
                case 18: {
                    handleBack();
                    break;
                }
                // The play log is written before switchMedia(2) changes the current item.
                case 19: {
                    ((BaseActivity) activity).baseRecorder.recordPlayLog();
                    switchMedia(2);
                    break;
                }
                case 27:
                    hideControls();
                    break;
                case 41: {
                    postHideProgress();
                    break;
                }
                // Takes the current list item, shows the title, samples the network speed for this
                // app's uid into the play log, then requests the item with msg.arg1. The speed
                // monitor is created on first use and then reused.
                case 34: {
                    resVo = playListManager.getCurrentItem();
                    Log.e("jc", "resVo" + new Gson().toJson(resVo));
                    updateTitle();
                    if (netSpeedMonitor == null) {
                        netSpeedMonitor = new NetSpeedMonitor();
                    }
                    PlayLogDataHolder.getInstance().getLogData().netSpeed = netSpeedMonitor.getNetSpeed(context.getApplicationInfo().uid);
                    requestPlayResVo(resVo, msg.arg1);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Removing the pending runnable first means a burst of 41 messages leads to a single state
     * check, 500 ms after the last one.
     */
    private void postHideProgress() {
        handler.removeCallbacks(hideProgressRunnable);
        handler.postDelayed(hideProgressRunnable, 500);
    }

    /**
     * Packs the four values under PlayerArgKeys so readArguments can read them back; a resType of
     * 0 is later turned into 1.
     */
    public static LiveStreamingAdFragment newInstance(String type, String value, int resType, String title) {
        Bundle arguments = new Bundle();
        arguments.putString(PlayerArgKeys.INTENT_TYPE, type);
        arguments.putString(PlayerArgKeys.INTENT_VALUE, value);
        arguments.putInt(PlayerArgKeys.RES_TYPE, resType);
        arguments.putString(PlayerArgKeys.TITLE, title);
        LiveStreamingAdFragment fragment = new LiveStreamingAdFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Order matters: bindViews creates the surface and finds the views, and readArguments sets
     * playUrl, before startPlayback uses both. The network listener added here is removed in
     * onDestroy.
     */
    private void setUp() {
        bindViews();
        readArguments();
        startPlayback();
        ReceiverRegistry.getInstance();
        ReceiverRegistry.getInstance().setNetworkListener(this);
    }

    /**
     * Drops every pending message and runnable, including popup hides and delayed reopens, before
     * the view goes away.
     */
    private void releaseHandler() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Requests the popups for position 3 and picks the one with the highest layer. The comparison
     * is strict and max starts at 0, so ties keep the earlier entry and, when no layer is above 0,
     * index 0 is used. Example: layers [2, 5, 5] select index 1.
     */
    private void requestPopup() {
        PopupListRequest request = new PopupListRequest();
        request.position = 3;
        new PopupFeedbackDataSource().getPopupList(request, new DataCallback<PopupListResponse>() {
            @Override
            public void onGetDataSuccess(PopupListResponse response) {
                List<PopupVo> popups = response.popups;
                if (popups != null && popups.size() > 0) {
                    int position = 0;
                    int max = 0;
                    for (int i = 0; i < response.popups.size(); i++) {
                        if (response.popups.get(i).layer > max) {
                            max = response.popups.get(i).layer;
                            position = i;
                        }
                    }
                    PopupVo vo = response.getPopups().get(position);
                    // With rule 1 the ad appears only the first time for a given DateUtils.now()
                    // value and element id, as recorded in MMKV; later back presses get the exit
                    // hint instead.
                    if (vo.rule == 1) {
                        if (MMKV.defaultMMKV().getBoolean(DateUtils.now() + vo.getEleId(), false)) {
                            showPopupText(getString(R.string.dialog_tag_play_exit));
                        } else {
                            MMKV.defaultMMKV().encode(DateUtils.now() + vo.getEleId(), true);
                            showPopupAd(vo);
                        }
                    } else {
                        showPopupAd(vo);
                    }
                } else {
                    // An empty list, like a failed request below, shows the exit hint, so the next
                    // back press leaves through handleBack2.
                    showPopupText(getString(R.string.dialog_tag_play_exit));
                }
            }

            @Override
            public void onFailed(String msg) {
                showPopupText(getString(R.string.dialog_tag_play_exit));
            }
        });
    }

    /**
     * Used by resetPlayback and setMediaSourceWithToken: shows the icon for the current state,
     * puts placeholder dashes in both title views and shows the loading hint.
     */
    private void resetPlayState() {
        applyPlayState(playState);
        operaName.setText("- - - - -");
        operaName2.setText("- - - - -");
        showLoadingHint();
    }

    private void updateTitle() {
        operaName.setText(title);
        operaName2.setText(title);
        hintName.setText(title);
    }

    /**
     * Fades the icon out over 2.5 s; when the fade ends the icon stays visible only if playback is
     * paused (state 11) and is hidden otherwise.
     */
    private void fadeOutPlayIcon() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(2500);
        playIcon.startAnimation(animation);
        animation.start();
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (playState == 11) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Nothing is shown for resType 2; otherwise any running fade is stopped so the play icon stays
     * fully visible.
     */
    private void showPlayIcon() {
        if (resType == 2) {
            return;
        }
        playIcon.clearAnimation();
        playIcon.setImageResource(R.mipmap.icon_play_start_big);
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps to the pause image and starts the fade only when the icon is already visible, so a
     * resume with the icon hidden shows nothing.
     */
    private void showPauseIcon() {
        if (resType == 2) {
            return;
        }
        if (playIcon.getVisibility() != View.INVISIBLE && playIcon.getVisibility() != View.GONE) {
            playIcon.clearAnimation();
            playIcon.setImageResource(R.mipmap.icon_play_pause_big);
            playIcon.setVisibility(View.VISIBLE);
            fadeOutPlayIcon();
        }
    }

    /**
     * Counterpart of showHintName: shows the loading indicator, hides the first title view and
     * fades bgHint in once.
     */
    private void showLoadingHint() {
        showProgressBar();
        operaName.setVisibility(View.INVISIBLE);
        if (!bgHintShown) {
            bgHintShown = true;
            bgHint.clearAnimation();
            ViewAnimator.fade(bgHint, true);
        }
    }

    /**
     * With an empty URL a toast is shown and the host activity is finished instead of starting the
     * player.
     */
    private void startPlayback() {
        settingLayout.setVisibility(View.GONE);
        playUi.setVisibility(View.GONE);
        updateTitle();
        if (!TextUtils.isEmpty(playUrl)) {
            setMediaSource(playUrl);
            playerService.start();
        } else {
            ToastUtils.showToast(context, "播放链接失效，请退出重试", Toast.LENGTH_LONG);
            getActivity().finish();
        }
    }

    /**
     * Visible controls are hidden first. A back press while the exit hint is visible leaves the
     * player; the hint is recognised by the tag that showPopupText stores. Any other back press
     * starts the popup request.
     */
    private void handleBack2() {
        if (uiShowing) {
            hideControls();
        } else if (keepUiVisible) {
            hideControls();
        } else if (popText.getVisibility() == View.VISIBLE && getString(R.string.dialog_tag_play_exit).equals(popText.getTag(R.id.tag_pop_text_first))) {
            handleBack();
        } else {
            requestPopup();
        }
    }

    /**
     * createVideoView runs here so the video surface and its holder callback exist before
     * startPlayback calls the player.
     */
    private void bindViews() {
        settingLayout = rootView.findViewById(R.id.rl_play_setting);
        createVideoView();
        operaName = rootView.findViewById(R.id.tv_opera_name);
        operaName2 = rootView.findViewById(R.id.tv_opera_name2);
        bgHint = rootView.findViewById(R.id.rl_bg_hint);
        loadingView = rootView.findViewById(R.id.rl_loading_view);
        TextView textViewSpeed = rootView.findViewById(R.id.tv_net_speed);
        popText = rootView.findViewById(R.id.tv_pop_text);
        playIcon = rootView.findViewById(R.id.iv_play_icon);
        playUi = rootView.findViewById(R.id.rl_play_ui);
        playUiTop = rootView.findViewById(R.id.rl_play_ui_top);
        bottomLayout = rootView.findViewById(R.id.cl_ui_bottom);
        hintName = rootView.findViewById(R.id.text_view_play_hint_name);
        loadingBg = rootView.findViewById(R.id.loading_bg);
        playerControls = new SplashOverlay(rootView);
    }

    /**
     * Restarts playback from playUrl whatever the boolean value is.
     */
    @Override
    public void onResult(boolean b) {
        setMediaSource(playUrl);
        playerService.start();
    }

    @Override
    public void playNextIndex() {
        super.playNextIndex();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void resetPlayback() {
        super.resetPlayback();
        resetPlayState();
    }

    public void createVideoView() {
        Log.d("==>", "model is " + Build.MODEL);
        if (!TextUtils.isEmpty(null) && ((String) null).contains("MagicBox")) {
            Log.d("==>", "is magic box");
            textureView = new TextureView(context);
            RelativeLayout.LayoutParams params_surface = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textureView.setLayoutParams(params_surface);
            ((ViewGroup) rootView).addView(textureView, 1);
            setTextureView(textureView);
        } else {
            // The SurfaceView fills the root and is inserted as child 1, so it draws above child 0
            // and below the children after it; setSurfaceView then attaches the holder callback.
            surfaceView = new SurfaceView(context);
            RelativeLayout.LayoutParams params_surface = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(params_surface);
            ((ViewGroup) rootView).addView(surfaceView, 1);
            setSurfaceView(surfaceView);
        }
    }

    /**
     * The bars slide out only while uiShowing is true, but hideUiRunnable is posted in either
     * case, so 500 ms later the bars and settings are set to GONE unless keepUiVisible is true.
     */
    public void hideControls() {
        if (uiShowing) {
            uiShowing = false;
            bottomLayout.clearAnimation();
            ViewAnimator.slide(bottomLayout, "down", "end", null);
            playUiTop.clearAnimation();
            ViewAnimator.slide(playUiTop, "up", "end", null);
            playUi.setVisibility(View.GONE);
        }

        handler.postDelayed(hideUiRunnable, 500);
    }

    @Override
    protected String getPlayerKey() {
        // The player key is the current user id from UserUtils.
        return UserUtils.getUserId();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    /**
     * Only states 10 and 11 toggle; any other playState leaves this call with no effect.
     */
    protected void playOrPauseMedia() {
        LogUtils.info(tag, "playOrPauseMedia: ");
        if (playState == 10) {
            pauseMedia();
        } else if (playState == 11) {
            resumeMedia();
        }
    }

    /**
     * The text is the same for every tag; the tag is kept on the view under the first key so
     * handleBack2 can spot the exit hint. The hide task is kept under the second key and reused,
     * so showing again cancels the old timer: 2000 ms for exit, 5000 ms for seek, 2000 ms
     * otherwise.
     */
    private void showPopupText(String tag) {
        popText.setText("再按一次，退出播放");
        popText.setTag(R.id.tag_pop_text_first, tag);
        popText.setVisibility(View.VISIBLE);
        int duration;
        if (getString(R.string.dialog_tag_play_exit).equals(tag)) {
            duration = 2000;
        } else if (getString(R.string.dialog_tag_seek).equals(tag)) {
            duration = 5000;
        } else {
            duration = 2000;
        }
        Runnable task = (Runnable) popText.getTag(R.id.tag_pop_text_second);
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    popText.setVisibility(View.GONE);
                }
            };
        }
        popText.setTag(R.id.tag_pop_text_second, task);
        handler.removeCallbacks(task);
        handler.postDelayed(task, duration);
    }

    /**
     * When backmain is set and neither albumArtist nor epgRun is set, the flag is cleared and the
     * home screen opened before the activity finishes, so this redirect happens once per flag.
     */
    @Override
    public void handleBack() {
        clearKeepScreenOn();
        if (MMKV.defaultMMKV().getBoolean("backmain", false) && !MMKV.defaultMMKV().getBoolean("albumArtist", false) && !MMKV.defaultMMKV().getBoolean("epgRun", false)) {
            Log.e("backmain", " VideoPlayFragment => openHomeActivity ");
            MMKV.defaultMMKV().encode("backmain", false);
            AppCommon.getInstance().createActivityHelper(activity).openHomeActivity();
        }
        activity.finish();
    }

    /**
     * Skipped for resType 2; the visibility check keeps repeated calls from logging again.
     */
    public void showProgressBar() {
        if (resType == 2) {
            return;
        }
        if (loadingView.getVisibility() != View.VISIBLE) {
            Log.i(tag, "showProgressBar: 展示缓存圈");
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets state 11, lets the screen turn off and shows the play icon through applyPlayState.
     */
    public void pauseMedia() {
        playState = 11;
        clearKeepScreenOn();
        applyPlayState(playState);
    }

    /**
     * Undoes showLoadingHint: shows the title and fades bgHint out only if showLoadingHint had
     * faded it in.
     */
    public void showHintName() {
        operaName.setVisibility(View.VISIBLE);
        if (bgHintShown) {
            bgHintShown = false;
            bgHint.clearAnimation();
            ViewAnimator.fade(bgHint, false);
        }
    }

    @Override
    public void playPreviousMedia() {
        super.playPreviousMedia();
    }

    /**
     * Sends the host activity's page click record; the host must be a BaseActivity.
     */
    @Override
    public void onClick(View view) {
        PageOnclickRecordBean bean = ((BaseActivity) activity).getPageOnclickRecordBean();
        ((BaseActivity) activity).baseRecorder.sendClickLog(bean);
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public void switchMedia(int direction) {
        super.switchMedia(direction);
    }

    /**
     * Blocked while progressLocked is true or resType is 2; otherwise it hides the loading
     * background together with the indicator.
     */
    public void hideProgressBar() {
        if (progressLocked) {
            return;
        }
        if (resType == 2) {
            return;
        }
        if (loadingView.getVisibility() != View.GONE) {
            Log.i(tag, "hideNullProgressBar: 隐藏缓存圈");
            loadingBg.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTick() {

    }

    /**
     * rootView must be assigned before setUp, because bindViews looks up every view through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_live_streaming_ad, container, false);
        setUp();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverRegistry.getInstance().removeNetworkListener(this);
    }

    /**
     * The pay log is written only when doOrder is 1 or more; the handler is released before the
     * base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        LogUtils.error(tag, " doOrder = " + PayLogManager.getInstance().getPayLog().doOrder);
        if (PayLogManager.getInstance().getPayLog().doOrder >= 1) {
            ((BaseActivity) activity).baseRecorder.recordPayLog();
        }
        releaseHandler();
        super.onDestroyView();
    }

    /**
     * Stopping the scheduler here pairs with the listener add and start in onResume.
     */
    @Override
    public void onPause() {
        clearKeepScreenOn();
        PollScheduler.getInstance().stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
    }

    /**
     * A play log is written every time the fragment stops.
     */
    @Override
    public void onStop() {
        ((BaseActivity) activity).baseRecorder.recordPlayLog();
        super.onStop();
    }

    /**
     * playerType becomes 1 when the is_media_player flag in MMKV is true; otherwise
     * PlayerController keeps its own default. The listener gets this fragment for its callbacks.
     */
    @Override
    public void initPlayerManager() {
        Log.i(tag, "initPlayerManager: 初始化播放相关的类");
        playerService = new PlayerController(context);
        if (MMKV.defaultMMKV().getBoolean("is_media_player", false)) {
            playerService.playerType = 1;
        }
        playerListener = new LiveStreamingAdListener(this);
    }

    /**
     * Called from surfaceCreated; a positive playOnSurfaceCreate delays the open by 1200 ms on the
     * shared handler, which releaseHandler cancels if the view is destroyed first.
     */
    @Override
    public void reopenVideo() {
        LogUtils.error(tag, " playOnSurfaceCreate = " + playOnSurfaceCreate);
        if (playOnSurfaceCreate > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openVideo(playUrl);
                }
            }, 1200);
        } else {
            super.reopenVideo();
        }
    }

    @Override
    public void seekTo(int ms) {
        super.seekTo(ms);
    }

    /**
     * Maps playing (10) to the pause icon and paused (11) to the play icon; any other value
     * changes nothing.
     */
    private void applyPlayState(int playState) {
        if (playState == 10) {
            showPauseIcon();
        } else if (playState == 11) {
            showPlayIcon();
        }
    }

    /**
     * Sets state 10, hides the loading indicator, keeps the screen on and shows the fading pause
     * icon.
     */
    public void resumeMedia() {
        playState = 10;
        hideProgressBar();
        addKeepScreenOn();
        applyPlayState(playState);
        hideProgressBar();
    }

    /**
     * Records timing stamps in the play log. surfaceCreated hands the holder to the player and
     * reopens the video. surfaceDestroyed stores the current position only if none is stored yet
     * (seekPosition of 0 or less), then stops and releases the player, so the position survives
     * for the next reopen.
     */
    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        PlayerLog.info(tag, "setSurfaceView: 初始化surfaceView");
        PlayLogDataHolder.getInstance().getLogData().setSurfaceViewTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                PlayerLog.info(tag, "surfaceCreated: 创建SurfaceHolder");
                surfaceReady = true;
                LiveStreamingAdFragment.this.surfaceHolder = holder;
                if (null != playerService) {
                    playerService.setDisplay(holder);
                }
                reopenVideo();
                PlayLogDataHolder.getInstance().getLogData().surfaceCreatedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                PlayerLog.info(tag, "surfaceChanged: width = " + width + ", height = " + height + ", SurfaceHolder format = " + format);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                PlayerLog.info(tag, "surfaceDestroyed: 销毁SurfaceHolder");
                surfaceReady = false;
                LiveStreamingAdFragment.this.surfaceHolder = null;
                if (seekPosition <= 0) {
                    if (null != playerService) {
                        seekPosition = (int) playerService.getCurrentPosition();
                    }
                }
                if (null != playerService) {
                    playerService.stop();
                }
                if (null != playerService) {
                    playerService.release();
                }
                PlayLogDataHolder.getInstance().getLogData().surfaceDestroyedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }
        });
    }

    /**
     * The overlay is reset and the title shown first; the URL goes to the base class only while
     * Switches.active is false.
     */
    @Override
    public void setMediaSourceWithToken(String url, int playResType) {
        resetPlayState();
        updateTitle();
        if (!Switches.active) {
            super.setMediaSourceWithToken(url, playResType);
        }
    }

    /**
     * popupAction starts at 0 for each dialog. On dismiss the screen is kept on again only for 0
     * (no answer) or 1 (continue), not after exit (2) or a content click (3). The negative button
     * dismisses and then leaves through handleBack.
     */
    private void showPopupAd(PopupVo vo) {
        if (vo == null) {
            return;
        }
        popupAction = 0;
        clearKeepScreenOn();
        ExitDialogBuilder builder = new ExitDialogBuilder(context);
        builder.setImageUrl(vo.image);
        builder.setMessage(vo.imgFocus);
        builder.setDismissCallback(new ExitDismissCallback() {
            @Override
            public void onDismissed() {
                if (popupAction <= 1) {
                    addKeepScreenOn();
                }
            }
        });
        builder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupAction = 3;
                ((BaseActivity) activity).baseCommon.jumpToPopup(vo);
            }
        });
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popupAction = 2;
                dialog.dismiss();
                handleBack();
            }
        });
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popupAction = 1;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Only key-down events are handled. If playerControls.hideTips returns true the key is used up
     * by that alone; back goes to handleBack2 and centre or enter toggles play and pause; other
     * keys return false.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (playerControls.hideTips()) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                handleBack2();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                playOrPauseMedia();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Posted by hideControls; it forces the top bar, bottom bar and settings to GONE with
     * animations cleared, unless keepUiVisible is set by the time it runs.
     */
    private final Runnable hideUiRunnable = new Runnable() {
        @Override
        public void run() {
            if (!keepUiVisible) {
                playUiTop.clearAnimation();
                bottomLayout.clearAnimation();
                settingLayout.clearAnimation();
                bottomLayout.setVisibility(View.GONE);
                playUiTop.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
            }
        }
    };

    private AnimationListenerAdapter hideUiAnimListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (!uiShowing) {
                if (playUiTop.getVisibility() == View.VISIBLE || bottomLayout.getVisibility() == View.VISIBLE) {
                    playUiTop.clearAnimation();
                    playUiTop.setVisibility(View.GONE);
                    bottomLayout.clearAnimation();
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Sends message 41, which leads to the delayed hideProgressRunnable check.
     */
    public void startHideUi() {
        Log.e("PlayerManager", "kkkkkk开始隐藏");
        HandlerUtils.sendEmpty(handler, 41);
    }
}

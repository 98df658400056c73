/*
 * Runs full-screen playback of a list of videos on a remote-driven screen, with trial limits,
 * favourites, exit popups and a switch between two player engines. The base fragment's player and
 * list loader are built in initPlayerManager, and onCreateView then finds the views, loads the
 * favourites list and starts playback from the fragment arguments. When the render surface is
 * created, the player is attached and the video reopened. Message 34 on PlayHandler loads the
 * current item's details, saved progress and play URL. PollScheduler ticks refresh the seek bar,
 * time text, trial checks and charge tips, and dispatchKeyEvent, onKeyDown and onKeyUp turn remote
 * keys into seeking, item switching and control toggling.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.req.user.store.StoreDelRequest;
import com.brivetor.lib_common.bean.req.StoreResListRequest;
import com.dr.iptv.msg.res.user.store.StoreAddResponse;
import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.broadcast_receiver.manager.ReceiverRegistry;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.req.LastPlayProcessRequest;
import com.brivetor.lib_common.bean.req.PopupListRequest;
import com.brivetor.lib_common.bean.req.StoreAddRequest;
import com.brivetor.lib_common.bean.response.PlayProcessResponse;
import com.brivetor.lib_common.bean.response.PopupListResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.HashMapResPlayUrl;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.bean.vo.PopupVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.Switches;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.source.PopupFeedbackDataSource;
import com.brivetor.lib_common.listener.AnimationListenerAdapter;
import com.brivetor.lib_common.listener.BooleanCallback;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.ui.collect.presenter.ResultCallback;
import com.brivetor.lib_common.ui.fragment.player.splash.SplashLauncher;
import com.brivetor.lib_common.ui.fragment.player.splash.SplashOverlay;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.utils.NetSpeedMonitor;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.utils.ViewAnimator;
import com.brivetor.lib_common.utils.key.KeyCodeHelper;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lib_common.view.dialogs.VipDialog;
import com.brivetor.lib_common.view.ExitDialog.ExitDialogBuilder;
import com.brivetor.lib_common.view.ExitDialog.ExitDismissCallback;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.library_base_project.key.KeyEventHandler;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.TaggedRunnable;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.LogUtils2;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;
import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

/**
 * Fragment that is also its own tick listener (onTick), key handler (dispatchKeyEvent, onKeyDown,
 * onKeyUp), click and focus listener, and network-state callback (onResult, registered in
 * setupUi). Most state lives in fields shared by these entry points. Nearly all view fields are
 * filled in findViews, so no method that touches views may run before onCreateView.
 */
public class VideoPlayFragment extends BasePlayFragment implements PollScheduler.TickListener, KeyEventHandler, PlayerInterface, View.OnClickListener, View.OnFocusChangeListener, BooleanCallback {
    /**
     * 1 after the trial limit has been reached once
     */
    public static int previewState;
    /**
     * 底部视频选集控件
     */
    private RecyclerView videoListView;
    /**
     * A new VipDialog is created each time showOrderDialog passes its gates; the field lets the
     * listeners dismiss the instance they belong to.
     */
    private VipDialog orderDialog;
    /**
     * 顶部视频片名部分
     */
    private RelativeLayout topControlLayout;
    /**
     * Set by restartPlayer to the position at the moment of a player switch; while it is positive,
     * reopenVideo reopens the source after a delay instead of calling the base reopen.
     */
    public int resumeSeekTime;
    private ImageView playIconView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    /**
     * These four debug views and their layout are only filled by updateDebugInfo while
     * Switches.enabled is true; findViews hides the layout otherwise.
     */
    TextView typeTextView;
    private SeekBar progressSeekBar;
    TextView valueTextView;
    private TextView timeTextView;
    TextView positionTextView;
    private RelativeLayout hintBgLayout;
    TextView errorTextView;
    private RelativeLayout loadingLayout;
    /**
     * 当前帧显示时间
     */
    private TextView seekTimeTextView;
    private TextView hintNameTextView;
    private TextView netSpeedTextView;
    /**
     * Created lazily, either by updateNetSpeed or by message 34, and reused for every later speed
     * reading.
     */
    private NetSpeedMonitor netSpeedMonitor;
    private TextView popupTextView;
    /**
     * 当前进度
     */
    public int currentPosition;
    private TextView skipIntroTextView;
    private TextView chargeTagTextView;
    /**
     * 播放引擎视图 surfaceView
     */
    public SurfaceView surfaceView;
    public TextureView textureView;
    public SplashOverlay viewHelper;
    /**
     * Number of times forwardRunnable has run during the current key hold; endForwardSeek reads it
     * to tell a hold (3 or more) from a short press and then resets it to 0.
     */
    private int forwardStep;
    /**
     * Direction of the current hold, either DPAD_LEFT or DPAD_RIGHT; handleSeekKey overwrites it
     * on every repeat, so changing direction mid-hold changes the seek direction.
     */
    private int forwardKeyCode;
    /**
     * Sort number of the series item to start from; checkPlayLimit steps back through the list
     * until an item's sort is not above it, then clears it to 0.
     */
    private int intentPosition;
    private int intentPlayType;
    /**
     * One-shot start position from the arguments; initHistoryPosition uses it ahead of the server
     * progress and then sets it back to 0. onResult reuses it to carry the live position across a
     * reconnect.
     */
    private int intentProgress;
    /**
     * 视频列表
     */
    public List<AlbumVo> albumList;
    /**
     * Index into albumList of the album being played; switchMedia moves it when playback runs off
     * either end of the current album.
     */
    public int albumIndex;
    /**
     * 视频选集adapter
     */
    private VideoListAdapter listAdapter;
    /**
     * 当前播放的视频
     */
    public ResVo resVo;
    /**
     * 当前播放进度
     */
    private int resVoProcess;
    /**
     * The same object as playListManager (both assigned in initPlayerManager), kept with its
     * concrete type for calls such as isFullList and getCurrentIndex.
     */
    private RecommendDataLoader playListManager2;
    /**
     * The primary listener; setMediaSourceWithToken assigns either this one or secondaryCallback
     * to playerListener, depending on which URL is played.
     */
    private MediaEventListener playerCallback;
    private PlayerController.PlayerListener secondaryCallback;
    /**
     * Set whenever the user is sent to order or log in from the order dialog or the trial check.
     */
    public boolean orderPending;
    /**
     * Blocks a second player switch; cleared by message 17, which onClick sends 3000 ms after
     * starting a switch.
     */
    private boolean switchingPlayer;
    /**
     * Outcome of the exit popup: 0 when shown, 1 for the positive button, 2 for the negative
     * button, 3 for a click on the content. The dismiss callback turns keep-screen-on back on only
     * for 0 or 1.
     */
    private int popupResult;
    /**
     * 底部视频控制条
     */
    private LinearLayout bottomControlLayout;
    /**
     * 收藏按钮
     */
    private Button collectButton;
    /**
     * 播放器解码按钮
     */
    private Button switchPlayerButton;
    /**
     * 加载提示view
     */
    private View loadingBgView;
    private LinearLayout buttonLayout;
    /**
     * 底部进度条
     */
    private RoundedFrameLayout bottomPanel;
    private LinearLayout chargeTipsLayout;
    private TextView openVipTextView;
    private RelativeLayout listLayout;
    private RelativeLayout playUiLayout;
    private final String TAG = VideoPlayFragment.class.getSimpleName();
    /**
     * 用于标注当前播放的媒资code
     */
    private String resCode = "";
    /**
     * 用于标注播放分类
     */
    private String intentType = "";
    /**
     * Counter that checkTrial increments on every call so that only even-numbered calls do any
     * work.
     */
    private int pauseToggleCount = 0;
    /**
     * While true, hideUiRunnable leaves the layouts as they are and both back and other keys only
     * call hideControls.
     */
    protected boolean popupShowing = false;
    /**
     * Used for every delayed UI task and message in this class; releasePlayHandler clears and
     * nulls it in onDestroyView, which is why forwardRunnable and seekRunnable check it for null.
     */
    public PlayHandler playHandler = new PlayHandler();
    public final PlayRecordReporter playRecord = new PlayRecordReporter(this);
    /**
     * Codes of the user's favourites; filled by requestCollectList and kept in step by
     * toggleCollect. Duplicates are skipped on load.
     */
    private List<String> collectedCodes;
    /**
     * True between showControls and hideControls. It decides how keys are routed in
     * dispatchKeyEvent and whether charge tips may show.
     */
    private boolean controlsVisible;
    /**
     * While false, handleDpadKey returns false at once, so direction keys neither open the
     * controls nor move focus.
     */
    public boolean keyHandlingEnabled;
    /**
     * Counts checkPlayLimit's steps toward intentPosition; once it passes 10, the method stops
     * stepping and plays the current item.
     */
    private int navRetryCount;
    /**
     * Gate for showOrderDialog: set true in onResume and when the dialog is dismissed, set false
     * while a dialog is showing so that only one is built at a time.
     */
    private boolean dialogReady;
    /**
     * Guard in switchToIjkPlayer that makes repeated calls do nothing until switchToMediaPlayer
     * clears it.
     */
    public boolean ijkSwitching;
    /**
     * While true, hideLoading returns without hiding; set when a player switch starts and cleared
     * only by hideLoadingRunnable.
     */
    private boolean suppressHide;
    private final Runnable dismissSkipRunnable;
    /**
     * Tracks whether the hint background has been faded in, so that showHintLayer and showHint
     * each animate only on a real change.
     */
    private boolean hintVisible;
    /**
     * URL provider consulted by setMediaSourceWithToken; when its URL is valid, dispatchKeyEvent
     * swallows all keys other than back.
     */
    final PageUrlProvider adManager;
    private final Runnable hideLoadingRunnable;
    /**
     * True while the bottom progress panel has focus. The focus listener set in findViews keeps it
     * in step, and key handling also sets it directly when it moves focus to the panel.
     */
    private boolean progressFocused;
    private final Runnable hideUiRunnable;
    /**
     * True from the first held seek key until onKeyUp; while set, updateSeekBar and updateTimeText
     * leave the bar and time text to the seek code.
     */
    private boolean forwarding;
    private final TaggedRunnable forwardRunnable;
    private final TaggedRunnable seekRunnable;
    /**
     * 用于标注滑动点播
     */
    public boolean seeking;

    /**
     * Field initialisers run first, so playHandler and playRecord exist before these runnables are
     * built. The runnables reach views that only exist after findViews, so none of them may be
     * posted before onCreateView.
     */
    public VideoPlayFragment() {
        new SplashLauncher(this);
        collectedCodes = new ArrayList<>();
        controlsVisible = false;
        keyHandlingEnabled = false;
        navRetryCount = 0;
        dialogReady = false;
        ijkSwitching = false;
        suppressHide = false;
        // Posted 5000 ms after showSkipText to slide the resume text out.
        dismissSkipRunnable = new Runnable() {
            @Override
            public void run() {
                dismissSkipText();
            }
        };
        hintVisible = false;
        adManager = new PageUrlProvider();
        // Posted by hideLoadingDelayed; it hides the loading view only if the player state is 3
        // when it runs, and otherwise leaves the loading view showing.
        hideLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("PlayerManager", "LLLLL已经隐藏====::" + playerService.getPlayState());
                if (playerService.getPlayState() == 3) {
                    // suppressHide has to be cleared first, because hideLoading returns at once
                    // while it is set.
                    suppressHide = false;
                    hideLoading();
                }
            }
        };
        new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!controlsVisible && (topControlLayout.getVisibility() == View.VISIBLE || bottomControlLayout.getVisibility() == View.VISIBLE)) {
                    topControlLayout.clearAnimation();
                    topControlLayout.setVisibility(View.GONE);
                    bottomControlLayout.clearAnimation();
                    bottomControlLayout.setVisibility(View.GONE);
                }
            }
        };
        progressFocused = false;
        // Posted 500 ms after hideControls to set the four control layouts to GONE once their
        // slide-out has begun; it does nothing while popupShowing is true.
        hideUiRunnable = new Runnable() {
            @Override
            public void run() {
                if (!popupShowing) {
                    listLayout.clearAnimation();
                    topControlLayout.clearAnimation();
                    bottomControlLayout.clearAnimation();
                    bottomPanel.clearAnimation();
                    bottomControlLayout.setVisibility(View.GONE);
                    topControlLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                }
            }
        };
        forwarding = false;
        // repeats while a seek key is held, growing the step each time
        forwardRunnable = new TaggedRunnable() {
            @Override
            public void run() {
                if (!forwarding) {
                    return;
                }
                if (playHandler == null) {
                    return;
                }
                if (playResVo != null && resVo != null) {
                    forwardStep++;
                    seeking = true;
                    int progress;
                    if (forwardKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Each run moves further than the last: step 1 moves 1200 ms, step 2 moves
                        // 1400 ms and step 3 moves 1600 ms, so three runs from 60000 to the right
                        // reach 64200.
                        progress = progressSeekBar.getProgress() - (forwardStep * 200 + 1000);
                    } else {
                        progress = progressSeekBar.getProgress() + (forwardStep * 200 + 1000);
                    }
                    // No clamping is done; a move that would reach 1000 ms or less, or the full
                    // duration or more, keeps the current progress. For example, 1500 moving left
                    // by 1200 would give 300, so it stays at 1500.
                    if (progress <= 1000 || progress >= getDuration()) {
                        progress = progressSeekBar.getProgress();
                    }
                    progressSeekBar.setProgress(progress);
                    showSeekTime(progress);
                    String positionString = UiUtils.formatDuration(progress) + " / " + UiUtils.formatDuration(getDuration());
                    timeTextView.setText(positionString);
                    // Reschedules itself every 100 ms until endForwardSeek clears forwarding or
                    // the handler is released.
                    playHandler.postDelayed(this, 100L);
                }
            }
        };
        // Performs the delayed seek chosen in endForwardSeek, which stores the target as an
        // Integer tag before posting this runnable.
        seekRunnable = new TaggedRunnable() {
            @Override
            public void run() {
                if (playHandler == null) {
                    return;
                }
                if (playResVo != null && resVo != null) {
                    int position = (Integer) getTag();
                    seekTo(position);
                }
            }
        };
        seeking = false;
    }

    /**
     * Type, code, res type, start position, progress and play type come from the fragment
     * arguments, while the album list and its index come from the hosting activity's intent. A res
     * type or play type of 0 becomes 1. setupUi calls this after initVideoList and before
     * hideAllControls, which starts playback with these values.
     */
    private void readArguments() {
        Bundle intent = getArguments();
        if (intent != null) {
            intentType = intent.getString(PlayerArgKeys.KEY_TYPE, "");
            resCode = intent.getString(PlayerArgKeys.KEY_VALUE, "");
            albumList = getActivity().getIntent().getParcelableArrayListExtra(PlayerArgKeys.KEY_ALBUM_LIST);
            albumIndex = getActivity().getIntent().getIntExtra(PlayerArgKeys.KEY_ALBUM_INDEX, 0);
            resType = intent.getInt(PlayerArgKeys.KEY_RES_TYPE, 1);
            if (resType == 0) {
                resType = 1;
            }
            intentPosition = intent.getInt(PlayerArgKeys.KEY_POSITION, 0);
            intentProgress = intent.getInt(PlayerArgKeys.KEY_PROGRESS, 0);
            intentPlayType = intent.getInt(PlayerArgKeys.KEY_PLAY_TYPE, 1);
            if (intentPlayType == 0) {
                intentPlayType = 1;
            }
        }
        LogUtils.info(TAG, "getActivityBundle: intentProgress = " + intentProgress + ",    intentPosition = " + intentPosition + ",    resType = " + resType + ",    intentValue = " + resCode + ",    intentType = " + intentType);
        if (albumList != null) {
            Log.e(TAG, "mIntentAlbumList.size()" + albumList.size());
        }
        // With no arguments, intentPlayType is still 0 here, because the mapping of 0 to 1 only
        // runs inside the branch above.
        playListManager.setSourceType(intentPlayType);
    }

    /**
     * Only the first page of up to 100 entries with res type 4 is loaded. Codes not yet in
     * collectedCodes are appended without clearing it.
     */
    private void requestCollectList() {
        // Favourites are matched against resCode in updateCollectButton and toggleCollect, so this
        // list has to be loaded for the button label to be right.
        final StoreResListRequest request = new StoreResListRequest();
        request.setCur(1);
        request.setUserId(UserUtils.getUserId());
        request.setPageSize(100);
        request.setResType(4);
        request.setProject(ConstantValue.project);
        Log.i(TAG, "requestCollectData: request = " + new Gson().toJson(request));
        // The call is asynchronous and the button is not refreshed when it succeeds; the loaded
        // codes appear the next time updateCollectButton runs, as on message 34. On error only the
        // base handler runs and the list stays as it was.
        ApiClient.post(ConstantArg.getInstant().store_get_reslist(""), request, new ResponseCallback<ResListResponse>(ResListResponse.class) {

            @Override
            public void onSuccess(ResListResponse bean) {
                if (bean != null && bean.getListpb() != null && bean.getListpb().getDataList() != null && bean.getListpb().getDataList().size() > 0) {
                    for (int i = 0; i < bean.getListpb().getDataList().size(); i++) {
                        String code = bean.getListpb().getDataList().get(i).getCode();
                        if (!collectedCodes.contains(code)) {
                            collectedCodes.add(code);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Playback is paused on every call, even when the gates below stop the dialog from being
     * built. The dialog needs a BaseActivity host, a resumed fragment and dialogReady, and
     * clearing dialogReady keeps a second dialog from being built until this one is dismissed.
     */
    private void showOrderDialog() {
        pausePlayback();
        if (activity instanceof BaseActivity && resumed && dialogReady) {
            dialogReady = false;
            // The item is captured now, so an order placed later refers to the video that was
            // playing when the dialog opened, even if the list has moved on.
            final ResVo currentRes = playListManager.getCurrentItem();
            (orderDialog = new VipDialog(activity, "video")).setListener(new ConfirmDialog.ConfirmListener() {
                // Marks the pay log's doOrder, which onDestroyView checks before recording the pay
                // log, then starts buying with the captured item's code, or an empty code if there
                // was none.
                @Override
                public void onConfirm() {
                    orderDialog.dismiss();
                    //点击了订购按钮
                    orderPending = true;
                    PayLogManager.getInstance().getPayLog().doOrder = 1;
                    SkipNavigator baseCommon = ((BaseActivity) activity).baseCommon;
                    baseCommon.buyOrLogin(1, currentRes != null ? currentRes.getCode() : "");
                    ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.getBroadcastUnfavorite(), 0);
                }

                @Override
                public void onCancel() {
                    // Clearing previewState lets checkTrial trigger again the next time a visitor
                    // passes the free time.
                    previewState = 0;
                    //点击了登录按钮
                    orderDialog.dismiss();
                    orderPending = true;
                    MemberDelegate.open2LoginWeb(getActivity(), false);
                }
            });

            orderDialog.setElementClickListener(new VipDialog.ElementClickListener() {
                @Override
                public void onElementClick(ElementVo eleVO) {
                    orderDialog.dismiss();
                    // An element whose type is Android and whose value is order acts like the
                    // confirm button; any other element is handed to the generic jump with its own
                    // type, value and res type.
                    if ("Android".equalsIgnoreCase(eleVO.getEleType()) && "order".equalsIgnoreCase(eleVO.getEleValue())) {
                        orderPending = true;
                        PayLogManager.getInstance().getPayLog().doOrder = 1;
                        SkipNavigator baseCommon = ((BaseActivity) activity).baseCommon;
                        baseCommon.buyOrLogin(1, currentRes != null ? currentRes.getCode() : "");
                    } else {
                        ((BaseActivity) activity).baseCommon.jump(eleVO.getEleType(), eleVO.getEleValue(), eleVO.getResType());
                    }
                    ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.getHomeTopLogin(), 0);
                }
            });
            // Re-arms dialogReady and clears previewState, so a later checked tick past the free
            // time can open the dialog again.
            orderDialog.setOnDismissListener(dialog -> {
                previewState = 0;
                dialogReady = true;
            });
            if (!orderDialog.isShowing()) {
                Log.e("jc", "全屏视频弹");
                orderDialog.show();
            }
        }
    }

    /**
     * Removing before posting turns repeated calls into a single run, 500 ms after the last call.
     */
    private void hideLoadingDelayed() {
        playHandler.removeCallbacks(hideLoadingRunnable);
        playHandler.postDelayed(hideLoadingRunnable, 500L);
    }

    /*
     **************** 片头片尾 *****************************
     */
    private void dismissSkipText() {
        if (skipIntroTextView.getVisibility() == View.GONE) {
            return;
        }
        skipIntroTextView.setVisibility(View.VISIBLE);
        skipIntroTextView.clearAnimation();
        ViewAnimator.slide(skipIntroTextView, "left", "end", null);
    }

    /**
     * The pending dismiss is cancelled first so it cannot start a slide on a view that has just
     * been hidden.
     */
    private void hideSkipIntro() {
        skipIntroTextView.removeCallbacks(dismissSkipRunnable);
        skipIntroTextView.clearAnimation();
        skipIntroTextView.setVisibility(View.GONE);
    }

    /**
     * findViews reads playerService and initVideoList reads playListManager, and both are created
     * in initPlayerManager, so that has to run before onCreateView gets here. hideAllControls also
     * starts playback, so readArguments must come before it.
     */
    private void setupUi() {
        findViews();
        requestCollectList();
        initVideoList(); // 初始化adapter
        readArguments();
        hideAllControls();
        ReceiverRegistry.getInstance();
        ReceiverRegistry.getInstance().setNetworkListener(this);
        setupButtons();
    }

    /**
     * Works out resVoProcess, in milliseconds, for the current item. Items whose video type is
     * "10" start at 0; for any other item the last progress is requested from the server and only
     * a non-null response is acted on, so on failure resVoProcess keeps its previous value.
     */
    private void initHistoryPosition() {
        Log.e(TAG, "initHistoryPosition: ");
        if (!(playListManager == null || resVo == null)) {
            if ("10".equals(resVo.getVideoType())) {
                resVoProcess = 0;
            } else {
                // The request uses the list's current item, which is the same item that message 34
                // stored in resVo just before calling this.
                String code = playListManager.getCurrentItem().getCode();
                ApiClient.post(ApiUrls.LAST_PLAY_PROCESS, new LastPlayProcessRequest(code), new ResponseCallback<PlayProcessResponse>(PlayProcessResponse.class) {
                    @Override
                    public void onSuccess(PlayProcessResponse playProcessResponse) {
                        if (playProcessResponse == null) {
                            return;
                        }
                        Log.e(TAG, "PlayProcessResponse" + new Gson().toJson(playProcessResponse));
                        // A passed-in progress takes precedence over the server value. It is used
                        // without conversion, because onResult stores a millisecond position here,
                        // and it is cleared so that it applies only once.
                        if (intentProgress > 0) {
                            Log.e(TAG, "intentProgress" + intentProgress);
                            resVoProcess = intentProgress;
                            intentProgress = 0;
                        } else {
                            int process = playProcessResponse.getProcess();
                            Log.e(TAG, "进度get server procss" + process);
                            if (!TextUtils.isEmpty(UserSession.getMemberId()) && UserSession.isVipLogin()) {
                                // A server progress of 0 to 5 starts from the beginning; other
                                // values become milliseconds one second earlier, so 120 gives
                                // 119000.
                                if (process < 0 || process > 5) {
                                    resVoProcess = (process - 1) * 1000;
                                } else {
                                    resVoProcess = 0;
                                }
                            } else {
                                if (playListManager.getFreeType() == 0) {
                                    // For visitors on items with free type 0, the resume point is
                                    // capped at timeFree - 1 seconds; a progress at or beyond
                                    // timeFree resumes at (timeFree - 1) * 1000.
                                    if (process < 0 || process > 5) {
                                        if (process >= 5 && process < ConstantValue.timeFree) {
                                            resVoProcess = (process - 1) * 1000;
                                        } else {
                                            resVoProcess = (ConstantValue.timeFree - 1) * 1000;
                                        }
                                    } else {
                                        resVoProcess = 0;
                                    }
                                } else {
                                    if (process < 0 || process > 5) {
                                        resVoProcess = (process - 1) * 1000;
                                    } else {
                                        resVoProcess = 0;
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Builds the episode list adapter on top of the shared list loader. A selected cell turns into
     * a flat index by page times 100 plus position, matching the page size of 100 given to the
     * loader in initPlayerManager, so page 2, cell 5 plays index 205.
     */
    private void initVideoList() {
        getResources().getDimension(R.dimen.px10);
        listAdapter = new VideoListAdapter(getContext());
        listAdapter.setPageSource((RecommendDataLoader) playListManager);
        listAdapter.setSelectionListener(new PlaybackCallback() {
            @Override
            public void onVideoSizeChanged(int pageIndex, int targetIndex) {
                ResVo item = listAdapter.getPages()[pageIndex].getDataList().get(targetIndex);
                ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.Companion.createBroadcastResourceItem(targetIndex), targetIndex, item.getCode());
                playAtPosition(pageIndex * 100 + targetIndex);
                // Message 27 is queued to hide the controls. The hide task that is already pending
                // is removed so it does not run early; hideControls posts a new one when the
                // message is handled.
                HandlerUtils.sendEmpty(playHandler, 27);
                playHandler.removeCallbacks(hideUiRunnable);
            }

            @Override
            public void onReady() {

            }
        });

        videoListView.setAdapter(listAdapter);
        // The load-more listener is only attached while the loader has not yet loaded its whole
        // list.
        if (!playListManager2.isFullList()) {
            final VideoPlayLoadMoreScrollListener listener = new VideoPlayLoadMoreScrollListener(videoListView.getLayoutManager(), this);
            videoListView.addOnScrollListener(listener);
            listAdapter.setLoadMoreListener(listener);
        }
    }

    /**
     * Returns true when it has started moving to another item instead of letting the current one
     * play, and message 34 then stops. A pending PlayParamsCache flag is consumed first and
     * cancels any series start position.
     */
    private boolean checkPlayLimit() {
        if (PlayParamsCache.getInstance(AppCommon.getInstance()).ready) {
            PlayParamsCache.getInstance(AppCommon.getInstance()).ready = false;
            intentPosition = 0;
            return false;
        }
        // For a series with a start position, a null item or an item whose sort is above
        // intentPosition records the play log and switches with operation 1; the next message 34
        // checks again. With intentPosition 5 and the current sort at 8, steps continue until a
        // sort of 5 or less is reached. The count is kept across calls and stops at 10.
        if (PlayType.SERIES.equals(playListManager.getPlayType()) && intentPosition > 0) {
            navRetryCount++;
            if (navRetryCount > 10) {
                return false;
            }
            ResVo item = playListManager.getCurrentItem();
            if (item == null) {
                ((BaseActivity) activity).baseRecorder.recordPlayLog();
                switchMedia(1);
                return true;
            }
            if (item.getSort() > intentPosition) {
                ((BaseActivity) activity).baseRecorder.recordPlayLog();
                switchMedia(1);
                return true;
            } else {
                intentPosition = 0;
            }
        }
        return false;
    }

    /**
     * Drops every pending message and runnable before nulling the handler, so nothing queued can
     * run after the views are gone.
     */
    private void releasePlayHandler() {
        playHandler.removeCallbacksAndMessages(null);
        playHandler = null;
    }

    /**
     * Asks for popups at position 3 and shows the one with the highest layer, taking the first on
     * a tie and index 0 when no layer is above 0; layers 1, 3, 3 pick index 1. With an empty list
     * or a failure the plain exit tip is shown, so a second back press can leave.
     */
    private void requestPopup() {
        PopupListRequest popupListRequest = new PopupListRequest();
        popupListRequest.position = 3;
        new PopupFeedbackDataSource().getPopupList(popupListRequest, new DataCallback<PopupListResponse>() {
            @Override
            public void onGetDataSuccess(PopupListResponse data) {
                List<PopupVo> popups = data.popups;
                if (popups != null && popups.size() > 0) {
                    int j = 0;
                    int maxLayer = 0;
                    for (int i = 0; i < data.popups.size(); i++) {
                        if (data.popups.get(i).layer > maxLayer) {
                            maxLayer = data.popups.get(i).layer;
                            j = i;
                        }
                    }
                    PopupVo item = data.getPopups().get(j);

                    // A rule of 1 limits the popup to once per key made from DateUtils.now() and
                    // the element id: the first time it is shown and the key stored in MMKV, and
                    // after that the exit tip appears instead.
                    if (item.rule == 1) {
                        if (MMKV.defaultMMKV().getBoolean(DateUtils.now() + item.getEleId(), false)) {
                            showExitTip(getString(R.string.dialog_tag_play_exit));
                        } else {
                            MMKV.defaultMMKV().encode(DateUtils.now() + item.getEleId(), true);
                            showPopupAd(item);
                        }
                    } else {
                        showPopupAd(item);
                    }
                } else {
                    showExitTip(getString(R.string.dialog_tag_play_exit));
                }
            }

            @Override
            public void onFailed(String msg) {
                showExitTip(getString(R.string.dialog_tag_play_exit));
            }
        });
    }

    /**
     * Puts the UI back to its empty state before a new source plays: placeholder texts, zeroed
     * time, the loading hint, an empty seek bar and no resume text.
     */
    private void resetPlayerUi() {
        updateCenterIcon(playState);
        timeTextView.setText("00:00 / 00:00");
        titleTextView.setText("- - - - -");
        subTitleTextView.setText("- - - - -");
        showHintLayer();
        resetSeekBar();
        hideSkipIntro();
    }

    /**
     * A max of 0 makes updateSeekBar, whose check is getMax() <= 1, set the max from the new
     * duration on the next tick.
     */
    private void resetSeekBar() {
        progressSeekBar.setMax(0);
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
    }

    /**
     * The label is chosen by whether resCode is in collectedCodes; the item's flag is only logged.
     * An empty list or an unknown code shows the add label.
     */
    private void updateCollectButton() {
        if (resVo == null) {
            return;
        }
        Log.i(TAG, "setCollectUI: resVo.getFlag() = " + resVo.getFlag());
        if (collectedCodes.size() > 0) {
            if (collectedCodes.contains(resCode)) {
                collectButton.setText("取消收藏");
            } else {
                collectButton.setText("收藏");
            }
        } else {
            collectButton.setText("收藏");
        }
    }

    /**
     * The title reads "name - artist" when an artist is set and the plain name otherwise, while
     * the loading hint shows only the name.
     */
    private void updateTitle() {
        if (resVo == null) {
            return;
        }
        String fullName = resVo.getName();
        if (!TextUtils.isEmpty(resVo.getArtistName())) {
            fullName = resVo.getName() + " - " + resVo.getArtistName();
        }
        titleTextView.setText(fullName);
        subTitleTextView.setText(fullName);
        hintNameTextView.setText(resVo.getName());
    }

    /**
     * Fades the centre icon out over 2500 ms; once the fade ends, the icon is kept visible in
     * state 11, which pausePlayback sets, and hidden otherwise.
     */
    private void fadeOutPlayIcon() {
        final AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(2500L);
        playIconView.startAnimation(animation);
        animation.start();
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // stays visible while paused
                if (playState == 11) {
                    playIconView.setVisibility(View.VISIBLE);
                } else {
                    playIconView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the play image with no fade, so it stays on screen; nothing is done for res type 2.
     */
    private void showPlayIcon() {
        if (resType == 2) {
            return;
        }
        playIconView.clearAnimation();
        playIconView.setImageResource(R.mipmap.icon_play_start_big);
        playIconView.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts if the icon is already visible: it swaps in the pause image and fades it out. If
     * the icon is hidden, resuming shows no icon at all.
     */
    private void showPauseIcon() {
        if (resType == 2) {
            return;
        }
        if (playIconView.getVisibility() == View.INVISIBLE || playIconView.getVisibility() == View.GONE) {
            return;
        }
        playIconView.clearAnimation();
        playIconView.setImageResource(R.mipmap.icon_play_pause_big);
        playIconView.setVisibility(View.VISIBLE);
        fadeOutPlayIcon();
    }

    /**
     * Runs on each tick (for items whose video type is not "10") and on message 34. Tips show for
     * non-VIP users only while the controls are hidden. Free type 0 picks the tip text by whether
     * the play type is RES and shows the open-VIP view to non-VIPs; any other free type shows the
     * first tip texts to visitors without a member id and hides tips for members.
     */
    private void updateChargeTips() {
        setChargeVisible(!UserSession.isVipLogin() && !controlsVisible);

        if (0 == playListManager.getFreeType()) {
            if (PlayType.RES.equals(playListManager.getPlayType())) {
                chargeTagTextView.setText(R.string.play_charge_tip2_res);
            } else {
                chargeTagTextView.setText(R.string.play_charge_tip2);
            }
            openVipTextView.setVisibility(UserSession.isVipLogin() ? View.GONE : View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(UserSession.getMemberId())) {
                if (PlayType.RES.equals(playListManager.getPlayType())) {
                    chargeTagTextView.setText(R.string.play_charge_tip1_res);
                } else {
                    chargeTagTextView.setText(R.string.play_charge_tip1);
                }
            } else {
                setChargeVisible(false);
            }
        }
    }

    /**
     * For a RES intent there is nothing to collect, so the collect button is hidden and the list's
     * upward focus goes to the switch-player button instead.
     */
    private void setupButtons() {
        collectButton.setVisibility(PlayType.RES.equals(intentType) ? View.GONE : View.VISIBLE);
        listAdapter.setFocusUpId(PlayType.RES.equals(intentType) ? R.id.btn_switch_player : R.id.btn_collect);
        bottomPanel.setNextFocusUpId(videoListView.getId());
    }

    /**
     * Any running slide is cancelled before the view is shown and slid up, so a half-finished hide
     * cannot undo it.
     */
    private void showBottomBar() {
        bottomControlLayout.clearAnimation();
        bottomControlLayout.setVisibility(View.VISIBLE);
        ViewAnimator.slide(bottomControlLayout, "up", "start", null);
    }

    /**
     * Shows loading and hides the title; the hint background fades in only if it is not already
     * up, since a repeated fade would restart the animation.
     */
    private void showHintLayer() {
        showLoading();
        titleTextView.setVisibility(View.INVISIBLE);
        if (!hintVisible) {
            hintVisible = true;
            hintBgLayout.clearAnimation();
            ViewAnimator.fade(hintBgLayout, true);
        }
    }

    /**
     * Mirrors showBottomBar for the top bar, sliding it down into place.
     */
    private void showTopBar() {
        topControlLayout.clearAnimation();
        topControlLayout.setVisibility(View.VISIBLE);
        ViewAnimator.slide(topControlLayout, "down", "start", null);
    }

    /**
     * Starts with every control layer hidden, then starts playback with the values read from the
     * arguments; setupUi relies on this as the point where playback begins.
     */
    private void hideAllControls() {
        listLayout.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        topControlLayout.setVisibility(View.GONE);
        bottomControlLayout.setVisibility(View.GONE);
        playUiLayout.setVisibility(View.GONE);
        startPlayback(intentType, resCode, intentPosition);
    }

    /**
     * Network speed is only measured while the loading view is visible, using this app's uid.
     */
    private void updateNetSpeed() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            if (netSpeedMonitor == null) {
                netSpeedMonitor = new NetSpeedMonitor();
            }
            String speed = netSpeedMonitor.getNetSpeed(context.getApplicationInfo().uid);
            netSpeedTextView.setText(speed);
        }
    }

    /**
     * Skipped during a seek or a held key so the user's chosen position is not overwritten. The
     * max is reset when it is 1 or less or no longer equal to the duration; progress moves only
     * while playing, and buffered progress is shown once it reaches 3000 ms.
     */
    private void updateSeekBar() {
        if (playerService == null) {
            return;
        }
        if (playResVo == null) {
            return;
        }
        if (seeking || forwarding) {
            return;
        }
        if (progressSeekBar.getMax() <= 1 || progressSeekBar.getMax() != getDuration()) {
            progressSeekBar.setMax(getDuration());
        }
        if (playerService.isPlaying()) {
            int newPosition = (int) playerService.getCurrentPosition();
            progressSeekBar.setProgress(newPosition);
        }
        if (playerService.getBufferedPosition() >= 3000L) {
            progressSeekBar.setSecondaryProgress((int) playerService.getBufferedPosition());
        }
    }

    /**
     * Updates currentPosition and the "position / duration" text only while playing and not
     * seeking, so a paused player keeps its last value.
     */
    private void updateTimeText() {
        if (playerService == null) {
            return;
        }
        if (playResVo == null) {
            return;
        }
        if (!seeking && !forwarding && playerService.isPlaying()) {
            currentPosition = (int) playerService.getCurrentPosition();
            String positionString = UiUtils.formatDuration(currentPosition) + " / " + UiUtils.formatDuration(getDuration());
            timeTextView.setText(positionString);
        }
    }

    /**
     * Handles the collect and switch-player buttons. Collect records a click whose page id depends
     * on the item's flag, then sends visitors to log in and toggles the favourite for logged-in
     * users.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) activity).getPageOnclickRecordBean();
        if (v == collectButton) {
            if (resVo != null && resVo.getFlag() == 1) {
                ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.Companion.getSearchEntry(), 0);
            } else {
                ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.getStartPage(), 0);
            }
            if (!UserSession.isLogin()) {
                MemberDelegate.open2LoginWeb(context, false);
            } else {
                toggleCollect();
            }

        } else if (v == switchPlayerButton) {
            // A switch blocks further switches for 3000 ms through message 17, shows the loading
            // background and stops hideLoading until hideLoadingRunnable runs. The choice is
            // stored under is_media_player, which initPlayerManager reads, and the button then
            // names the other player.
            if (!switchingPlayer) {
                switchingPlayer = true;
                suppressHide = true;
                loadingBgView.setVisibility(View.VISIBLE);
                HandlerUtils.sendDelayedMessage(playHandler, 17, 3000L);
                ((BaseActivity) activity).baseRecorder.recordPlayLog();
                hideControls();
                if (playerService.playerType != 2) {
                    playerService.playerType = 2;
                    switchPlayerButton.setText(R.string.swatch_1_player);
                    MMKV.defaultMMKV().encode("is_media_player", false);
                    // switchToIjkPlayer returns without restarting if ijkSwitching is already set
                    // from an earlier switch; only switchToMediaPlayer clears it.
                    switchToIjkPlayer(true);
                } else {
                    playerService.playerType = 1;
                    switchPlayerButton.setText(R.string.swatch_2_player);
                    MMKV.defaultMMKV().encode("is_media_player", true);
                    switchToMediaPlayer();
                }
            } else {
                LogUtils2.showToast(context, "正在为您切换播放器", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_play, container, false);
        setupUi();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Removes the network listener that setupUi added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverRegistry.getInstance().removeNetworkListener(this);
    }

    /**
     * Records the pay log when an order was started, then drops the handler's pending work before
     * the views go away, and unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        LogUtils.error(TAG, " doOrder = " + PayLogManager.getInstance().getPayLog().doOrder);
        if (PayLogManager.getInstance().getPayLog().doOrder >= 1) {
            ((BaseActivity) activity).baseRecorder.recordPayLog();
        }
        releasePlayHandler();
        skipIntroTextView.clearAnimation();
        skipIntroTextView.removeCallbacks(dismissSkipRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Expects a ViewGroup and marks every child selected together with the focus, giving TextView
     * children a light colour when selected and a grey one otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewGroup viewGroup = (ViewGroup) v;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            childView.setSelected(hasFocus);
            // 更新子文字
            if (childView instanceof TextView) {
                if (childView.isSelected()) {
                    ((TextView) childView).setTextColor(Color.parseColor("#f6f6f6"));
                } else {
                    ((TextView) childView).setTextColor(Color.parseColor("#8f8f8f"));
                }
            }
        }
    }

    /**
     * A "playPay" login or pay event for a user who is still not VIP reopens the order dialog,
     * subject to the gates in showOrderDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCallBack(LoginPayStatues loginPayStatues) {
        if (loginPayStatues == null) {
            return;
        }
        if ("playPay".equals(loginPayStatues.mAction) && !UserSession.isVipLogin()) {
            showOrderDialog();
        }
    }

    /**
     * seekPosition is set before super.onPause, ahead of the surface being destroyed, so
     * surfaceDestroyed keeps this value.
     */
    @Override
    public void onPause() {
        // The saved progress is sent with the current code, and the tick scheduler is stopped so
        // no tick touches the views while paused; onResume starts it again.
        clearKeepScreenOn();
        seekPosition = currentPosition;
        LogUtils.info(TAG, "onPause: seekPosition = " + seekPosition);
        if (playResVo != null) {
            playRecord.updatePlayProcess(playResVo.getCode());
        }
        PollScheduler.getInstance().stop();
        super.onPause();
    }

    /**
     * A visitor who reached the trial limit (previewState 1) stays paused; anyone else gets the
     * loading view and playback resumes. previewState is cleared in both cases, and the tick
     * listener is added before the scheduler restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        dialogReady = true;
        if (previewState == 1 && !UserSession.isLogin()) {
            pausePlayback();
        } else {
            showLoading();
            resumePlayback();
        }
        previewState = 0;
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
    }

    /**
     * Records the play log before the fragment stops.
     */
    @Override
    public void onStop() {
        ((BaseActivity) activity).baseRecorder.recordPlayLog();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The first back press hides the controls when they or a popup are showing. Otherwise it asks
     * for the exit popup, which falls back to the exit tip, and a back press while that tip is
     * still visible finishes playback; the tip hides after 2000 ms.
     */
    private void handleBack3() {
        if (controlsVisible) {
            hideControls();
            return;
        }
        if (popupShowing) {
            hideControls();
            return;
        }

        // a second back press while the exit tip is shown leaves the player
        if (popupTextView.getVisibility() == View.VISIBLE && getString(R.string.dialog_tag_play_exit).equals(popupTextView.getTag(R.id.tag_pop_text_first))) {
            finishPlay();
        } else {
            requestPopup();
        }
    }

    /**
     * The favourite's key is resCode; the item is captured so its flag can be updated when the
     * reply comes. The button is only refreshed if that item is still the current one.
     */
    private void toggleCollect() {
        final ResVo collectRes = resVo;
        if (collectRes != null) {
            if (collectedCodes.contains(resCode)) {
                deleteCollect(new String[]{resCode}, new ResultCallback<StoreDelResponse>() {
                    @Override
                    public void onFailure(StoreDelResponse response) {
                        // Network errors arrive here with a null response, so they show no toast;
                        // a reply with a text shows that text.
                        if (response != null) {
                            LogUtils2.showToast(getContext(), response.getText());
                        }
                    }

                    @Override
                    public void onSuccess(StoreDelResponse response) {
                        if (response.getCode() == ConstantCode.code_success) {
                            collectRes.setFlag(0);
                            collectedCodes.remove(resCode);
                            if (collectRes == VideoPlayFragment.this.resVo) {
                                updateCollectButton();
                            }
                            LogUtils2.showToast(getContext(), "删除收藏成功");
                        } else {
                            LogUtils2.showToast(getContext(), "删除收藏失败");
                        }
                    }

                });
            } else {
                addCollect(resCode, new ResultCallback<StoreAddResponse>() {
                    @Override
                    public void onFailure(StoreAddResponse response) {
                        if (response != null) {
                            LogUtils2.showToast(getContext(), response.getText());
                        }
                    }

                    @Override
                    public void onSuccess(StoreAddResponse response) {
                        if (response.getCode() == ConstantCode.code_success) {
                            collectRes.setFlag(1);
                            collectedCodes.add(resCode);
                            if (collectRes == VideoPlayFragment.this.resVo) {
                                updateCollectButton();
                            }
                            LogUtils2.showToast(getContext(), "收藏成功");
                        } else {
                            // This code shows the favourites-limit toast, matching the limit of
                            // 100 that addCollect sends.
                            if (response.getCode() == 20000006) {
                                LogUtils2.showToast(context, "最多可收藏100戏曲，\n请整理收藏夹后再来", Toast.LENGTH_LONG);
                            } else {
                                LogUtils2.showToast(getContext(), "收藏失败");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Called from onTick while the player is in state 3 or 4, for items whose video type is not
     * "10", and only while playing. A visitor past FreePlayLimiter.freeTimeMillis gets the order
     * dialog (free type 0) or is paused and sent to log in, once for each time previewState is
     * reset.
     */
    private void checkTrial() {
        // only every second tick is checked
        if (++pauseToggleCount % 2 != 0) {
            return;
        }
        if (playerService == null) {
            return;
        }
        if (!playerService.isPlaying()) {
            return;
        }
        if (!UserSession.isLogin()) {
            if (playerService.getCurrentPosition() > FreePlayLimiter.freeTimeMillis && previewState == 0) {
                playHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (0 == playListManager.getFreeType()) {
                            showOrderDialog();
                        } else {
                            if (!UserSession.isLogin()) {
                                pausePlayback();
                                orderPending = true;
                                MemberDelegate.open2LoginWeb(context, false);
                            }
                        }
                    }
                });
                // previewState is raised at once, before the posted task runs, so the ticks that
                // follow do not queue it again.
                previewState += 1;
                return;
            }
        }

        // Users with free type 1, VIP users and users with free videos left stop here; before the
        // free time, only dialogReady is set. Anyone else starts authentication.
        if (playListManager.getFreeType() == 1) {
            return;
        } else if (UserSession.isVipLogin()) {
            return;
        } else if (FreePlayLimiter.freeVideoCount > 0) {
            return;
        } else if (playerService.getCurrentPosition() < FreePlayLimiter.freeTimeMillis) {
            dialogReady = true;
            return;
        }

        AppCommon.getInstance().startAuth("VideoActivity");
    }

    /**
     * With an album list, the episode list is collapsed to 0x0 and the collect and switch buttons
     * send focus straight down to the progress panel. Otherwise the page at pageIndex is added
     * from the loader's item map and the list scrolls to the current index; a missing page or data
     * list is ignored.
     */
    private void refreshShowDataList(int pageIndex) {
        if (albumList != null) {
            Log.e(TAG, "un refreshShowDataList");
            bottomPanel.setNextFocusUpId(collectButton.getId());
            listLayout.setVisibility(View.GONE);
            collectButton.setNextFocusDownId(bottomPanel.getId());
            switchPlayerButton.setNextFocusDownId(bottomPanel.getId());
            ViewGroup.LayoutParams layoutParams = listLayout.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            listLayout.setLayoutParams(layoutParams);
            return;
        }
        PageBean<ResVo> page = (PageBean) playListManager.getItemMap().get(pageIndex);
        if (page == null) {
            return;
        }
        if (page.getDataList() == null) {
            return;
        }
        if (listAdapter != null) {
            listAdapter.addPage(page);
            videoListView.smoothScrollToPosition(playListManager2.getCurrentIndex());
        }
    }

    /**
     * State 10, set by resumePlayback, shows the fading pause icon; state 11, set by
     * pausePlayback, shows the play icon. Other states change nothing.
     */
    private void updateCenterIcon(int state) {
        if (state == 10) {
            showPauseIcon();
        } else if (state == 11) {
            showPlayIcon();
        }
    }

    /**
     * Charge tips are hidden while the controls are up. handleDpadKey is the only caller and
     * passes only direction keys, so the play UI, the list and the focused progress panel always
     * appear along with both bars.
     */
    @RequiresApi(api = 21)
    private void showControls(int keyCode) {
        controlsVisible = true;
        setChargeVisible(false);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            playUiLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.requestFocus();
        }
        showTopBar();
        showBottomBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playResList(HashMapResPlayUrl playUrl) {
    }

    @Override
    public void handlePlayResVo(PlayResVo playResVo, int action) {
        super.handlePlayResVo(playResVo, action);
    }

    /**
     * Builds the player controller, picks player type 1 when the stored preference asks for it,
     * and creates the list loader with page size 100 under both list fields. The primary listener
     * is the default one.
     */
    @Override
    public void initPlayerManager() {
        Log.i(TAG, "initPlayerManager: 初始化播放相关的类");
        playerService = new PlayerController(context);
        if (MMKV.defaultMMKV().getBoolean("is_media_player", false)) {
            playerService.playerType = 1;
        }
        playListManager = playListManager2 = new RecommendDataLoader(context, this, UserUtils.getUserId(), 100);
        playerCallback = new MediaEventListener(this);
        secondaryCallback = new VideoPlayListener(this);
        playerListener = playerCallback;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    /**
     * Called when the surface is created. After a player switch, resumeSeekTime is positive and
     * the current source is reopened after 1200 ms; otherwise the base reopen runs.
     */
    @Override
    public void reopenVideo() {
        LogUtils.error(TAG, " playOnSurfaceCreate = " + resumeSeekTime);
        if (resumeSeekTime > 0) {
            playHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openVideo(mediaSource);
                }
            }, 1200L);
        } else {
            super.reopenVideo();
        }
    }

    /**
     * Progress is saved while playResVo still refers to the old item, before the base reset, and
     * then the UI is cleared.
     */
    @Override
    public void resetPlayback() {
        if (playResVo != null) {
            playRecord.updatePlayProcess(playResVo.getCode());
        }
        super.resetPlayback();
        resetPlayerUi();
    }

    /**
     * The render view is inserted as child 1 of the root, so it is drawn above child 0 and below
     * the controls added after it. restartPlayer removes surfaceView and calls this again, and the
     * new surface's creation then reopens the video.
     */
    public void initSurface() {
        String model = Build.MODEL;
        Log.d("==>", "model is " + model);
        String product = null;
        if (!TextUtils.isEmpty(product) && product.contains("MagicBox")) {
            //使用TextureView渲染视频
            Log.d("==>", "is magic box");
            textureView = new TextureView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textureView.setLayoutParams(lp);
            ((ViewGroup) rootView).addView(textureView, 1);
            setTextureView(textureView);
        } else {
            surfaceView = new SurfaceView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(lp);
            ((ViewGroup) rootView).addView(surfaceView, 1);
            setSurfaceView(surfaceView);
        }
    }

    /**
     * Slides both bars out, hides the play UI and brings back the charge tips when the controls
     * were showing. The delayed GONE task is posted on every call, including when the controls
     * were already hidden.
     */
    public void hideControls() {
        if (controlsVisible) {
            controlsVisible = false;
            progressFocused = false;

            bottomControlLayout.clearAnimation();
            ViewAnimator.slide(bottomControlLayout, "down", "end", null);
            topControlLayout.clearAnimation();
            ViewAnimator.slide(topControlLayout, "up", "end", null);
            playUiLayout.setVisibility(View.GONE);
            setChargeVisible(true);
        }
        playHandler.postDelayed(hideUiRunnable, 500L);
    }

    /**
     * Skipped while a player switch holds suppressHide and for res type 2; the loading background
     * is hidden together with the loading view.
     */
    public void hideLoading() {
        if (suppressHide) {
            return;
        }
        if (resType == 2) {
            return;
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            Log.i(TAG, "hideNullProgressBar: 隐藏缓存圈");
            loadingBgView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes showHintLayer: the title comes back and the hint background fades out only if it was
     * faded in.
     */
    public void showHint() {
        titleTextView.setVisibility(View.VISIBLE);
        if (hintVisible) {
            hintVisible = false;
            hintBgLayout.clearAnimation();
            ViewAnimator.fade(hintBgLayout, false);
        }
    }

    /**
     * Only states 10 and 11 toggle; any other state ignores the press.
     */
    protected void togglePlayPause() {
        LogUtils.info(TAG, "playOrPauseMedia: ");
        int state = playState;
        if (state == 10) {
            pausePlayback();
        } else if (state == 11) {
            resumePlayback();
        }
    }

    /**
     * Clears the ijk guard so that a later switch back can go through, then restarts on player
     * type 1.
     */
    public void switchToMediaPlayer() {
        ijkSwitching = false;
        AppCommon.getInstance().getLogHelper().recordLog("VideoPlay", "change2MediaPlayer", "MediaPlayer");
        playerService.playerType = 1;
        restartPlayer();
    }

    /**
     * Keeps the current position for reopenVideo, raising 0 to 100 so the delayed reopen still
     * runs, and fetches the saved progress again. After 100 ms the surface is replaced: removing
     * the old one triggers surfaceDestroyed, which releases the player, and the new one reopens
     * it.
     */
    public void restartPlayer() {
        showLoading();
        resumeSeekTime = currentPosition;
        if (resumeSeekTime == 0) {
            resumeSeekTime = 100;
        }
        initHistoryPosition();
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) rootView).removeView(surfaceView);
                initSurface();
            }
        }, 100L);
        playState = 10;
        fadeOutPlayIcon();
    }

    /**
     * Seeks only when the saved point is over 5000 ms and more than 5000 ms before the end. With a
     * duration of 600000, 120000 seeks and shows the resume text; 598000 returns true without
     * seeking and keeps the value; 3000 returns false.
     */
    public boolean seekToSavedPosition() {
        if (playResVo != null && resVo != null) {
            LogUtils.info(TAG, "startMedia: resVoProcess = " + resVoProcess);
            if (resVoProcess > 5000 && resVoProcess < getDuration() - 5000) {
                seekTo(resVoProcess);
                showSkipText("从 " + UiUtils.formatDuration(resVoProcess) + " 开始续播");
                resVoProcess = 0;
                return true;
            }
            if (resVoProcess > 5000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Message 41 leads to hideLoadingDelayed, so the loading view goes 500 ms later and only if
     * the player is then in state 3.
     */
    public void scheduleHide() {
        Log.e("PlayerManager", "kkkkkk开始隐藏");
        HandlerUtils.sendEmpty(playHandler, 41);
    }

    /**
     * Res type 2 never shows the loading view.
     */
    public void showLoading() {
        if (resType == 2) {
            return;
        }
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            Log.i(TAG, "showProgressBar: 展示缓存圈");
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public void playNextIndex() {
        super.playNextIndex();
    }

    @Override
    public void playPreviousMedia() {
        super.playPreviousMedia();
    }

    /**
     * The player is keyed to the logged-in user's id.
     */
    @Override
    protected String getPlayerKey() {
        return UserUtils.getUserId();
    }

    /**
     * Marks the state as 10 and keeps the screen on; the centre icon then shows the fading pause
     * image.
     */
    public void resumePlayback() {
        playState = 10;
        hideLoading();
        addKeepScreenOn();
        updateCenterIcon(playState);
        hideLoading();
    }

    /**
     * Marks the state as 11, lets the screen turn off, and shows the play icon, which stays.
     */
    public void pausePlayback() {
        playState = 11;
        clearKeepScreenOn();
        updateCenterIcon(playState);
    }

    /**
     * The text is the same for every tag; the tag is stored for handleBack3 and sets how long the
     * tip stays: 5000 ms for the seek tag and 2000 ms otherwise. The hide task is kept in a second
     * tag so each call replaces the pending hide and extends the display.
     */
    private void showExitTip(String tag) {
        popupTextView.setText("再按一次，退出播放\n 如播放失败,请尝试切换播放器");
        popupTextView.setTag(R.id.tag_pop_text_first, tag);
        popupTextView.setVisibility(View.VISIBLE);
        int delayMillis = 2000;
        if (!getString(R.string.dialog_tag_play_exit).equals(tag)) {
            if (getString(R.string.dialog_tag_seek).equals(tag)) {
                delayMillis = 5000;
            }
        }

        Runnable hideRunnable = (Runnable) popupTextView.getTag(R.id.tag_pop_text_second);
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    popupTextView.setVisibility(View.GONE);
                }
            };
        }
        popupTextView.setTag(R.id.tag_pop_text_second, hideRunnable);

        playHandler.removeCallbacks(hideRunnable);
        playHandler.postDelayed(hideRunnable, delayMillis);
    }

    /**
     * Sets player type 2 once per switch and restarts only when asked; with restartPlayer false it
     * only changes the type for the next open.
     */
    public void switchToIjkPlayer(boolean restartPlayer) {
        if (ijkSwitching) {
            return;
        }
        ijkSwitching = true;

        AppCommon.getInstance().getLogHelper().recordLog("VideoPlay", "change2IJK", "IJKPlayer");
        playerService.playerType = 2;

        if (restartPlayer) {
            restartPlayer();
        }
    }

    @Override
    public void seekTo(int i) {
        super.seekTo(i);
    }

    /**
     * Speed is refreshed on every tick; the seek bar, time and trial checks run only while the
     * player is in state 3 or 4, and items whose video type is "10" skip the trial check and
     * charge tips.
     */
    @Override
    public void onTick() {
        updateNetSpeed();
        if (playerService != null && loadingLayout != null && playerService.isPlaying()) {
            loadingLayout.getVisibility();
        }
        if (playerService == null) {
            return;
        }
        if (playerService.getPlayState() == 3 || playerService.getPlayState() == 4) {
            updateSeekBar();
            updateTimeText();
            if (resVo != null) {
                if ("10".equals(resVo.getVideoType())) {
                    return;
                }
                checkTrial();
                updateChargeTips();
            }
        }
    }

    /**
     * When the backmain flag is set and neither albumArtist nor epgRun is, the home activity opens
     * and the flag is cleared; the activity finishes in every case.
     */
    @Override
    public void finishPlay() {
        clearKeepScreenOn();
        if (MMKV.defaultMMKV().getBoolean("backmain", false) && !MMKV.defaultMMKV().getBoolean("albumArtist", false) && !MMKV.defaultMMKV().getBoolean("epgRun", false)) {
            Log.e("backmain", " VideoPlayFragment => openHomeActivity ");
            MMKV.defaultMMKV().encode("backmain", false);
            AppCommon.getInstance().createActivityHelper(activity).openHomeActivity();
        }
        activity.finish();
    }

    /**
     * The floating time shows only while the progress panel has focus, with a positive progress
     * and a known duration. Its left margin is px1200 * progress / duration - px6, so half the
     * duration puts it at half of px1200 minus px6.
     */
    private void showSeekTime(int progress) {
        if (progress <= 0 || !progressFocused) {
            return;
        }
        if (getDuration() <= 0) {
            return;
        }

        if (seekTimeTextView.getVisibility() != View.VISIBLE) {
            seekTimeTextView.setVisibility(View.VISIBLE);
        }

        seekTimeTextView.setText(UiUtils.formatDuration(progress));

        float w = getResources().getDimension(R.dimen.px1200);
        float h = getResources().getDimension(R.dimen.px6);

        int x = (int) (w * progress / getDuration() - h);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seekTimeTextView.getLayoutParams();
        layoutParams.leftMargin = x;
        seekTimeTextView.setLayoutParams(layoutParams);

        // The hide task is kept in the view's tag: a pending one is cancelled and posted again, so
        // the label hides 1200 ms after the last update, and the task clears the tag when it runs.
        Runnable hideRunnable = (Runnable) seekTimeTextView.getTag();
        if (hideRunnable != null) {
            seekTimeTextView.removeCallbacks(hideRunnable);
        } else {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    seekTimeTextView.setVisibility(View.INVISIBLE);
                    seekTimeTextView.setTag(null);
                }
            };
        }
        seekTimeTextView.setTag(hideRunnable);
        seekTimeTextView.postDelayed(hideRunnable, 1200L);
    }

    /**
     * Each key restarts the 8000 ms auto-hide (message 27) and cancels a pending GONE task. Left
     * or right with the controls up and the panel focused returns false so the seek handling can
     * take them. Down moves focus from the list, or from the buttons when the list is hidden, to
     * the progress panel.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean handleDpadKey(int keyCode) {
        if (!keyHandlingEnabled) {
            return false;
        }
        KeyCodeHelper keyHelper = new KeyCodeHelper();
        HandlerUtils.cancelMessages(playHandler, 27);
        HandlerUtils.sendDelayedMessage(playHandler, 27, 8000L);
        playHandler.removeCallbacks(hideUiRunnable);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((keyHelper.isLeft(keyCode) || keyHelper.isRight(keyCode)) && controlsVisible && progressFocused) {
                return false;
            }
            if (listLayout.getVisibility() == View.VISIBLE) {
                if (keyHelper.isDown(keyCode) && videoListView.hasFocus()) {
                    Log.e("jc", "mSbSeekBar.requestFocus();");
                    progressFocused = true;
                    bottomPanel.requestFocus();
                    return true;
                }
            } else if (keyHelper.isDown(keyCode) && buttonLayout.hasFocus()) {
                Log.e("jc", "mSbSeekBar.requestFocus();");
                progressFocused = true;
                bottomPanel.requestFocus();
                return true;
            }

            // With the controls hidden, dispatchKeyEvent has already used up and down for
            // switching items, so only left and right reach here to open the controls.
            if (!controlsVisible) {
                showControls(keyCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Slides the text in from the right and restarts its 5000 ms dismiss timer, so a new text gets
     * its full time on screen.
     */
    private void showSkipText(final String text) {
        skipIntroTextView.setVisibility(View.VISIBLE);
        skipIntroTextView.setText(text);
        skipIntroTextView.clearAnimation();
        ViewAnimator.slide(skipIntroTextView, "right", "start", null);

        skipIntroTextView.removeCallbacks(dismissSkipRunnable);
        skipIntroTextView.postDelayed(dismissSkipRunnable, 5000L);
    }

    /**
     * Hooks the surface lifecycle to the player: creation attaches the display and reopens the
     * video, and destruction detaches and releases the player.
     */
    @Override
    public void setSurfaceView(final SurfaceView surfaceView) {
        PlayerLog.info(TAG, "setSurfaceView: 初始化surfaceView");
        PlayLogDataHolder.getInstance().getData().setSurfaceViewTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                PlayerLog.info(TAG, "surfaceChanged: width = " + width + ", height = " + height + ", SurfaceHolder format = " + format);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                PlayerLog.info(TAG, "surfaceCreated: 创建SurfaceHolder");
                surfaceReady = true;
                surfaceHolder = holder;
                if (playerService != null) {
                    playerService.setDisplay(holder);
                }
                reopenVideo();
                PlayLogDataHolder.getInstance().getData().surfaceCreatedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                PlayerLog.info(TAG, "surfaceDestroyed: 销毁SurfaceHolder");
                surfaceReady = false;
                surfaceHolder = null;
                // A positive seekPosition, as set by onPause before the surface goes, is kept;
                // otherwise the player's last position is used for the next reopen.
                if (seekPosition <= 0) {
                    if (playerService != null) {
                        seekPosition = (int) playerService.getLastPosition();
                    }
                }
                if (playerService != null) {
                    playerService.clearDisplay();
                }
                if (playerService != null) {
                    playerService.release();
                }

                PlayLogDataHolder.getInstance().getData().surfaceDestroyedTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            }
        });
    }

    /**
     * Reached from onKeyDown. It starts a held seek only while playing or in state 4, with a
     * position above 0, a progress bar above 0 and the panel focused. Key repeats return true
     * without reposting; the first press cancels any pending seek and starts the repeating step
     * after 500 ms.
     */
    private boolean handleSeekKey(int keyCode) {
        if (playResVo != null) {
            if (playerService != null && (playerService.isPlaying() || playerService.getPlayState() == 4) && playerService.getCurrentPosition() > 0L && progressSeekBar.getProgress() > 0 && progressFocused
                    && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                forwardKeyCode = keyCode;
                if (forwarding) {
                    return true;
                }
                forwarding = true;
                playHandler.removeCallbacks(forwardRunnable);
                playHandler.removeCallbacks(seekRunnable);
                playHandler.postDelayed(forwardRunnable, 500L);
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from onKeyUp. A hold of 3 or more steps seeks to the position already shown; a
     * shorter press adds a 10-second jump on top of any steps taken, so two steps from 60000 to
     * the right (62600) end at 72600. The seek itself runs 500 ms later through seekRunnable.
     */
    private boolean endForwardSeek(int keyCode) {
        if (playResVo == null) {
            return false;
        }

        if (forwarding) {
            forwarding = false;

            if (progressFocused && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                playHandler.removeCallbacks(seekRunnable);
                seeking = true;

                int progress;
                if (forwardStep >= 3) {
                    progress = progressSeekBar.getProgress();
                } else {
                    // a short press jumps by ten seconds
                    if (forwardKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        progress = progressSeekBar.getProgress() - 10000;
                    } else {
                        progress = progressSeekBar.getProgress() + 10000;
                    }

                    // A jump that would land at 10000 ms or less, or at the full duration or more,
                    // keeps the current progress.
                    if (progress <= 10000 || progress >= getDuration()) {
                        progress = progressSeekBar.getProgress();
                    }

                    progressSeekBar.setProgress(progress);

                    showSeekTime(progress);

                    String positionString = UiUtils.formatDuration(progress) + " / " + UiUtils.formatDuration(getDuration());
                    timeTextView.setText(positionString);
                }
                forwardStep = 0;
                Log.i(TAG, "endForward: progress = " + progress);
                seekRunnable.setTag(Integer.valueOf(progress));
                playHandler.postDelayed(seekRunnable, 500L);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the title, favourite label and UI before any source is set. With Switches.active off,
     * the URL goes straight to the base. Otherwise the provider is reset with this URL; if it is
     * not ready, a non-empty fetched URL plays with the secondary listener, and an empty one falls
     * back to the provider's stored URL with the primary listener.
     */
    @Override
    public void setMediaSourceWithToken(String url, int type) {
        resetPlayerUi();
        updateTitle();
        updateCollectButton();
        if (!Switches.active) {
            super.setMediaSourceWithToken(url, type);
            return;
        }
        adManager.invalidate();
        adManager.setVideoUrl(url, type);
        if (!adManager.isReady()) {
            adManager.fetchUrl(new PageUrlProvider.UrlCallback() {
                @Override
                public void onUrlReady(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        playerListener = secondaryCallback;
                        // Inside an anonymous class, super refers to that class's own parent, so
                        // the base method is reached through superSetMediaSourceWithToken.
                        superSetMediaSourceWithToken(url, type);
                        hideControls();
                    } else {
                        playerListener = playerCallback;
                        superSetMediaSourceWithToken(adManager.getVideoUrl(), type);
                    }
                }
            });
        } else {
            playerListener = playerCallback;
            super.setMediaSourceWithToken(adManager.getVideoUrl(), type);
        }
    }

    /**
     * When the network comes back, the live position is stored as intentProgress so the next
     * progress response resumes there. The play URL for the current item is requested again
     * whatever the network state.
     */
    @Override
    public void onResult(boolean connected) {
        LogUtils.info(TAG, "changeNetState: " + connected);
        if (connected) {
            intentProgress = currentPosition;
            initHistoryPosition();
        }
        requestPlayResVo(resVo, playListManager.getToken());
    }

    // 播放列表切换片源
    @Override
    public void switchMedia(int operation) {
        // with an album list, moving past either end of the current album switches album
        if (albumList != null && !"10".equals(resVo.getVideoType())) {
            if (playListManager.isLastPage() && operation == 2) {
                LogUtils.error("playLastAndNextMedia", "play next album");
                if (albumIndex == albumList.size() - 1 && playListManager.isLastPage()) {
                    LogUtils2.showTip(getActivity(), getString(R.string.is_last), 36);
                    startPlayback(playListManager.getPlayType(), playListManager.getPlayValue(), playListManager.nextPosition(operation));
                    return;
                }
                albumIndex++;
                if (albumIndex > albumList.size() - 1) {
                    albumIndex = 0;
                }
                if (playResVo != null) {
                    playRecord.updatePlayProcess(playResVo.getCode());
                }
                playListManager.play(playListManager.getPlayType(), albumList.get(albumIndex).getCode(), 0);
            } else if (playListManager.isFirstPage() && operation == 1) {
                LogUtils.error("playLastAndNextMedia", "play pre album");
                // Going back from the first page of album 0 with the current index at 0 only shows
                // a tip. If album 0 is at a later index, albumIndex drops to -1, is clamped to 0,
                // and album 0 is played again from its start.
                if (albumIndex == 0 && playListManager.getCurrentIndex() == 0) {
                    LogUtils2.showTip(getActivity(), getString(R.string.is_first), 36);
                    return;
                }
                albumIndex--;
                if (albumIndex < 0) {
                    albumIndex = 0;
                }
                if (playResVo != null) {
                    playRecord.updatePlayProcess(playResVo.getCode());
                }
                playListManager.play(playListManager.getPlayType(), albumList.get(albumIndex).getCode(), 0);
            } else {
                LogUtils.error("playLastAndNextMedia", "play this album");
                if (playResVo != null) {
                    playRecord.updatePlayProcess(playResVo.getCode());
                }
                super.switchMedia(operation);
            }
        } else {
            // Without albums, or for video type "10", the list's own edges apply: next from the
            // last page shows a tip and restarts at the next position, previous from the first
            // page only shows a tip, and otherwise progress is saved and the next position is
            // played.
            if (playListManager.isLastPage() && operation == 2) {
                LogUtils2.showTip(getActivity(), getString(R.string.is_last), 36);
                startPlayback(playListManager.getPlayType(), playListManager.getPlayValue(), playListManager.nextPosition(operation));
                return;
            }
            if (playListManager.isFirstPage() && operation == 1) {
                LogUtils2.showTip(getActivity(), getString(R.string.is_first), 36);
                return;
            }
            if (playResVo != null) {
                playRecord.updatePlayProcess(playResVo.getCode());
            }
            startPlayback(playListManager.getPlayType(), playListManager.getPlayValue(), playListManager.nextPosition(operation));
        }
    }

    /**
     * Down asks for the next item and up for the previous; other keys are not consumed.
     */
    private boolean handleUpDownKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            switchMedia(2);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            switchMedia(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return handleSeekKey(keyCode);
    }

    /**
     * Keeps the screen free to turn off while the popup is open. Each button sets popupResult
     * before dismissing, so the dismiss callback turns keep-screen-on back on only when the popup
     * was closed or the positive button was used. The negative button also ends playback.
     */
    private void showPopupAd(final PopupVo popupVo) {
        if (popupVo == null) {
            return;
        }
        popupResult = 0;
        clearKeepScreenOn();
        ExitDialogBuilder builder = new ExitDialogBuilder(context);
        builder.setImageUrl(popupVo.image);
        builder.setMessage(popupVo.imgFocus);
        builder.setDismissCallback(new ExitDismissCallback() {
            @Override
            public void onDismissed() {
                if (popupResult <= 1) {
                    addKeepScreenOn();
                }
            }
        });
        builder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupResult = 3;
                ((BaseActivity) activity).baseCommon.jumpToPopup(popupVo);
            }
        });

        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popupResult = 2;
                dialog.dismiss();
                finishPlay();
            }
        });
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popupResult = 1;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The order matters. A key that hides the splash tip is consumed, then back is handled. While the ad
     * URL is valid all other keys are consumed. Up and down switch items only while the controls
     * are hidden, and direction keys open the controls. Centre or enter act only with the controls
     * hidden or the progress panel focused.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; key ups return false and are handled by onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (viewHelper.hideTips()) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                handleBack3();
                return true;
            }

            // While the provider's URL is valid, every key after back is used up here and only
            // closes an open popup.
            if (adManager.isUrlValid()) {
                if (popupShowing) {
                    hideControls();
                }
                return true;
            }

            if (!controlsVisible && handleUpDownKey(event.getKeyCode())) {
                return true;
            }

            if (handleDpadKey(event.getKeyCode())) {
                return true;
            }

            // Centre and enter act with the controls hidden or the progress panel focused: they
            // open the VIP purchase when its prompt is visible and toggle pause otherwise.
            if (!controlsVisible || controlsVisible && progressFocused) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (openVipTextView.getVisibility() == View.VISIBLE) {
                        ((BaseActivity) activity).baseCommon.buyOrLogin(2, null);
                        ((BaseActivity) activity).pageOnclickRecord(PageRecordConstant.getBroadcastUnfavorite(), 0);
                    } else {
                        togglePlayPause();
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Releasing a seek key ends a hold and schedules the final seek.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return endForwardSeek(keyCode);
    }

    /**
     * Fills the debug labels with the source, position and error codes, only while
     * Switches.enabled is true.
     */
    public void updateDebugInfo(String type, String value, String position, int errorCode, int errorExtra) {
        if (!Switches.enabled) {
            return;
        }
        typeTextView.setText("type: " + type);
        valueTextView.setText("value: " + value);
        positionTextView.setText("position: " + position);
        errorTextView.setText("error: " + errorCode + "===" + errorExtra);
    }

    /**
     * initSurface runs after the list views are found and before the rest, so the render view is
     * in place under the controls. The switch button text reads playerService.playerType, so the
     * controller has to exist already.
     */
    private void findViews() {
        listLayout = rootView.findViewById(R.id.rl_rcv);
        videoListView = rootView.findViewById(R.id.rcv_play_list);
        initSurface();
        titleTextView = rootView.findViewById(R.id.tv_opera_name);
        subTitleTextView = rootView.findViewById(R.id.tv_opera_name2);
        progressSeekBar = rootView.findViewById(R.id.sb_seekBar);
        timeTextView = rootView.findViewById(R.id.tv_show_time);
        hintBgLayout = rootView.findViewById(R.id.rl_bg_hint);
        loadingLayout = rootView.findViewById(R.id.rl_loading_view);
        netSpeedTextView = rootView.findViewById(R.id.tv_net_speed);
        ImageView popupImageView = rootView.findViewById(R.id.iv_popup_img);
        popupTextView = rootView.findViewById(R.id.tv_pop_text);
        playIconView = rootView.findViewById(R.id.iv_play_icon);
        playUiLayout = rootView.findViewById(R.id.rl_play_ui);
        chargeTagTextView = rootView.findViewById(R.id.tv_charge_tag);
        chargeTipsLayout = rootView.findViewById(R.id.ll_tips);
        openVipTextView = rootView.findViewById(R.id.tv_open_vip);
        openVipTextView.setOnClickListener(this);

        topControlLayout = rootView.findViewById(R.id.rl_play_ui_top);
        skipIntroTextView = rootView.findViewById(R.id.tv_skip_intro);
        hintNameTextView = rootView.findViewById(R.id.text_view_play_hint_name);

        buttonLayout = rootView.findViewById(R.id.ll_btn);
        collectButton = rootView.findViewById(R.id.btn_collect);
        switchPlayerButton = rootView.findViewById(R.id.btn_switch_player);
        seekTimeTextView = rootView.findViewById(R.id.tv_seek_time);

        bottomControlLayout = rootView.findViewById(R.id.cl_ui_bottom);
        loadingBgView = rootView.findViewById(R.id.loading_bg);
        bottomPanel = rootView.findViewById(R.id.rfl_play_ui_bottom);

        seekTimeTextView.setVisibility(View.INVISIBLE);
        collectButton.setOnClickListener(this::onClick);
        switchPlayerButton.setOnClickListener(this::onClick);
        if (playerService.playerType == 2) {
            switchPlayerButton.setText(R.string.swatch_1_player);
        } else {
            switchPlayerButton.setText(R.string.swatch_2_player);
        }
        switchPlayerButton.setVisibility(View.VISIBLE);
        LinearLayout playInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_play_info);
        typeTextView = (TextView) rootView.findViewById(R.id.tv_type);
        valueTextView = (TextView) rootView.findViewById(R.id.tv_value);
        positionTextView = (TextView) rootView.findViewById(R.id.tv_position);
        errorTextView = (TextView) rootView.findViewById(R.id.tv_error);

        if (!Switches.enabled) {
            playInfoLayout.setVisibility(View.GONE);
        }

        viewHelper = new SplashOverlay(rootView);
        // Keeps progressFocused equal to the panel's focus, which the key routing and showSeekTime
        // depend on.
        bottomPanel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                progressFocused = hasFocus;
            }
        });
    }

    /**
     * Removes the given codes from favourites with res type 4. A network error reaches the
     * callback as onFailure(null); server replies, including failure codes, go to onSuccess.
     */
    private void deleteCollect(String[] codes, final ResultCallback<StoreDelResponse> callback) {
        StoreDelRequest request = new StoreDelRequest();
        request.setUserId(UserUtils.getUserId());
        request.setResType(4);
        request.setProject(ConstantValue.project);
        request.setCodes(codes);

        ApiClient.post(ConstantArg.getInstant().store_del_res(""), request, new ResponseCallback<StoreDelResponse>(StoreDelResponse.class) {
            @Override
            public void onSuccess(StoreDelResponse baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogUtils.errorWithStack("error==>", e);
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
    }

    /**
     * Both views are first set to GONE, so the checks below always see GONE: a visible request
     * ends with both shown and an invisible one ends with both hidden.
     */
    private void setChargeVisible(boolean visible) {
        if (chargeTagTextView == null) {
            return;
        }

        chargeTagTextView.setVisibility(View.GONE);
        chargeTipsLayout.setVisibility(View.GONE);
        if (visible) {
            if (chargeTagTextView.getVisibility() == View.VISIBLE) {
                return;
            }
            chargeTagTextView.setVisibility(View.VISIBLE);
            if (chargeTipsLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            chargeTipsLayout.setVisibility(View.VISIBLE);
        } else {
            if (View.GONE == chargeTagTextView.getVisibility()) {
                return;
            }
            chargeTagTextView.setVisibility(View.GONE);
            if (View.GONE == chargeTipsLayout.getVisibility()) {
                return;
            }
            chargeTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a favourite with res type 4 and a limit of 100. When resCode is empty, the request also
     * carries source type 107 and the current item's code. Errors reach the callback as
     * onFailure(null).
     */
    private void addCollect(String resCode, final ResultCallback<StoreAddResponse> callback) {
        StoreAddRequest request = new StoreAddRequest();
        if (TextUtils.isEmpty(resCode)) {
            request.setSourceType(107);
            request.setSourceValue(resVo.getCode());
        }
        request.setResCode(resCode);
        request.setResType(4);
        request.setUserId(UserUtils.getUserId());
        request.setProject(ConstantValue.project);
        request.setItem(AppConfig.sourceTag);
        request.setLimitNum(100);

        ApiClient.post(ConstantArg.getInstant().store_add_res(""), request, new ResponseCallback<StoreAddResponse>(StoreAddResponse.class) {
            @Override
            public void onSuccess(StoreAddResponse baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogUtils.errorWithStack("error==>", e);
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
    }

    /**
     * Lets anonymous callbacks call the base setMediaSourceWithToken.
     */
    private void superSetMediaSourceWithToken(String url, int type) {
        super.setMediaSourceWithToken(url, type);
    }

    /**
     * Handler built in a field initialiser with the no-argument constructor, so it runs on the
     * looper of the thread that constructs the fragment. Message 27 hides the controls, 34 loads
     * the current item, 39 adds a list page, 41 hides loading after a delay, 17 ends the switch
     * guard, 18 finishes, and 19 records the log and moves to the next item.
     */
    public class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Log.e("BasePlayHandler", "what" + what);
            switch (what) {
                case 27:
                    hideControls();
                    break;
                case 34:
                    // current item changed: load its details and request its play url
                    if (checkPlayLimit()) {
                        return;
                    }
                    // checkPlayLimit returning true means a switch has already been started, so
                    // this item is not loaded; a null current item is also ignored.
                    resVo = playListManager.getCurrentItem();
                    Log.e("BasePlayHandler", "resVo" + new Gson().toJson(resVo));
                    if (resVo == null) {
                        return;
                    }
                    initHistoryPosition();
                    // arg2 carries the list page index for refreshShowDataList, and arg1 is passed
                    // to requestPlayResVo as its token.
                    refreshShowDataList(msg.arg2);
                    updateTitle();
                    updateCollectButton();
                    if (netSpeedMonitor == null) {
                        netSpeedMonitor = new NetSpeedMonitor();
                    }
                    PlayLogDataHolder.getInstance().getData().netSpeed = netSpeedMonitor.getNetSpeed(context.getApplicationInfo().uid);
                    requestPlayResVo(resVo, msg.arg1);

                    if (!"10".equals(resVo.getVideoType())) {
                        updateChargeTips();
                    }
                    break;
                case 39:
                    refreshShowDataList(msg.arg2);
                    break;
                case 41:
                    hideLoadingDelayed();
                    break;
                case 17:
                    switchingPlayer = false;
                    break;
                case 18:
                    finishPlay();
                    break;
                case 19:
                    ((BaseActivity) activity).baseRecorder.recordPlayLog();
                    switchMedia(2);
                    break;
                default:
                    break;
            }
        }
    }
}

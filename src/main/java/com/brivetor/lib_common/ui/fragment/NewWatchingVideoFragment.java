/*
 * Plays the currently watched video in a SurfaceView and keeps the title, artist, episode,
 * duration, seek bar, charge and favourite views in step with the play list. The host injects view
 * references through WatchingVideoFragmentBuilder before the fragment is attached. onCreateView
 * then inflates the layout, adds the surface, and registers the fragment with the event bus and
 * the shared PollScheduler. Each onTick drives the seek bar update, the trial-time counter and the
 * charge checks. WatchingPlayerListener handles player events: on prepare it fetches the server's
 * last progress, picks a start position, refreshes the labels and seeks. Favourites are held as a
 * local list of album codes, filled from the server and updated after each successful add or
 * remove request.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dr.iptv.msg.req.user.store.StoreDelRequest;
import com.brivetor.lib_common.bean.req.StoreResListRequest;
import com.dr.iptv.msg.res.album.AlbumResListResponse;
import com.dr.iptv.msg.res.user.store.StoreAddResponse;
import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.req.LastPlayProcessRequest;
import com.brivetor.lib_common.bean.req.StoreAddRequest;
import com.brivetor.lib_common.bean.response.PlayProcessResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.bean.vo.SmallPlayStatus;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.pagerecord.ButtonId;
import com.brivetor.lib_common.ui.activity.TagListPlayActivity;
import com.brivetor.lib_common.ui.fragment.player.FreePlayLimiter;
import com.brivetor.lib_common.ui.fragment.player.PlayRecordReporter;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lib_common.view.dialogs.VipDialog;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.lib_view.indicators.LoadingView;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.core.DefaultPlayListManager;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import app.util.LogUtils;
import com.prisazo.ad.util.ToastUtils;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在观看视频
 */
public class NewWatchingVideoFragment extends BasePlayFragment implements PollScheduler.TickListener, View.OnClickListener {
    public static final String TAG = NewWatchingVideoFragment.class.getSimpleName();
    private TextView artistView;
    private TextView titleView;
    private TextView sortView;
    private TextView collectView;
    /**
     * Static so that the static nested WatchingPlayListManager can write the episode summary into
     * it. It is shared by every instance, and each build() call replaces it for all of them.
     */
    private static TextView sectionView;
    private TextView chargeView;

    /**
     * Counts the trial-end prompts posted by checkCharge; while it is nonzero, no further prompt
     * is posted. It goes back to 0 in onResume and when the VIP dialog is cancelled or dismissed.
     * It is static, so the count is shared across instances.
     */
    public static int popupCount;

    private LoadingView loadingView;
    public SurfaceView surfaceView;
    private TextView tipText;
    /**
     * Set to true whenever a login or purchase path is opened from this fragment, and cleared
     * again in onResume.
     */
    public boolean loginRequired;
    private VipDialog vipDialog;
    /**
     * Reports progress on pause and when the charge prompt appears, adds a play log on prepare,
     * and clears the stored progress on completion.
     */
    public PlayRecordReporter playRecordReporter = new PlayRecordReporter(this);
    private boolean collectEnabled;
    private String currentAlbumCode;
    public ResVo currentResVo;
    private final Handler handler = new Handler();
    private SeekBar seekBar;
    protected TextView chargeTipView;
    /**
     * Album codes the user has favourited. requestCollectList merges the server list into it, and
     * addToCollect and removeFromCollect change it; refreshInfo reads it to choose the favourite
     * icon.
     */
    private List<String> collectedCodes = new ArrayList<String>();


    /**
     * 试看相关
     */
    private boolean freeLimitReached = false;
    /**
     * Incremented once per checkFreeLimit call, that is, once per scheduler tick outside
     * TagListPlayActivity.
     */
    private int freeTickCount = 0;

    /**
     * Tick count that must be exceeded before the limit fires: 30 * 60 = 1800, so the 1801st tick
     * triggers it.
     */
    private int freeTickLimit = 30 * 60;
    private TextView durationView;
    /**
     * Gate for the dialog path of showChargeDialog, which returns early unless this is true;
     * checkCharge sets it once the VIP and free-count checks have passed.
     */
    private boolean chargeChecked = false;


    /**
     * Counts ticks and, once the count passes freeTickLimit, releases keep-screen-on and sets
     * freeLimitReached. No code here clears that flag, so the block runs at most once per
     * instance. The tip and the counter reset apply only when the play state is 4; the flag is set
     * in any state.
     */
    private void checkFreeLimit() {
        freeTickCount++;
        if (freeTickCount > freeTickLimit && !freeLimitReached) {
            clearKeepScreenOn();

            // The tip text is shown only in play state 4, and the counter restarts from 0 in that
            // case only.
            if (4 == playerService.getPlayState()) {
                chargeTipView.setText(R.string.click_full_screen);
                chargeTipView.bringToFront();
                chargeTipView.setVisibility(View.VISIBLE);
                freeTickCount = 0;
            }

            freeLimitReached = true;
        }
    }



    /**
     * Runs on ticks while the play state is 3 or 4, and does nothing until the player is prepared.
     * A guest who has played past FreePlayLimiter.freeTimeMillis, with no prompt counted yet, gets
     * a prompt posted. Otherwise the method returns for a one-item list, a VIP user or a remaining
     * free video count. If none of those apply, it sets chargeChecked and starts auth only once
     * the position is at or past the free time.
     */
    private void checkCharge() {
        if(playerService == null) {
            return;
        }
        if(!playerService.isPrepared()) {
            return;
        }
        /**
         * 检查未登录用户是否超过试看时长
         */
        if (!UserSession.isLogin() && playerService.getCurrentPosition() > FreePlayLimiter.freeTimeMillis && popupCount == 0) {
            // The prompt is posted to the fragment's handler rather than run inline; onDestroyView
            // removes any callback still pending.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty play list goes to the charge dialog or tip. Otherwise login is
                    // checked again, because it can change between posting and running.
                    if(playListManager.getTotalCount() == 0) {
                        showChargeDialog();
                    }else {
                        if(!UserSession.isLogin()) {
                            hideLoadingOverlay();
                            clearKeepScreenOn();
                            loginRequired = true;
                            // With no tip view bound, the login page opens directly. With one
                            // bound, the tip appears only in play state 4.
                            if(chargeTipView == null) {
                                //没有提示控件时直接打开登录
                                MemberDelegate.open2LoginWeb(context, false);
                            }else {
                                if (4 == playerService.getPlayState()) {
                                    chargeTipView.setText(getResources().getString(R.string.play_charge_tip1));
                                    chargeTipView.bringToFront();
                                    chargeTipView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
            // Incremented after posting so that later ticks skip this block until onResume or the
            // dialog resets the count.
            popupCount++;
            return;
        }
        // A single-item list returns here, before any of the paid checks below.
        if(playListManager.getTotalCount() == 1) {
            return;
        }
        if(UserSession.isVipLogin()) {
            return;
        }
        if(FreePlayLimiter.freeVideoCount > 0) {
            return;
        }
        chargeChecked = true;
        // Before the free time is reached, no auth is started. For example, a position below
        // freeTimeMillis returns here, and a position at or above it reaches startAuth.
        if(playerService.getCurrentPosition() < FreePlayLimiter.freeTimeMillis) {
            chargeChecked = true;
            return;
        }

        AppCommon.getInstance().startAuth("VideoActivity");
    }

    /**
     * 获取收藏列表
     */
    private void requestCollectList() {
        // Requests page 1, with up to 100 entries of resType 4, for the current user. A null,
        // empty or failed response leaves collectedCodes as it is; errors are only passed to the
        // base callback.
        StoreResListRequest request = new StoreResListRequest();
        request.setCur(1);
        request.setUserId(UserUtils.getUserId());
        request.setPageSize(100);
        request.setResType(4);
        request.setProject(ConstantValue.project);
        Log.i(TAG, "requestCollectData: request = " + new Gson().toJson(request));
        ApiClient.request(ConstantArg.getInstant().store_get_reslist(""), request, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse response) {
                if (response != null && response.getListpb() != null && response.getListpb().getDataList() != null && response.getListpb().getDataList().size() > 0) {
                    int len = response.getListpb().getDataList().size();
                    for (int i = 0; i < len; i++) {
                        String code = response.getListpb().getDataList().get(i).getCode();
                        // Duplicates are skipped because this runs on every onCreateView and may
                        // merge codes that are already present.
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
     * Reports progress, hides the loading overlay and releases keep-screen-on. If a tip view is
     * bound, only the tip is used: it is shown in play state 4, and the method returns. The VIP
     * dialog is built only when there is no tip view, the host is a BaseActivity, the fragment is
     * resumed and chargeChecked is set.
     */
    private void showChargeDialog() {
        /**
         * 上报播放进度
         */
        if(playResVo != null) {
            playRecordReporter.updatePlayProcess(playResVo.getCode());
        }
        hideLoadingOverlay();
        clearKeepScreenOn();
        // This branch always returns, so the VipDialog code below runs only when chargeTipView is
        // null.
        if(chargeTipView != null) {
            if(4 == playerService.getPlayState()) {
                chargeTipView.setText(R.string.play_charge_tip2);
                chargeTipView.bringToFront();
                chargeTipView.setVisibility(1);
                freeTickCount = 1;
            }

            return;
        }
        // The BaseActivity check comes first because the listeners below cast activity to
        // BaseActivity.
        if (!(activity instanceof BaseActivity) || !resumed || !chargeChecked) {
            return;
        }
        chargeChecked = true;
        // Captures the item that is current when the dialog opens, so purchases use its code. If
        // there is no current item, an empty code is used.
        final ResVo currentRes = playListManager.getCurrentItem();
        vipDialog = new VipDialog(activity, "video");
        vipDialog.setListener(new ConfirmDialog.ConfirmListener() {
            // Confirm logs the guide-frame click, sets doOrder to 1 on the pay log, and starts a
            // purchase or login for the captured item.
            @Override
            public void onConfirm() {
                vipDialog.dismiss();
                PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity) activity).getPageOnclickRecordBean();
                pageOnclickRecordBean.setButtonByName(ButtonId.buttonGuideFrame.byName);
                pageOnclickRecordBean.setButtonName(ButtonId.buttonGuideFrame.name);
                ((BaseActivity) activity).baseRecorder.sendClickLog(pageOnclickRecordBean);
                loginRequired = true;
                PayLogManager.getInstance().getPayLog().doOrder = 1;
                ((BaseActivity) activity).baseCommon.buyOrLogin(1, currentRes != null ? currentRes.getCode() : "");
            }

            @Override
            public void onCancel() {
                popupCount = 0;
                vipDialog.dismiss();
                loginRequired = true;
                MemberDelegate.open2LoginWeb(getActivity(), false);
            }
        });
        vipDialog.setElementClickListener(new VipDialog.ElementClickListener() {
            @Override
            public void onElementClick(ElementVo elementVo) {
                vipDialog.dismiss();
                // Only an element with eleType "Android" and eleValue "order", compared
                // case-insensitively, starts a purchase. Any other element goes to the generic
                // jump with its type, value and resType.
                if ("Android".equalsIgnoreCase(elementVo.getEleType()) && "order".equalsIgnoreCase(elementVo.getEleValue())) {
                    loginRequired = true;
                    PayLogManager.getInstance().getPayLog().doOrder = 1;
                    ((BaseActivity) activity).baseCommon.buyOrLogin(1, currentRes != null ? currentRes.getCode() : "");
                } else {
                    ((BaseActivity) activity).baseCommon.jump(elementVo.getEleType(), elementVo.getEleValue(), elementVo.getResType());
                }
            }
        });
        // Both confirm and cancel dismiss the dialog, so this reset of popupCount runs after
        // either choice as well as after a plain dismiss.
        vipDialog.setOnDismissListener(dialogInterface -> {
            popupCount = 0;
            chargeChecked = true;
        });
        // Guards against showing the same dialog instance twice.
        if (!vipDialog.isShowing()) {
            vipDialog.show();
        }
    }


    private void initSessionManager() {
        // Stops the shared scheduler before adding this listener and then restarts it. After that,
        // the favourites list is fetched once for this view.
        PollScheduler.getInstance().stop();
        PollScheduler.getInstance().addListener(this);
        PollScheduler.getInstance().start();
        requestCollectList();
    }

    private void refreshInfo() {
        // Stored in currentResVo, which toggleCollect and the favourite callbacks read later.
        currentResVo = playListManager.getCurrentItem();
        if (currentResVo == null) {
            return;
        }
        // Returns when the fragment is detached, because getResources below needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        if (titleView != null) {
            // A String tag on titleView is used as a prefix: a tag "A" and the name "B" display as
            // "AB".
            String tagName = "";
            if (titleView.getTag() != null && titleView.getTag() instanceof String) {
                tagName = (String) titleView.getTag();
            }
            titleView.setText(tagName + currentResVo.getName());
        }
        if (artistView != null) {
            artistView.setText(currentResVo.getArtistName());
        }
        if (sortView != null) {
            // For example, a sort value of 12 displays as "共12集".
            sortView.setText("共" + currentResVo.getSort() + "集");
        }
        if(durationView != null && seekBar != null) {
            durationView.setText(UiUtils.formatDuration(getDuration()));
            durationView.bringToFront();
        }
        // The icon shows as collected only when the current item's album code is in
        // collectedCodes; an empty list always shows the plain icon.
        if (collectView != null) {
            if (collectedCodes.size() > 0) {
                if (collectedCodes.contains(currentResVo.getAlbumCode())) {
                    collectView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.video_icon_collected), null, null, null);
                } else {
                    collectView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.video_icon_collect), null, null, null);
                }
            } else {
                collectView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.video_icon_collect), null, null, null);
            }
        }
        // Hiding the tip on every refresh means a newly loaded item starts without the previous
        // prompt.
        if (chargeTipView != null) {
            chargeTipView.setVisibility(View.GONE);
        }
        refreshChargeView();
    }

    private void refreshChargeView() {
        if (chargeView == null) {
            return;
        }
        // Visibility follows VIP status first. An empty list with a member id then forces the view
        // visible. The text is tip2 for a non-empty list and tip1 for an empty list without a
        // member id.
        setChargeVisible(!UserSession.isVipLogin());
        int selSize = playListManager.getTotalCount();
        if (selSize == 0 && !TextUtils.isEmpty(UserSession.getMemberId())) {
            setChargeVisible(true);
        } else if (selSize != 0) {
            chargeView.setText(R.string.play_charge_tip2);
        } else {
            chargeView.setText(R.string.play_charge_tip1);
        }
    }

    @Override
    public void initPlayerManager() {
        // The "is_media_player" MMKV flag defaults to false; when it is true, the controller's
        // playerType is set to 1 before the list manager is created.
        playerService = new PlayerController(context);

        boolean isMediaPlayer = MMKV.defaultMMKV().getBoolean("is_media_player", false);

        if(isMediaPlayer) {
            playerService.playerType = 1;
        }


        // The list manager receives the fragment's own playerType value, not the controller's
        // field that was just set.
        playListManager = new WatchingPlayListManager(context, new Handler(), this, ConstantValue.userId, playerType);
        playerListener = new WatchingPlayerListener(this);
    }

    @Override
    public void resetPlayback() {
        // Shows the overlay, which stays up until addKeepScreenOn finds the player able to play or
        // hideLoadingOverlay runs.
        loadingView.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void addKeepScreenOn() {
        super.addKeepScreenOn();
        if(playerService == null) {
            return;
        }
        // The overlay is cleared only when canPlay() holds. The progress callback calls this
        // method at its end, which is how the overlay normally goes away after prepare.
        if(canPlay()) {
            loadingView.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * 进行收藏操作
     */
    public void toggleCollect() {
        // Only the album code is sent. Whether it is already in collectedCodes decides between
        // removal and addition. Without a current item, nothing happens.
        if (currentResVo == null) {
            return;
        }
        if (collectedCodes.contains(currentResVo.getAlbumCode())) {
            removeFromCollect(new String[]{currentResVo.getAlbumCode()});
        } else {
            addToCollect(currentResVo.getAlbumCode());
        }
    }


    public void hideLoadingOverlay() {
        // When resType is 2, the overlay is left as it is.
        if (resType == 2) {
            return;
        }
        // Visibility is checked before each change. This method is called from pause, the charge
        // prompts, progress loading and buffering end.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (tipText.getVisibility() == View.VISIBLE) {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == collectView) {
            // A user without a member id is sent to login instead of toggling the favourite.
            if (!TextUtils.isEmpty(UserSession.getMemberId())) {
                toggleCollect();
            } else {
                MemberDelegate.open2LoginWeb(getActivity(), false);
            }
        }
    }

    /**
     * Collects view references for a new fragment. Only the charge, artist, collect, seek bar and
     * duration views have setters here; any reference left unset stays null in the built fragment.
     */
    public static final class WatchingVideoFragmentBuilder {
        private TextView titleView;
        private TextView artistView;
        private TextView sortView;
        private TextView collectView;
        private TextView sectionView;
        private TextView chargeView;
        private SeekBar seekBar;
        private TextView durationView;
        private TextView chargeTipView;


        private WatchingVideoFragmentBuilder() {
        }


        public static WatchingVideoFragmentBuilder builder() {
            return new WatchingVideoFragmentBuilder();
        }


        public WatchingVideoFragmentBuilder setChargeView(TextView chargeView) {
            this.chargeView = chargeView;
            return this;
        }


        public WatchingVideoFragmentBuilder setArtistView(TextView artistView) {
            this.artistView = artistView;
            return this;
        }


        public WatchingVideoFragmentBuilder setCollectView(TextView collectView) {
            this.collectView = collectView;
            return this;
        }


        public WatchingVideoFragmentBuilder setSeekBar(SeekBar seekBar) {
            this.seekBar = seekBar;
            return this;
        }

        public WatchingVideoFragmentBuilder setDurationView(TextView durationView) {
            this.durationView = durationView;
            return this;
        }

        /**
         * Copies each stored reference into a new fragment. sectionView goes into the static
         * field, so it is shared with every existing instance.
         */
        public NewWatchingVideoFragment build() {
            NewWatchingVideoFragment newWatchingVideoFragment = new NewWatchingVideoFragment();
            newWatchingVideoFragment.artistView = this.artistView;
            newWatchingVideoFragment.titleView = this.titleView;
            newWatchingVideoFragment.sortView = this.sortView;
            newWatchingVideoFragment.collectView = this.collectView;
            newWatchingVideoFragment.seekBar = this.seekBar;
            newWatchingVideoFragment.durationView = this.durationView;
            NewWatchingVideoFragment.sectionView = this.sectionView;
            newWatchingVideoFragment.chargeView = this.chargeView;
            newWatchingVideoFragment.chargeTipView = this.chargeTipView;
            return newWatchingVideoFragment;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: event bus registration, then inflation, then bindViews (which needs
        // activity), then initSessionManager, which starts ticks. onDestroyView undoes the
        // registration and the tick listener.
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_watching_video, container, false);
        bindViews(rootView);
        initSessionManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        PollScheduler.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCallBack(LoginPayStatues loginPayStatues) {
        if (loginPayStatues == null) {
            return;
        }
        String action = loginPayStatues.mAction;
        Log.e("action", action);
        if ("playPay".equals(action) || "loginInit".equals(action)) {
            if (!UserSession.isVipLogin()) {
                showChargeDialog();
            }
        }
    }

    @Override
    public void onPause() {
        // On pause: releases keep-screen-on, hides the overlay, reports progress for the current
        // resource and hides the tip, so the screen is not left showing a prompt.
        super.onPause();
        clearKeepScreenOn();
        hideLoadingOverlay();
        Log.e(TAG,"onPause");
        /**
         * 上报播放进度
         */
        if(playResVo != null) {
            playRecordReporter.updatePlayProcess(playResVo.getCode());
        }

        if(chargeTipView != null) {
            chargeTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Resetting popupCount and loginRequired here lets a prompt appear again after the user
        // returns from a login or purchase page.
        super.onResume();
        popupCount = 0;
        loginRequired = false;
        Log.e(TAG,"onResume");
    }


    public void showLoadingOverlay() {
        // When resType is 2, the overlay is not shown.
        if (resType == 2) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
    }

    public void updateSeekBar() {
        // Needs a controller, a seek bar and a current resource.
        if(playerService == null) {
            return;
        }
        if(seekBar == null) {
            return;
        }
        if(playResVo == null) {
            return;
        }
        // The max is re-synced when it is at most 1 or differs from getDuration, so a duration
        // that changes between items is picked up.
        if(seekBar.getMax() <= 1 || seekBar.getMax() != getDuration()) {
            seekBar.setMax(getDuration());
        }
        // Progress is updated only after prepare, since the position is read from the controller.
        if(playerService.isPrepared()) {
            int position = (int) playerService.getCurrentPosition();
            seekBar.setProgress(position);
        }
        // Secondary progress changes only from a buffered position of 3000 upward: 2500 leaves it
        // unchanged, while 4000 sets it to 4000.
        if(playerService.getBufferedPosition() >= 3000) {
            seekBar.setSecondaryProgress((int) playerService.getBufferedPosition());
        }
    }

    @Override
    protected String getPlayerKey() {
        // The current user id is the player key.
        return UserUtils.getUserId();
    }

    private void setChargeVisible(boolean visible) {
        if(chargeView == null) {
            return;
        }
        chargeView.setVisibility(View.GONE);
        chargeView.bringToFront();
        if(visible) {
            if(chargeView.getVisibility() == View.VISIBLE) {
                return;
            }
            chargeView.setVisibility(View.VISIBLE);
        }else {
            if(View.GONE == chargeView.getVisibility()) {
                return;
            }
            chargeView.setVisibility(View.GONE);
        }
    }

    public void playLittleVideo(String code, String albumCode, int position) {
        // Stores the album code and sets play mode 1. If either code is empty, playback falls back
        // to PlayParamsCache: for an old user with a cached play type, mode 3 is set and the
        // cached type, value and position are played. Otherwise nothing starts.
        LogUtils.info(TAG, "playLittleVideo: 开始播放小视频");
        if (playListManager == null) return;
        currentAlbumCode = albumCode;
        playListManager.setPlayMode(1);
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(albumCode)) {
            PlayParamsCache playParamsCache = PlayParamsCache.getInstance(AppCommon.getInstance());
            if (playParamsCache.isOldUser()) {
                String play_style = playParamsCache.getPlayType();
                String res_code = playParamsCache.getPlayValue();
                if (!TextUtils.isEmpty(play_style)) {
                    playListManager.setPlayMode(3);
                    startPlayback(play_style, res_code, playParamsCache.getPosition());
                }
            }
        } else {
            startPlayback(code, albumCode, position);
        }
    }

    public void setCollectEnabled(boolean enabled) {
        collectEnabled = enabled;
    }

    /**
     * 添加收藏
     */
    private void addToCollect(String resCode) {
        // An empty resCode adds source type 107, with the current item's code as the source value.
        // The request has a limit of 100. A success code marks the item's flag 1, records the code
        // and refreshes the icon. Code 20000006 shows the "at most 100" message, and other codes
        // show a failure toast.
        StoreAddRequest request = new StoreAddRequest();
        if (TextUtils.isEmpty(resCode)) {
            request.setSourceType(107);
            request.setSourceValue(currentResVo.getCode());
        }
        request.setResCode(resCode);
        request.setResType(4);
        request.setUserId(UserUtils.getUserId());
        request.setProject(ConstantValue.project);
        request.setItem(AppConfig.sourceTag);
        request.setLimitNum(100);
        ApiClient.request(ConstantArg.getInstant().store_add_res(""), request, new ResponseCallback<StoreAddResponse>(StoreAddResponse.class) {
            @Override
            public void onSuccess(StoreAddResponse data) {
                if (data.getCode() == ConstantCode.code_success) {
                    currentResVo.setFlag(1);
                    // Adding the code before refreshInfo is what switches the icon to collected.
                    collectedCodes.add(resCode);
                    refreshInfo();
                    ToastUtils.showToast(getContext(), "收藏成功", Toast.LENGTH_SHORT);
                } else if (data.getCode() == 20000006) {
                    ToastUtils.showToast(context, "最多可收藏100戏曲，\n请整理收藏夹后再来", Toast.LENGTH_LONG);
                } else {
                    ToastUtils.showToast(getContext(), "收藏失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void bindViews(View rootView) {
        // The loading view and tip text come from the layout, while the video surface is created
        // in code.
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        tipText = (TextView) rootView.findViewById(R.id.tv_tip);
        if (collectView != null) {
            collectView.setOnClickListener(this);
        }
        surfaceView = new SurfaceView(activity);
        RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(R.id.content_rl);
        // Index 0 makes the surface the first child, so later children such as the loading view
        // draw on top of it.
        rlContent.addView(surfaceView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Hands the surface to the base fragment for rendering; the holder callbacks below do
        // nothing.
        setSurfaceView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    public void setMediaSourceWithToken(String uri, final int position) {
        // Shows the overlay before the source is set. addKeepScreenOn or hideLoadingOverlay clears
        // it once playback is ready.
        loadingView.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        super.setMediaSourceWithToken(uri, position);
    }

    /**
     * 播放计时回调：检查试看时长、刷新进度条和收费状态
     */
    @Override
    public void onTick() {
        // The trial-tick counter is skipped only when the host is TagListPlayActivity. The seek
        // bar and charge checks run only in play states 3 and 4.
        if (!(getActivity() instanceof TagListPlayActivity)) {
            checkFreeLimit();
        }
        if (playerService == null) {
            return;
        }
        if (playerService.getPlayState() == 3 || playerService.getPlayState() == 4) {
            updateSeekBar();
            checkCharge();
        }
    }

    /**
     * The list manager ignores page-load callbacks. After the base has handled an album response,
     * it writes the episode summary into the static sectionView.
     */
    static class WatchingPlayListManager extends DefaultPlayListManager {

        WatchingPlayListManager(Context context, Handler handler, NewWatchingVideoFragment fragment, String userId, int playerType) {
            super(context, handler, fragment, userId, playerType);
        }


        @Override
        public void onPageLoaded(boolean refresh, PageBean<ResVo> resVoPageBean, int page) {
        }

        @Override
        protected void handleAlbumResponse(boolean refresh, AlbumResListResponse albumResListResponse, int playStyle) {
            super.handleAlbumResponse(refresh, albumResListResponse, playStyle);
            if (sectionView != null) {
                // For example, a total of 8 gives "共8集 查看选集", while a total of 1 or 0 gives
                // "查看详情".
                if(albumResListResponse.getPb().getTotalCount() > 1) {
                    sectionView.setText("共" + albumResListResponse.getPb().getTotalCount() + "集 查看选集");
                }else {
                    sectionView.setText("查看详情");
                }

            }
        }
    }


    static class WatchingPlayerListener extends FragmentPlayerListener {

        /**
         * Kept as the concrete type so the callbacks can reach the fragment's fields and helpers.
         */
        NewWatchingVideoFragment fragment;

        public WatchingPlayerListener(NewWatchingVideoFragment fragment) {
            super(fragment);
            this.fragment = fragment;

        }

        @Override
        public void onPrepared() {
            // The progress is fetched first, and the play log is added after the request has been
            // issued.
            loadLastPlayProcess();
            fragment.playRecordReporter.addPlayLog();
        }

        @Override
        public void onCompletion() {
            if(fragment != null) {
                /**
                 * 上报结束时的播放进度
                 */
                if(fragment.playResVo != null) {
                    // The stored progress is cleared before the base completion handling runs.
                    fragment.playRecordReporter.clearPlayProcess(fragment.playResVo.getCode());
                }
            }
            super.onCompletion();
        }

        public void loadLastPlayProcess() {
            // Skips the request when there is no current item. Otherwise it hides the overlay and
            // asks the server for the item's last progress by code.
            if (fragment.playListManager != null && fragment.playListManager.getCurrentItem() != null) {
                fragment.hideLoadingOverlay();
                String code = fragment.playListManager.getCurrentItem().getCode();

                LastPlayProcessRequest lastPlayProcessRequest = new LastPlayProcessRequest(code);
                ApiClient.request(ApiUrls.LAST_PLAY_PROCESS, lastPlayProcessRequest, new ResponseCallback<PlayProcessResponse>(PlayProcessResponse.class) {
                    @Override
                    public void onSuccess(PlayProcessResponse response) {
                        // A null response does no seeking and only restores keep-screen-on, which
                        // also clears the overlay.
                        if (response == null) {
                            if(fragment != null) {
                                fragment.addKeepScreenOn();
                            }
                            return;
                        }

                        int serverProcess = response.getProcess();
                        Log.e(TAG, "小视频获取到此资源服务器播放进度" + serverProcess);
                        // A start position is computed only when none is pending. Server values
                        // are multiplied by 1000, and any value from 0 to 5 leaves it at 0, so
                        // playback starts from the beginning. For example, 3 gives 0 and 10 gives
                        // 10000.
                        if (fragment.seekPosition == 0) {
                            int resVoProcess = 0;
                            if (!TextUtils.isEmpty(UserSession.getMemberId()) && UserSession.isVipLogin()) {
                                /**
                                 * 已登录的付费用户，按服务器记录的进度开播
                                 */
                                if ((serverProcess < 0 || serverProcess > 5)) {
                                    resVoProcess = serverProcess * 1000;
                                }
                            } else if (fragment.playListManager.getTotalCount() == 0) {
                                // For an empty list without VIP, the values 6 up to timeFree-1 are
                                // kept, and any negative value or value of timeFree or more
                                // becomes timeFree*1000. If timeFree were 60, 20 would give 20000
                                // and 90 would give 60000.
                                if (serverProcess < 0 || serverProcess > 5) {

                                    //保存了播放记录
                                    if (serverProcess >= 5 && serverProcess < ConstantValue.timeFree) {
                                        resVoProcess = serverProcess * 1000;
                                    } else {
                                        //找不到有效进度时直接跳到试看结束
                                        resVoProcess = ConstantValue.timeFree * 1000;
                                    }
                                }
                            } else {
                                if (serverProcess < 0 || serverProcess > 5) {
                                    resVoProcess = serverProcess * 1000;
                                }
                            }

                            LogUtils.info(TAG, "resVoProcess" + resVoProcess);

                            fragment.seekPosition = resVoProcess;
                        }

                        // If the position is still 0, the local cache is used, but only when its
                        // play value equals the current item's album code.
                        if (fragment.seekPosition == 0) {
                            // 取出历史缓存记录
                            PlayParamsCache playParamsCache = PlayParamsCache.getInstance(AppCommon.getInstance());
                            if (fragment.playListManager != null && fragment.playListManager.getCurrentItem() != null && fragment.playListManager.getCurrentItem().getAlbumCode().equals(playParamsCache.getPlayValue())) {
                                fragment.seekPosition = (int) playParamsCache.getProcess();
                                LogUtils.info(TAG, " localProcess " + (int) playParamsCache.getProcess());
                            }
                        }



                        // Refreshes the labels and then resets and saves the cache, so the cached
                        // position applies to one prepare only.
                        fragment.refreshInfo();

                        /**
                         * 清空缓存参数
                         */
                        PlayParamsCache.getInstance(AppCommon.getInstance()).resetParams();
                        PlayParamsCache.getInstance(AppCommon.getInstance()).saveParams();

                        if (fragment.playListManager.getCurrentItem() != null) {
                            // Tells event bus subscribers which album is now playing.
                            EventBus.getDefault().post(new SmallPlayStatus(fragment.playListManager.getCurrentItem().getAlbumCode()));
                        }
                        PlayerLog.info(TAG, "onPlayPrepared: 已准备好资源文件，开始播放");


                        PlayerLog.info(TAG, "mWatchingVideoFragment.mSeekWhenPrepared" + fragment.seekPosition);
                        // Only positions above 5000 are sought, and seekPosition is then reset to
                        // 0. A value of 5000 or less stays in seekPosition and is not recomputed
                        // on the next prepare.
                        if (fragment.seekPosition > 5 * 1000) {
                            fragment.seekTo(fragment.seekPosition);
                            fragment.seekPosition = 0;
                        }
                        fragment.addKeepScreenOn();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure, keep-screen-on is still restored so the overlay does not
                        // stay up.
                        super.onError(e);
                        if(fragment != null) {
                            fragment.addKeepScreenOn();
                        }
                    }
                });
            }
        }

        @Override
        public void onInfo(int pre, int cur, boolean buffering) {
            // Only buffering events are handled: the pair 701 and 0 shows the overlay, and any
            // other pair hides it.
            if (buffering) {
                if(pre == 701 && cur == 0) {
                    //开始缓冲
                    fragment.showLoadingOverlay();
                } else {
                    fragment.hideLoadingOverlay();
                }
            }
        }

        @Override
        public void onError(int what, int extra, final String url) {

            // After the base error handling, the host, cast to BaseActivity, records a play log.
            super.onError(what, extra, url);
            ((BaseActivity)fragment.activity).baseRecorder.recordPlayLog();

        }

    }

    private void removeFromCollect(String[] codes) {
        // Sends a removal for the given codes with resType 4. On success, the current item's flag
        // is set to 0, the first code is removed from collectedCodes and the icon is refreshed.
        // Failures only show a toast or go to the base error handler.
        StoreDelRequest request = new StoreDelRequest();
        request.setUserId(UserUtils.getUserId());
        request.setResType(4);
        request.setProject(ConstantValue.project);
        request.setCodes(codes);
        ApiClient.request(ConstantArg.getInstant().store_del_res(""), request, new ResponseCallback<StoreDelResponse>(StoreDelResponse.class) {
            @Override
            public void onSuccess(StoreDelResponse data) {
                if (data.getCode() == ConstantCode.code_success) {
                    currentResVo.setFlag(0);
                    collectedCodes.remove(codes[0]);
                    refreshInfo();
                    ToastUtils.showToast(getContext(), "删除收藏成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(getContext(), "删除收藏失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

}

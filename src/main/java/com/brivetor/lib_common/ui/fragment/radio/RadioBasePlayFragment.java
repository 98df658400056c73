/*
 * Base fragment for a radio player screen: subclasses supply the root view, the player views and a
 * player tag, and onCreateView builds a PlayerController and a RadioPlayListCallback, registers
 * with EventBus, loads the user's collected album codes and attaches click, seek-bar and key
 * listeners. Playback of an item goes through playManager.play, then onResVoReady,
 * requestPlayResInfo, handlePlayResVo, handleMediaUrl and setMediaSource to openVideo.
 * onResVoReady, handlePlayResVo and setMediaSource each drop the step when its token no longer
 * equals playManager.getToken(). Drag and key seeks share the static sIsSeeking flag with
 * updateProgress, and key seeks are committed by PlayHandler 500 ms after the key is released.
 */
package com.brivetor.lib_common.ui.fragment.radio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dr.iptv.msg.req.res.ResInfoRequest;
import com.dr.iptv.msg.req.user.store.StoreDelRequest;
import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.res.res.ResInfoResponse;
import com.dr.iptv.msg.res.user.store.StoreAddResponse;
import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.bean.req.NewStoreResListRequest;
import com.brivetor.lib_common.bean.req.RadioPlayAddress;
import com.brivetor.lib_common.bean.req.StoreAddRequest;
import com.brivetor.lib_common.bean.response.PlayListDataBean;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.ui.collect.presenter.ResultCallback;
import com.brivetor.lib_common.ui.fragment.player.RadioPlayListCallback;
import com.brivetor.lib_common.ui.fragment.player.RadioPlayStore;
import com.brivetor.lib_common.ui.fragment.player.RadioPlayerListener;
import com.brivetor.lib_common.utils.SeekSpeedHelper;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.utils.key.KeyCodeHelper;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.library_base_project.key.KeyEventHandler;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.library_player.PlayUrlProvider;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;

import app.util.DateUtils;
import app.util.LogUtils;
import app.util.LogUtils2;
import app.util.UiUtils;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RadioBasePlayFragment extends Fragment implements KeyEventHandler, View.OnClickListener {
    private static final String TAG = RadioBasePlayFragment.class.getSimpleName();

    /**
     * Created in initPlayerManager and released in onDestroyView; updatePlayButton,
     * togglePlayPause and the seek handler use it without a null check, so they need onCreateView
     * to have run first.
     */
    public PlayerController player;
    public PlayerController.PlayerListener mediaListener;
    /**
     * Holds the current item, the request token, the paging state and the play type and value that
     * this class reads when it switches or reloads items.
     */
    public RadioPlayListCallback playManager;

    /**
     * 专辑列表
     */
    public List<AlbumResVo> albumList;
    /**
     * Last play info accepted by handlePlayResVo, with allTime already multiplied by 1000; set
     * back to null when that info has no play URL.
     */
    public PlayResVo playResVo;
    //专辑下标
    public int albumIndex;

    //已收藏列表
    private List<String> collectedCodes = new ArrayList<>();


    private ScrollTextView titleView;
    private ScrollTextView marqueeView;
    private SeekBar seekBar;    //控制器进度条
    protected TextView episodeCountView;
    private SeekSpeedHelper seekSpeedHelper;
    protected TextView durationView;    //总播放时间
    protected TextView currentTimeView; //已播放时间
    protected ImageView prevButton;
    protected ImageView playButton;
    protected ImageView nextButton;
    protected ImageView collectButton;
    protected ImageView closeButton;


    /**
     * saveState is called before the close button navigates away, and clearState before moving to
     * the next or previous item.
     */
    public RadioPlayStore playHelper = new RadioPlayStore(this);

    /**
     * Its owner is set in initEvents; a message with what == 1 carries the target progress in
     * arg1.
     */
    PlayHandler handler = new PlayHandler();
    /**
     * Set to 10 by stopAndReset and when togglePlayPause starts playback, and to 11 when it
     * pauses; canAutoPlay allows a start only at 10.
     */
    public int playState = 10;
    /**
     * 重播位置
     */
    public int seekPosition = 0;
    /**
     * 播放器类型
     */
    protected int playerType = 7;
    /**
     * Taken from getContext() in onCreateView; used for the collect-limit toast and the login
     * page.
     */
    public Context mContext;
    /**
     * 子类在 onCreateView 中创建的根布局
     */
    protected View rootView;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives a view. True
     * while a drag or key seek is in progress, which keeps updateProgress from moving the bar;
     * cleared on touch release, after PlayHandler seeks, and in onDestroyView.
     */
    private static boolean sIsSeeking;
    /**
     * When true, postSeekProgress and requestPlayResInfo log extra detail.
     */
    public boolean debug;
    /**
     * Mirrors onResume and onPause so canAutoPlay only lets playback start while the fragment is
     * resumed.
     */
    public boolean resumed;
    /**
     * onCreateView returns this field, so a subclass has to assign it before this class's
     * onCreateView returns, or the fragment has no view.
     */
    public View mRootView;

    /**
     * playMedia calls this before loading a new item, so playback is paused and playState is 10,
     * which lets canAutoPlay start the new item once the fragment is resumed.
     */
    public void stopAndReset() {
        pausePlayer();
        playState = 10;
    }


    /**
     * Receives results from the PlayUrlProvider and from requestPlayResInfo; both methods pass the
     * token on unchanged so the later checks against playManager.getToken() can drop stale
     * replies.
     */
    PlayCallback playResListener = new PlayCallback() {
        @Override
        public void onPlayUrl(String playUrl, int token) {
            setMediaSource(playUrl, token);
        }

        @Override
        public void onPlayResponse(PlayResResponse playResRespond, int token) {
            handlePlayResVo(playResRespond.getPlayres(), token);
        }
    };

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The progress is written back only while sIsSeeking is true.
            if (sIsSeeking) {
                seekBar.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            sIsSeeking = true;
            Log.e(TAG, "onStartTrackingTouch");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared before seeking so the next updateProgress may move the bar
            // again; seekTo records the position in seekPosition if the player refuses it.
            clearSeeking(false);
            seekTo(seekBar.getProgress());
            Log.e(TAG, "onStopTrackingTouch");
        }
    };

    /**
     * Only left and right keys are handled: key down moves the bar and key up schedules the real
     * seek. Other keys return false so the view's default handling still runs.
     */
    View.OnKeyListener keyListener = (v, keyCode, event) -> {
        KeyCodeHelper keyHelper = new KeyCodeHelper();
        if (keyHelper.isLeft(keyCode) || keyHelper.isRight(keyCode)) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                // Any left or right key other than KEYCODE_DPAD_RIGHT counts as left.
                return postSeekProgress(true, ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) ? true : false));
            } else {
                // Key release commits the seek through postSeekProgress.
                return postSeekProgress(false, ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) ? true : false));
            }
        }
        return false;
    };

    private void clearSeeking(boolean fromUser) {
        sIsSeeking = false;
    }

    /**
     * Deletes or adds depending on whether the current item's album code is already in
     * collectedCodes; nothing happens when there is no current item. deleteCollect and addCollect
     * pass the server's reply to onFailure and a request exception to onSuccess with null.
     */
    private void toggleCollect() {
        ResVo resVo = playManager.getCurrentItem();
        if (resVo != null) {
            if (collectedCodes.contains(resVo.getAlbumCode())) {
                deleteCollect(new String[]{resVo.getAlbumCode()}, new ResultCallback<StoreDelResponse>() {
                    @Override
                    public void onSuccess(StoreDelResponse storeDelResponse) {
                        if (storeDelResponse != null) {
                            LogUtils2.show(getContext(), storeDelResponse.getText());
                        }
                    }

                    @Override
                    public void onFailure(StoreDelResponse storeDelResponse) {
                        // Only a reply with code_success changes collectedCodes and redraws the
                        // icon; any other code leaves the list as it was.
                        if (storeDelResponse.getCode() == ConstantCode.code_success) {
                            collectedCodes.remove(resVo.getAlbumCode());
                            updateCollectIcon();
                            LogUtils2.show(getContext(), "删除收藏成功");
                        } else {
                            LogUtils2.show(getContext(), "删除收藏失败");
                        }
                    }
                });
            } else {
                addCollect(resVo.getAlbumCode(), new ResultCallback<StoreAddResponse>() {
                    @Override
                    public void onSuccess(StoreAddResponse storeAddResponse) {
                        if (storeAddResponse != null) {
                            LogUtils2.show(getContext(), storeAddResponse.getText());
                        }
                    }

                    @Override
                    public void onFailure(StoreAddResponse storeAddResponse) {
                        if (storeAddResponse.getCode() == ConstantCode.code_success) {
                            collectedCodes.add(resVo.getAlbumCode());
                            updateCollectIcon();
                            LogUtils2.show(getContext(), "收藏成功");
                        } else if (storeAddResponse.getCode() == 20000006) {
                            LogUtils2.show(mContext, "最多可收藏100戏曲，\n请整理收藏夹后再来", Toast.LENGTH_LONG);
                        } else {
                            LogUtils2.show(getContext(), "收藏失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for page 1 with a page size of 100, so at most 100 album codes are loaded. A reply
     * clears the list before refilling it, so codes removed on the server also go away here, and a
     * null data list leaves it empty. Each reply ends with updateCollectIcon.
     */
    private void requestCollectData() {
        NewStoreResListRequest newStoreResListRequest = new NewStoreResListRequest();
        newStoreResListRequest.setCur(1);
        newStoreResListRequest.setUserId(UserUtils.getUserId());
        newStoreResListRequest.setPageSize(100);
        newStoreResListRequest.setResType(5);
        newStoreResListRequest.setProject(ConstantValue.project);
        newStoreResListRequest.setMediaType(2);
        Log.i(TAG, "requestCollectData: request = " + new Gson().toJson(newStoreResListRequest));
        ApiClient.post(ConstantArg.getInstant().store_get_reslist(""), newStoreResListRequest, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse respond) {
                collectedCodes.clear();
                if (respond.getAlbpb().getDataList() != null) {
                    for (int i = 0; i < respond.getAlbpb().getDataList().size(); ++i) {
                        AlbumVo albumVo = respond.getAlbpb().getDataList().get(i);
                        collectedCodes.add(albumVo.getCode());
                    }
                }
                updateCollectIcon();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * In system mode, key down returns false so the SeekBar's own key handling moves the bar, and
     * key up posts the bar's progress. In custom mode, each key down cancels the pending seek and
     * sets the bar to SeekSpeedHelper's computed progress, and key up resets the helper and posts
     * the bar's progress. For example, if the bar reads 45000 when the key is released,
     * PlayHandler calls player.seekTo(45000) 500 ms later, unless another key down cancels it
     * first.
     */
    private boolean postSeekProgress(boolean isDown, boolean isRight) {
        if (debug) {
            LogUtils.info(TAG, "postSeekBarSpeed: " + isDown);
        }
        sIsSeeking = true;
        // what 1 is the only message PlayHandler acts on.
        final Message msg = handler.obtainMessage(1);
        if (SeekSpeedHelper.systemSeek) { //系统
            msg.arg1 = seekBar.getProgress();
            if (isDown) {
                // Removing pending what-1 messages means a key that is held or pressed again does
                // not seek to each intermediate position.
                handler.removeMessages(1);
                return false;
            } else {
                handler.sendMessageDelayed(msg, 500);
                return true;
            }
        } else { //自定
            // The helper is created on first use and kept, so the progress it computes can depend
            // on the presses that came before, until reset on key up.
            if (seekSpeedHelper == null) {
                seekSpeedHelper = new SeekSpeedHelper();
            }
            if (isDown) {
                handler.removeMessages(1);
                msg.arg1 = seekSpeedHelper.computeProgress(seekBar, isRight);
                seekBar.setProgress(msg.arg1);
            } else {
                msg.arg1 = seekBar.getProgress();
                seekSpeedHelper.reset();
                handler.sendMessageDelayed(msg, 500);
            }
            return true;
        }
    }

    /**
     * Called from onCreateView before the views exist. The no-argument Handler binds to the
     * calling thread's looper, and playerType and getPlayerTag() are handed to the play-list
     * callback.
     */
    public void initPlayerManager() {
        PlayerLog.debug(TAG, "initPlayerManager: 初始化播放相关的类");
        player = new PlayerController(getContext());

        playManager = new RadioPlayListCallback(getContext(), new Handler(), this, getPlayerTag(), playerType);
        mediaListener = new RadioPlayerListener(this);

        playManager.setSourceType(2);
    }

    /**
     * True only when getPlayState returns 3; the other methods here test player.isPlaying()
     * instead.
     */
    public boolean isPlayerPlaying() {
        return player.getPlayState() == 3;
    }

    /**
     * The handler owner must be set before any seek message is handled. The isRegistered check
     * avoids registering twice, which EventBus rejects with an exception. The collected list is
     * fetched once here and again on every updatePlayButton call.
     */
    private void initEvents() {
        handler.setOwner(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        requestCollectData();
    }

    /**
     * Order matters: mContext is set before initPlayerManager uses getContext(), and the player
     * exists before initViews attaches listeners that may call into it. The returned view is
     * mRootView, which a subclass must provide.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity();
        mContext = getContext();
        // Stamps today's date on the shared play-log record; the later steps fill in times and
        // errors on the same record.
        PlayLogDataHolder.getInstance().getRecord().date = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.dateFormat.get());

        initPlayerManager();

        initEvents();
        initViews();

        return mRootView;
    }

    /**
     * Every getter may return null, and listeners are attached only to the views that exist.
     * episodeCountView is not fetched here; updateTitle fetches it.
     */
    private void initViews() {
        seekBar = getSeekBar();
        titleView = getTitleView();
        marqueeView = getMarqueeView();
        currentTimeView = getCurrentTimeView();
        durationView = getDurationView();
        getHintView();
        prevButton = getPrevButton();
        playButton = getPlayButton();
        nextButton = getNextButton();
        collectButton = getCollectButton();
        closeButton = getCloseButton();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);   //设置拖动监听
            // The key listener sits on the seek bar, so left and right presses seek only while the
            // bar has focus.
            seekBar.setOnKeyListener(keyListener);
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (collectButton != null) {
            collectButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity with the fields set in initViews.
        if (v == prevButton) {
            playPrevious();
        } else if (v == playButton) {
            togglePlayPause();
        } else if (v == nextButton) {
            playNext();
        } else if (v == collectButton) {
            // Collecting needs a logged-in user; otherwise the login page opens and nothing is
            // sent.
            if (!UserSession.isLogin()) {
                MemberDelegate.open2LoginWeb(mContext, false);
            } else {
                toggleCollect();
            }
        } else if (v == closeButton) {
            // The state is saved before navigating so it can be restored later.
            playHelper.saveState();
            new SkipNavigator(getActivity()).openRadioPlay();
        }
    }

    protected abstract SeekBar getSeekBar();

    protected abstract ScrollTextView getTitleView();

    protected abstract ScrollTextView getMarqueeView();

    protected abstract TextView getCurrentTimeView();

    protected abstract TextView getHintView();

    protected abstract TextView getDurationView();

    protected abstract ImageView getPrevButton();

    protected abstract ImageView getPlayButton();

    protected abstract ImageView getNextButton();

    protected abstract ImageView getCollectButton();

    protected abstract ImageView getCloseButton();

    protected abstract TextView getEpisodeCountView();

    /**
     * 自定义钩子
     */
    protected void onSetupHook() {
        // do nothing
    }

    protected void onStartHook() {
        // do nothing
    }

    private void onRefreshHook() {
        // do nothing
    }

    /**
     * Passed to RadioPlayListCallback when the player is set up.
     */
    protected abstract String getPlayerTag();

    @Override
    public void onDestroyView() {
        // Pending seeks are removed and the static flag is reset, because sIsSeeking would
        // otherwise carry over to the next instance; then the fragment leaves EventBus and the
        // player is released.
        handler.removeMessages(1);
        sIsSeeking = false;
        EventBus.getDefault().unregister(this);
        player.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Delivered on the main thread. A failed list shows a toast, and mIsGoPlay triggers
     * playFromList, which only refreshes resource info and the title and does not load a play URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListListener(PlayListDataBean msg) {
        if (msg == null) {
            return;
        }
        if (!msg.mSuccess) {
            LogUtils2.show(getContext(), "获取播放数据失败");
            return;
        }
        if (msg.mIsGoPlay) {
            playFromList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Both conditions are needed: playState is not 11 from a user pause, and the fragment is
     * resumed.
     */
    public boolean canAutoPlay() {
        return playState == 10 && resumed;
    }

    /**
     * Does nothing before initPlayerManager has run, after a user pause, or while the fragment is
     * paused.
     */
    public void resumePlayIfReady() {
        if (this.player == null) {
            return;
        }
        if (canAutoPlay()) {
            this.player.start();
            updatePlayButton();
        }
    }

    /**
     * Hiding the fragment pauses the player without changing playState, so canAutoPlay can still
     * allow a later resumePlayIfReady to restart it. updatePlayButton returns early when there is
     * no play button yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (player != null && player.isPlaying()) {
                player.pause();
                Log.e(TAG, "暂停播放");
            }
        }
        updatePlayButton();
    }

    /**
     * Works from the current item, with the source type as the resource type of the request.
     */
    private void playFromList() {
        if (playManager != null && playManager != null) {
            ResVo currentRes = playManager.getCurrentItem();
            if (currentRes != null) {
                requestResInfo(currentRes, playManager.getSourceType());
            }
        }
    }

    /**
     * Flag 2 means next and flag 1 means previous in switchAlbum; the saved state is cleared first
     * so the old position is not restored for the new item.
     */
    protected void playNext() {
        if (playManager != null) {
            playHelper.clearState(getActivity());
            switchAlbum(2);
        }
    }

    protected void playPrevious() {
        if (playManager != null) {
            playHelper.clearState(getActivity());
            switchAlbum(1);
        }
    }

    /**
     * Picks the icon from player.isPlaying(), and every call also requests the collected list
     * again, so the collect icon is refreshed whenever the play button is.
     */
    public void updatePlayButton() {
        if (this.playButton == null) {
            return;
        }
        if (player.isPlaying()) {
            this.playButton.setImageResource(R.drawable.selector_pause);
        } else {
            this.playButton.setImageResource(R.drawable.selector_play);
        }
        requestCollectData();
    }

    /**
     * Redraws only when the button, the player, playManager and a current item all exist;
     * otherwise the icon is left as it was.
     */
    private void updateCollectIcon() {
        if (collectButton != null && player != null && playManager != null && playManager.getCurrentItem() != null) {
            if (collectedCodes.size() > 0 && collectedCodes.contains(playManager.getCurrentItem().getAlbumCode())) {
                collectButton.setImageResource(R.drawable.selector_collect_ok);
            } else {
                collectButton.setImageResource(R.drawable.selector_collect_no);
            }
        }
    }

    /**
     * Flips between pause and start, records 11 or 10 in playState so canAutoPlay respects a user
     * pause, then redraws the button.
     */
    public void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
            Log.e(TAG, "暂停播放");
            playState = 11;
        } else {
            Log.e(TAG, "开始播放");
            player.start();
            playState = 10;
        }
        this.updatePlayButton();
    }

    public void pausePlayer() {
        if (this.player == null) {
            return;
        }
        this.player.pause();
    }

    /**
     * onRefreshHook does nothing in this class.
     */
    protected void refreshUi() {
        updateTitle();
        onRefreshHook();
    }

    /**
     * While sIsSeeking is true the bar is not moved, so a drag or key seek is not overwritten. The
     * time text is taken from the bar, not the player, so during a seek it shows the target; for
     * example, with the bar at 90000 the current-time view shows formatDuration(90000). Positions
     * are cast to int in milliseconds.
     */
    protected void updateProgress() {
        if (seekBar != null && !sIsSeeking) {
            this.seekBar.setProgress((int) player.getCurrentPosition());
            this.seekBar.setMax((int) player.getDuration());
            this.seekBar.setSecondaryProgress((int) player.getBufferedPosition());	//设置播放的缓存位置
        }
        if (player != null) {
            durationView.setText(UiUtils.formatDuration(player.getDuration()));
            if (this.seekBar != null) {
                int progress = this.seekBar.getProgress();
                currentTimeView.setText(UiUtils.formatDuration(progress));
            }
        }
    }

    /**
     * Views that are null are fetched again here, which is the only place episodeCountView is set.
     * Nothing changes without a current item.
     */
    public void updateTitle() {
        if (playManager == null) {
            return;
        }
        ResVo resVo = playManager.getCurrentItem();
        if (resVo == null) {
            return;
        }
        if (titleView == null || marqueeView == null) {
            titleView = getTitleView();
            marqueeView = getMarqueeView();
            episodeCountView = getEpisodeCountView();
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("正在播放：" + resVo.getName());
        }
        if (episodeCountView != null) {
            episodeCountView.setVisibility(View.VISIBLE);
            episodeCountView.setText("共" + playManager.getTotalCount() + "集");
        }
    }

    /**
     * When the player refuses the seek, jumpTo is kept in seekPosition; a successful seek or a new
     * media source sets it back to 0.
     */
    public void seekTo(int jumpTo) {
        PlayerLog.debug(TAG, "seekToMedia: 父类seekPosition = " + jumpTo);
        if (player == null) {
            return;
        }
        if (player.seekTo(jumpTo)) {
            this.seekPosition = 0;
        } else {
            this.seekPosition = jumpTo;
        }
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    /**
     * Pauses and resets playState before asking the play-list callback to load the item at that
     * position.
     */
    public void playMedia(String mediaType, String mediaCode, int position) {
        stopAndReset();
        playManager.play(mediaType, mediaCode, position);
    }

    /**
     * A token other than playManager.getToken() means a newer request has started, so this result
     * is only logged. Otherwise the item's code is used to fetch its play info with the same
     * token.
     */
    public void onResVoReady(ResVo resvo, int fromWhere) {
        PlayLogDataHolder.getInstance().getRecord().playMediaTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        if (playManager.getToken() != fromWhere) {
            PlayLogDataHolder.getInstance().getRecord().playMediaError = "token error";
            return;
        }
        if (resvo != null) {
            requestPlayResInfo(resvo.getCode(), fromWhere);
        } else {
            PlayLogDataHolder.getInstance().getRecord().playMediaError = "resVo is null";
        }
    }


    /**
     * The listener is set before setDataSource so events from the new source reach
     * RadioPlayerListener. A null player or an empty URL is only logged.
     */
    public void openVideo(String playUrl) {
        PlayLogDataHolder.getInstance().getRecord().openVideoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        if (this.player == null) {
            PlayLogDataHolder.getInstance().getRecord().openVideoError = "mPlayerService is null";
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            PlayLogDataHolder.getInstance().getRecord().openVideoError = "playUrl is null or empty";
            return;
        }
        this.player.setListener(mediaListener);
        this.player.setDataSource(playUrl);
    }

    /**
     * seekPosition is cleared before the token check, so it is reset even when the URL is dropped
     * as stale.
     */
    public void setMediaSource(String playUrl, int token) {
        PlayerLog.debug(TAG, "setMediaSourceData: token = " + token);
        this.seekPosition = 0;
        PlayLogDataHolder.getInstance().getRecord().setMediaSourceDataTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        PlayLogDataHolder.getInstance().getRecord().setMediaSourceData = playUrl;
        if (playManager == null || playManager.getToken() != token) {
            PlayLogDataHolder.getInstance().getRecord().setMediaSourceDataError = "mPlayListManager is null or token error";
            return;
        }
        openVideo(playUrl);
    }

    /**
     * At the last page, next moves to the next album and wraps: with 3 albums and albumIndex 2, it
     * becomes 3, which is greater than 2, so it goes back to 0. At the first page, previous does
     * not wrap: index 0 becomes -1 and is clamped to 0, so album 0 plays again from position 0.
     * Otherwise nextPosition picks the item inside the current album. The album branches call
     * playManager.play directly and skip stopAndReset.
     */
    public void switchAlbum(int mediaSwitchFlag) {
        PlayerLog.debug(TAG, "playLastAndNextMedia: 播放上一首或下一首 switchover_media = " + mediaSwitchFlag);
        if (this.playManager.isLastPage() && mediaSwitchFlag == 2) {
            LogUtils.debug("jc", "play next album");
            if (albumList == null || albumList.size() <= 0) {
                return;
            }
            albumIndex++;
            if (albumIndex > albumList.size() - 1) {
                albumIndex = 0;
            }
            setAlbumIndex(albumIndex);
            playManager.play(playManager.getPlayType(), albumList.get(albumIndex).getCode(), 0);
        } else if (this.playManager.isFirstPage() && mediaSwitchFlag == 1) {
            LogUtils.debug("jc", "play pre album");
            if (albumList == null || albumList.size() <= 0) {
                return;
            }
            albumIndex--;
            if (albumIndex < 0) {
                albumIndex = 0;
            }
            setAlbumIndex(albumIndex);
            playManager.play(playManager.getPlayType(), albumList.get(albumIndex).getCode(), 0);
        } else {
            LogUtils.debug("jc", "play this album");
            this.playMedia(this.playManager.getPlayType(), this.playManager.getPlayValue(), this.playManager.nextPosition(mediaSwitchFlag));
        }
    }

    public void setAlbumIndex(int albumIndex) {
        this.albumIndex = albumIndex;
    }

    /**
     * The reply goes through playResListener with the same token, so handlePlayResVo applies the
     * token check. Errors are only written to the play log.
     */
    protected void requestPlayResInfo(String resCode, int fromWhere) {
        if (debug) {
            LogUtils.info(TAG, "reqPlayResInfo: " + resCode);
        }

        RadioPlayAddress playResRequest = new RadioPlayAddress();
        playResRequest.setPx(2);
        playResRequest.setResCode(resCode);
        playResRequest.setResType(2);
        LogUtils.debug("PlarUrlHelperRadio", "getPlayResVo, PlayResRequest = " + new Gson().toJson(playResRequest));
        ApiClient.post(ApiUrls.PLAY_URL, playResRequest, new ResponseCallback<PlayResResponse>(PlayResResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                PlayLogDataHolder.getInstance().getRecord().getPlayResVoError = e.getCause() + " " + e.getMessage();
                e.printStackTrace();
            }

            @Override
            public void onSuccess(PlayResResponse playResRespond) {
                playResListener.onPlayResponse(playResRespond, fromWhere);
            }
        });
    }

    /**
     * playType is sent as the resource type. On a success code the returned flag is copied to
     * whatever item is current when the reply arrives, and refreshUi redraws the title.
     */
    public void requestResInfo(ResVo resVo, int playType) {
        ResInfoRequest request = new ResInfoRequest();
        request.setResType(playType);
        request.setProject("lxyyad");
        request.setAlbumCode(resVo.getAlbumCode());
        request.setUserId(UserUtils.getUserId());
        request.setNodeCode(ConstantValue.nodeCode);
        request.setResCode(resVo.getCode());
        ApiClient.post(com.brivetor.process.constant.Okhttps_host.Host_rop + "res/get/info", request, new ResponseCallback<ResInfoResponse>(ResInfoResponse.class) {
            @Override
            public void onSuccess(ResInfoResponse response) {
                if (response != null && response.getCode() == ConstantCode.code_success) {
                    ResVo res = response.getRes();
                    if (playManager != null && res != null) {
                        ResVo currentRes = playManager.getCurrentItem();
                        int flag = res.getFlag();
                        if (currentRes != null) {
                            currentRes.setFlag(flag);
                        }
                    }
                    refreshUi();
                }
            }
        });
    }

    /**
     * Stale tokens and a missing play info are dropped, the latter with a toast. allTime is
     * multiplied by 1000 in place, so 180 becomes 180000. getTime is passed on as the start
     * position for the URL provider.
     */
    public void handlePlayResVo(PlayResVo resVo, int token) {
        PlayLogDataHolder.getInstance().getRecord().handlerPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        if (playManager.getToken() != token) {
            PlayLogDataHolder.getInstance().getRecord().handlerPlayResVoError = "token error";
            return;
        }

        Context applicationContext = getContext() != null ? getContext().getApplicationContext() : null;
        if (resVo == null) {
            PlayLogDataHolder.getInstance().getRecord().handlerPlayResVoError = "playResVo is null";
            if (applicationContext != null) {
                Toast.makeText(applicationContext, R.string.video_source_no, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        playResVo = resVo;
        resVo.setAllTime(resVo.getAllTime() * 1000);
        long filePointerMemory = resVo.getTime();
        String playUrl = resVo.getPlayurl();
        PlayerLog.debug(TAG, "handlerPlayResVo: 对播放路径是否为空，进行处理");
        if (TextUtils.isEmpty(playUrl)) {
            PlayLogDataHolder.getInstance().getRecord().handlerPlayResVoError = "playUrl is null";
            if (applicationContext != null) {
                Toast.makeText(applicationContext, R.string.video_source_no, Toast.LENGTH_SHORT).show();
            }
            playResVo = null;
        } else {
            PlayLogDataHolder.getInstance().getRecord().handlerPlayResVo = "playResVo code = " + resVo.getCode() + " playUrl =" + resVo.getPlayurl();
            this.handleMediaUrl(playUrl, filePointerMemory, token);
        }
    }

    /**
     * Pops this fragment's back stack entry if there is one; otherwise it falls back to the
     * activity's back handling.
     */
    public void goBack() {
        if (!getActivity().getSupportFragmentManager().popBackStackImmediate()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * When the static provider from BasePlayFragment is set, it resolves the URL and reports
     * through playResListener.onPlayUrl with the same token, which leads to setMediaSource;
     * without a provider the URL is used directly.
     */
    public void handleMediaUrl(String playUrl, long filePointerMemory, int token) {
        PlayLogDataHolder.getInstance().getRecord().handlerMediaUrlTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        if (TextUtils.isEmpty(playUrl)) {
            PlayLogDataHolder.getInstance().getRecord().handlerMediaUrlError = "playUrl is null";
            return;
        }
        PlayUrlProvider urlHelper = BasePlayFragment.urlProvider;
        if (urlHelper != null) {
            PlayerLog.debug(TAG, "handlerMediaUrl: 进入url帮助类获取播放路径");
            urlHelper.handlePlayUrl(playUrl, filePointerMemory, playResListener, token);
        } else {
            this.setMediaSource(playUrl, token);
        }
    }

    /**
     * Static nested class, so it holds its fragment only through owner, which must be set before a
     * what-1 message arrives. The no-argument Handler constructor binds it to the looper of the
     * thread that creates the fragment.
     */
    static class PlayHandler extends Handler {

        private RadioBasePlayFragment owner;

        public void setOwner(RadioBasePlayFragment owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = msg.arg1;
            if (msg.what == 1) {
                // Seeks to the progress stored in arg1, then clears sIsSeeking so updateProgress
                // moves the bar again.
                owner.player.seekTo(progress);
                sIsSeeking = false;
            }
        }
    }


    /**
     * Sends resource type 4 for the given codes. The parsed reply is passed to callback.onFailure
     * and a request exception to callback.onSuccess with null, which is how toggleCollect reads
     * the outcome.
     */
    private void deleteCollect(String[] resCodes, final ResultCallback<StoreDelResponse> callback) {
        StoreDelRequest storeDelRequest = new StoreDelRequest();
        storeDelRequest.setUserId(UserUtils.getUserId());
        storeDelRequest.setResType(4);
        storeDelRequest.setProject(ConstantValue.project);
        storeDelRequest.setCodes(resCodes);
        ApiClient.post(ConstantArg.getInstant().store_del_res(""), storeDelRequest, new ResponseCallback<StoreDelResponse>(StoreDelResponse.class) {
            @Override
            public void onSuccess(StoreDelResponse response) {
                if (callback != null) {
                    callback.onFailure(response);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogUtils.errorWithStack("error==>", e);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Sends one code with the source tag and a limit of 100. Results are passed to the callback in
     * the same way as in deleteCollect.
     */
    private void addCollect(String resCode, final ResultCallback<StoreAddResponse> callback) {
        StoreAddRequest storeAddRequest = new StoreAddRequest();
        storeAddRequest.setResCode(resCode);
        storeAddRequest.setResType(4);
        storeAddRequest.setUserId(UserUtils.getUserId());
        storeAddRequest.setProject(ConstantValue.project);
        storeAddRequest.setItem(AppConfig.sourceTag);
        storeAddRequest.setLimitNum(100);
        ApiClient.post(ConstantArg.getInstant().store_add_res(""), storeAddRequest, new ResponseCallback<StoreAddResponse>(StoreAddResponse.class) {
            @Override
            public void onSuccess(StoreAddResponse response) {
                if (callback != null) {
                    callback.onFailure(response);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogUtils.errorWithStack("error==>", e);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public List<AlbumResVo> getAlbumList() {
        return albumList;
    }

    /**
     * The list reference is stored as given; switchAlbum indexes it with albumIndex, so the index
     * should be kept within its size.
     */
    public void setAlbumList(List<AlbumResVo> albumResVoList) {
        this.albumList = albumResVoList;
    }
}

/*
 * Base fragment that drives video playback: it owns a PlayerController for decoding and a
 * DefaultPlayListManager for choosing items, and renders into either a SurfaceView or a
 * TextureView. Starting an item goes through startPlayback, and the play address is then resolved
 * in asynchronous steps: requestPlayResVo asks the static urlProvider, handlePlayResVo and
 * handleMediaUrl check and resolve the URL, and setMediaSourceWithToken finally calls openVideo.
 * The token-checked steps compare their token with the list manager's current token, so answers
 * for an item the user has already left are dropped. openVideo only proceeds once a surface
 * exists; when a surface is created later, reopenVideo replays mediaSource, and when it is
 * destroyed the player is paused and released. Each step stamps times and errors into
 * PlayLogDataHolder's current record.
 */
package com.brivetor.library_player;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.util.DateUtils;
import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.brivetor.lib_common.R;
import com.brivetor.library_player.core.DefaultPlayListManager;
import com.brivetor.library_player.core.FragmentPlayerListener;
import com.brivetor.library_player.core.PlayItem;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;

import java.util.Calendar;

/**
 * 封装播放页基本功能
 */
public abstract class BasePlayFragment extends Fragment {
    /**
     * 播放控制
     */
    public PlayerController playerService;
    /**
     * 播放列表管理
     */
    public PlayItem playListManager;
    /**
     * playPreviousMedia returns at once while this is true; it starts false.
     */
    private boolean listLoaded = false;
    /**
     * 播放状态
     */
    public int playState = 10;
    public int playMode;
    public View rootView;
    /**
     * 日志Tag
     */
    public String logTag = getClass().getSimpleName();
    /**
     * 处理surface，其中surfaceReady表示surface已创建，可以开始视频播放操作
     */
    public Surface surface;
    public SurfaceHolder surfaceHolder;
    public boolean surfaceReady = false;

    /**
     * 记录播放位置
     */
    public int seekPosition = 0;
    /**
     * 视频播放地址
     */
    public String mediaSource;
    /**
     * 视频资源
     */
    public PlayResVo playResVo;
    /**
     * 播放列表类型
     */
    protected int playerType = 7;
    /**
     * 资源类型：1 视频，2 音频（音频不显示加载和播放暂停图标）
     */
    public int resType;
    /**
     * Smallest and largest item-map keys found so far, with -1 meaning minKey has not been found
     * yet. They keep their values across calls, so each scan also compares against the extremes
     * found by earlier scans.
     */
    private int minKey = -1;
    private int maxKey;
    /**
     * 播放器事件监听
     */
    public PlayerController.PlayerListener playerListener;
    public Activity activity;
    public Context context;
    public boolean viewCreated;
    public boolean resumed;
    public static PlayUrlProvider urlProvider;

    /**
     * Callback handed to urlProvider, shared by all requests of this fragment. Both answers
     * re-enter the token-checked chain: a bare URL goes straight to setMediaSourceWithToken, a
     * full response goes through handlePlayResVo.
     */
    PlayCallback playCallback = new PlayCallback() {
        @Override
        public void onPlayUrl(String playUrl, int token) {
            setMediaSourceWithToken(playUrl, token);
        }

        @Override
        public void onPlayResponse(PlayResResponse response, int token) {
            handlePlayResVo(response.getPlayres(), token);
        }
    };

    /**
     * 播放下一个
     */
    public void playNextIndex() {
        if (null == playListManager) {
            return;
        }

        // Finds the largest key, e.g. keys {1, 2, 3} give maxKey 3, so playAt is asked for index
        // 4.
        for (int key : playListManager.getItemMap().keySet()) {
            if (maxKey < key) {
                maxKey = key;
            }
        }

        playListManager.playAt(playListManager.getPlayType(), playListManager.getPlayValue(), maxKey + 1);
    }

    /**
     * 列表加载更多：请求已加载的最后一页之后的一页
     */
    public void onLoadMore() {
        playNextIndex();
    }

    /**
     * 已加载的最后一页之后还有数据（页号从 1 开始）
     */
    public boolean hasMore() {
        if (null == playListManager) {
            return false;
        }
        // Keys are treated as 1-based page numbers. With pages {1, 2}, page size 20 and total 45,
        // 2 * 20 = 40 < 45, so more remain; with total 40 the result is false. An empty map leaves
        // lastPage 0, giving true whenever totalCount is positive.
        int lastPage = 0;
        for (int key : playListManager.getItemMap().keySet()) {
            lastPage = Math.max(lastPage, key);
        }
        return lastPage * playListManager.getPageSize() < playListManager.getTotalCount();
    }

    /**
     * 播放前一个
     */
    public void playPreviousMedia() {
        if (null == playListManager || listLoaded) {
            return;
        }
        // Finds the smallest key, e.g. keys {3, 4, 5} give minKey 3, so playAt is asked for index
        // 2.
        for (int key : playListManager.getItemMap().keySet()) {
            if (minKey == -1) {
                minKey = key;
            } else if (minKey > key) {
                minKey = key;
            }
        }

        playListManager.playAt(playListManager.getPlayType(), playListManager.getPlayValue(), minKey - 1);

    }

    /***************************** 对外暴露的播放接口 *****************************/

    /**
     * 设置surfaceView
     */
    public void setSurfaceView(SurfaceView cSurfaceView) {
        PlayerLog.log(logTag, "setSurfaceView: 初始化surfaceView");
        PlayLogDataHolder.getInstance().getCurrent().setSurfaceViewTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        // The callback below keeps surfaceReady and surfaceHolder in step with the SurfaceView's
        // life cycle.
        SurfaceHolder holder = cSurfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                PlayerLog.log(logTag, "surfaceCreated: 创建SurfaceHolder");
                // Marked ready before reopenVideo, whose check in openVideo would otherwise return
                // early.
                surfaceReady = true;
                surfaceHolder = holder;
                if (playerService != null) {
                    playerService.setDisplay(surfaceHolder);
                }
                reopenVideo();
                PlayLogDataHolder.getInstance().getCurrent().surfaceCreatedTime = DateUtils.format(Calendar.getInstance().getTime(),
                        DateUtils.timeFormat.get());
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                PlayerLog.log(logTag, "surfaceChanged: width = " + width + ", height = " + height + ", SurfaceHolder format = " + format);
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                PlayerLog.log(logTag, "surfaceDestroyed: 销毁SurfaceHolder");
                surfaceReady = false;
                surfaceHolder = null;
                // A target still pending from a failed seekTo is kept; only when none is pending
                // is the player's current position saved into seekPosition.
                if (seekPosition <= 0 && playerService != null) {
                    seekPosition = (int) playerService.getCurrentPosition();
                }
                if (null != playerService) {
                    // The player is paused and then released, so a new surface needs openVideo,
                    // reached through reopenVideo, to set the source again.
                    playerService.pause();
                }
                if (null != playerService) {
                    playerService.release();
                }
                PlayLogDataHolder.getInstance().getCurrent().surfaceDestroyedTime = DateUtils.format(Calendar.getInstance().getTime(),
                        DateUtils.timeFormat.get());
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param playUrl
     */
    public void openVideo(String playUrl) {
        PlayLogDataHolder.getInstance().getCurrent().openVideoTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        if (playerService == null) {
            PlayLogDataHolder.getInstance().getCurrent().openVideoError = "playerService is null";
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            PlayLogDataHolder.getInstance().getCurrent().openVideoError = "playUrl is null or empty";
            return;
        }
        // && binds tighter than ||, so this returns when the surface is not ready, or when neither
        // a Surface nor a SurfaceHolder is stored; either one is enough to continue.
        if (!surfaceReady || surface == null && surfaceHolder == null) {
            PlayLogDataHolder.getInstance().getCurrent().openVideoError = "hasCreateSurfaceHolder is" + surfaceReady +
                    " or mSurface is null or surfaceHolder is null";
            return;
        }
        // The listener is set again on every open, before the data source.
        playerService.setListener(playerListener);
        playerService.setDataSource(playUrl);
    }

    /**
     * 设置播放地址
     *
     * @param mediaSource
     */
    public void setMediaSource(String mediaSource) {
        // Unlike setMediaSourceWithToken, no token is checked here; the URL and the seek reset are
        // stored even when playListManager is null and nothing gets opened.
        this.mediaSource = mediaSource;
        seekPosition = 0;
        PlayLogDataHolder.getInstance().getCurrent().setMediaSourceDataTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        PlayLogDataHolder.getInstance().getCurrent().setMediaSourceData = mediaSource;
        if (playListManager == null) {
            PlayLogDataHolder.getInstance().getCurrent().setMediaSourceDataError = "playListManager is null or token error";
            return;
        }
        openVideo(mediaSource);
    }


    protected abstract String getPlayerKey();

    /**
     * 播放指定位置的视频
     *
     * @param playId
     */
    public void playAtPosition(int playId) {
        PlayerLog.log(logTag, "playAppointMedia: 播放指定视频 position = " + playId);
        // Restarts through startPlayback with the list manager's current play type and value; only
        // the index changes.
        startPlayback(playListManager.getPlayType(), playListManager.getPlayValue(), playId);
    }

    /**
     * 获取当前播放位置
     *
     * @return
     */
    public int getPlayPosition() {
        return playListManager.getCurrentIndex();
    }

    /**
     * 跳转到指定位置，失败时记录位置
     *
     * @param progress
     */
    public void seekTo(int progress) {
        PlayerLog.log(logTag, "seekToMedia: 父类seekPosition = " + progress);
        if (playerService == null) {
            return;
        }
        // When seekTo reports failure, the target stays in seekPosition, which the surface-destroy
        // handlers then leave as it is.
        if (playerService.seekTo(progress)) {
            seekPosition = 0;
        } else {
            seekPosition = progress;
        }
    }

    /**
     * 初始化播放控制类
     */
    public void initPlayerManager() {
        PlayerLog.log(logTag, "initPlayerManager: 初始化播放相关的类");
        // Called from onCreateView, so every new view gets a new controller, list manager and
        // listener. getPlayerKey and playerType are read here, so subclasses must have them ready
        // by then.
        playerService = new PlayerController(getContext());
        playListManager = new DefaultPlayListManager(getContext(), new Handler(), this, getPlayerKey(), playerType);
        playerListener = new FragmentPlayerListener(this);
    }

    public boolean isReady() {
        return playListManager != null && playListManager.isPlaying();
    }

    /**
     * 可以播放的条件
     *
     * @return
     */
    public boolean canPlay() {
        // All three must hold: playState is 10, the value resetPlayback sets; the fragment is
        // resumed; and a surface is available.
        return playState == 10 && resumed && surfaceReady;
    }

    /**
     * 清除屏幕常亮状态
     */
    public void clearKeepScreenOn() {
        if (playerService == null) {
            return;
        }
        // Keep-screen-on is switched off both on the player and on the window; context is captured
        // in onCreateView and must be the hosting Activity for this cast.
        playerService.disableKeepScreenOn();
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e(logTag, "clearFlags FLAG_KEEP_SCREEN_ON");
    }

    /**
     * 重新打开视频
     */
    public void reopenVideo() {
        // Replays whatever mediaSource holds; with none set yet, openVideo records an empty-URL
        // error and returns.
        openVideo(mediaSource);
    }

    /**
     * 重置视频播放
     */
    public void resetPlayback() {
        clearKeepScreenOn();
        playState = 10;
    }

    /**
     * 计算屏幕常亮
     */
    public void addKeepScreenOn() {
        if (playerService == null) {
            return;
        }
        // The window flag is only added while canPlay holds, whereas clearKeepScreenOn removes it
        // whenever a player exists.
        if (canPlay()) {
            playerService.enableKeepScreenOn();
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Log.e(logTag, "addFlags FLAG_KEEP_SCREEN_ON");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        // activity and context are captured before initPlayerManager and are later used for the
        // window flags.
        activity = getActivity();
        context = getContext();

        PlayLogDataHolder.getInstance().getCurrent().date = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.dateFormat.get());

        // 初始化业务类
        initPlayerManager();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean isLoading() {
        return playListManager != null && playListManager.isLoadingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed feeds canPlay, so keep-screen-on is not added while the fragment is paused.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 切换上一首或下一首
     *
     * @param switchover_media
     */
    public void switchMedia(int switchover_media) {
        PlayerLog.log(logTag, "playLastAndNextMedia: 播放上一首或下一首 switchover_media = " + switchover_media);
        // The list manager maps the switch value to the target index through nextPosition.
        startPlayback(playListManager.getPlayType(), playListManager.getPlayValue(), playListManager.nextPosition(switchover_media));
    }

    /**
     * 获得视频总时长
     *
     * @return
     */
    public int getDuration() {
        if (playerService == null) {
            return 0;
        }
        if (playResVo == null) {
            return 0;
        }
        // When the player reports no positive duration, this falls back to the resource's allTime,
        // already scaled by 1000 in handlePlayResVo. For example, a player duration of 0 and a
        // stored allTime of 90 give 90000. The method returns 0 if either the player or the
        // resource is missing.
        int currentPosition = (int) playerService.getDuration();
        if (currentPosition <= 0) {
            currentPosition = playResVo.getAllTime();
        }
        return currentPosition;
    }

    public void setTextureView(TextureView textureView) {
        PlayLogDataHolder.getInstance().getCurrent().setTextureViewTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                PlayLogDataHolder.getInstance().getCurrent().textureCreatedTime = DateUtils.format(Calendar.getInstance().getTime(),
                        DateUtils.timeFormat.get());
                surfaceReady = true;
                // Each available texture gets a new Surface; it is released again in
                // onSurfaceTextureDestroyed.
                surface = new Surface(surfaceTexture);
                if (playerService != null) {
                    playerService.setSurface(surface);
                }
                reopenVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                PlayerLog.log(logTag, "onSurfaceTextureSizeChanged: width = " + width + ", height = " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                PlayerLog.log(logTag, "onSurfaceTextureDestroyed: 销毁SurfaceHolder");
                PlayLogDataHolder.getInstance().getCurrent().textureDestroyedTime = DateUtils.format(Calendar.getInstance().getTime(),
                        DateUtils.timeFormat.get());
                surfaceReady = false;
                // The field is cleared first, and the old Surface is released last, only after the
                // player has been paused and released.
                Surface oldSurface = surface;
                surface = null;
                if (seekPosition <= 0 && playerService != null) {
                    seekPosition = (int) playerService.getCurrentPosition();
                }
                if (null != playerService) {
                    playerService.pause();
                }
                if (null != playerService) {
                    playerService.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
            }
        });
    }

    /**
     * 设置播放地址
     *
     * @param url
     */
    public void setMediaSourceWithToken(String url, int token) {
        PlayerLog.log(logTag, "setMediaSourceData: token = " + token);
        // The URL and seek reset are recorded only after the token check, so a stale token changes
        // nothing.
        PlayLogDataHolder.getInstance().getCurrent().setMediaSourceDataTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        PlayLogDataHolder.getInstance().getCurrent().setMediaSourceData = url;
        // A token that differs from the list manager's current one means another item was started
        // after this URL was requested, so the answer is dropped.
        if (playListManager == null || token != playListManager.getToken()) {
            PlayLogDataHolder.getInstance().getCurrent().setMediaSourceDataError = "playListManager is null or token error";
            return;
        }
        this.mediaSource = url;
        seekPosition = 0;
        openVideo(url);
    }

    /**
     * 处理物理返回事件
     */
    public void handleBack() {
        // popBackStackImmediate returns false when the fragment back stack is empty.
        boolean canBack = getActivity().getSupportFragmentManager().popBackStackImmediate();
        // 没有可返回的fragment时交给activity处理
        if (!canBack) {
            getActivity().onBackPressed();
        }
    }


    /**
     * 根据节目类型，序号播放节目
     */
    public void startPlayback(String playId, String playType, int curPosition) {
        // Keep-screen-on is cleared and playState set back to 10 before the list manager starts
        // the item.
        resetPlayback();
        playListManager.play(playId, playType, curPosition);
    }

    /**
     * 获取播放地址并播放
     */
    public void requestPlayResVo(ResVo resVo, int token) {
        PlayLogDataHolder.getInstance().getCurrent().playMediaTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        // The item changed after this request was made, so the request is not sent.
        if (playListManager.getToken() != token) {
            PlayLogDataHolder.getInstance().getCurrent().playMediaError = "token error";
            return;
        }
        if (resVo != null) {
            // urlProvider is not null-checked here, so setUrlProvider must have been called first;
            // the list manager's current index is passed along with the resource.
            urlProvider.getPlayResVo(resVo, getPlayPosition(), playCallback, token);
        } else {
            PlayLogDataHolder.getInstance().getCurrent().playMediaError = "resVo is null";
        }
    }

    /**
     * 处理请求返回的responseVo
     *
     * @param resVo
     */
    public void handlePlayResVo(PlayResVo resVo, int token) {
        PlayLogDataHolder.getInstance().getCurrent().handlerPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        if (playListManager.getToken() != token) {
            PlayLogDataHolder.getInstance().getCurrent().handlerPlayResVoError = "token error";
            return;
        }
        // The fragment may already be detached when the asynchronous answer arrives; then nothing
        // is stored or shown.
        if (getContext() == null) {
            return;
        }

        Context context = getContext().getApplicationContext();
        if (null == resVo) {
            PlayLogDataHolder.getInstance().getCurrent().handlerPlayResVoError = "playResVo is null";
            if (context != null) {
                Toast.makeText(context, R.string.video_source_no, Toast.LENGTH_SHORT).show();
            }
        } else {
            playResVo = resVo;
            // allTime is multiplied by 1000 in place on the stored object, so getDuration's
            // fallback returns the scaled value, e.g. 90 becomes 90000.
            resVo.setAllTime(resVo.getAllTime() * 1000);
            // seekTime is only used when urlProvider resolves the URL in handleMediaUrl.
            long seekTime = resVo.getTime();
            //解析播放地址
            String playUrl = resVo.getPlayurl();
            PlayerLog.log(logTag, "handlerPlayResVo: 对播放路径是否为空，进行处理");
            if (TextUtils.isEmpty(playUrl)) {
                PlayLogDataHolder.getInstance().getCurrent().handlerPlayResVoError = "playUrl is null";
                if (context != null) {
                    Toast.makeText(context, R.string.video_source_no, Toast.LENGTH_SHORT).show();
                }
                // Cleared so that getDuration returns 0 for a resource without a play URL.
                playResVo = null;
            } else {
                PlayLogDataHolder.getInstance().getCurrent().handlerPlayResVo =
                        "playResVo code = "+ resVo.getCode()+" playUrl ="+resVo.getPlayurl();
                handleMediaUrl(playUrl, seekTime, token);
            }

        }
    }

    /**
     * 处理播放地址
     *
     * @param playUrl
     * @param seekTime
     * @param token
     */
    public void handleMediaUrl(String playUrl, long seekTime, int token) {
        PlayLogDataHolder.getInstance().getCurrent().handlerMediaUrlTime = DateUtils.format(Calendar.getInstance().getTime(),
                DateUtils.timeFormat.get());
        if (TextUtils.isEmpty(playUrl)) {
            PlayLogDataHolder.getInstance().getCurrent().handlerMediaUrlError = "playUrl is null";
            return;
        }
        // With a provider, the URL and seekTime go to it, and the answer comes back through
        // playCallback.onPlayUrl; without one, the raw URL is used directly and seekTime is not
        // applied.
        if (urlProvider != null) {
            PlayerLog.log(logTag, "handlerMediaUrl: 进入url帮助类获取播放路径");
            urlProvider.handlePlayUrl(playUrl, seekTime, playCallback, token);
        } else {
            setMediaSourceWithToken(playUrl, token);
        }
    }

    /**
     * Static, so one provider serves every fragment instance; it must be set before the first
     * requestPlayResVo.
     */
    public static void setUrlProvider(PlayUrlProvider provider) {
        urlProvider = provider;
    }

}

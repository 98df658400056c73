/*
 * Drives one swappable playback engine through a numbered-request scheme. setDataSource bumps
 * dataSourceId and queues the path on a Handler bound to the calling thread's looper. On that
 * thread, setDataSourceInternal tears down any old engine, builds a new one from PlayerSettings,
 * attaches the SurfaceHost and starts asynchronous preparation. Engine callbacks arrive in
 * PlayerEvents, which updates the cached state fields and reposts each event to the registered
 * listeners on the main thread. Controls and getters act only when isPlayable confirms that the
 * newest request is done and the state is prepared through completed; otherwise they are ignored
 * or return defaults.
 */
package h.a.c.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.player.config.PlayerSettings;
import h.a.c.player.SurfaceTarget;
import app.player.ali.AliPlayerAdapter;
import app.player.media.MediaPlayerImpl;
import h.a.d.util.Logger;
import com.prisazo.ad.util.ClassUtil;
import app.texture.SurfaceHost;
import app.texture.SurfaceProvider;

import java.io.IOException;

/**
 * 视频播放器管理类，负责创建 MediaPlayer 和设置。
 */
public class MediaManager {
    /**
     * Created lazily by ensureHandler; source changes, surface attachment and teardown all run as
     * messages on it, in send order. It is nulled after a full release, so the next setDataSource
     * builds a new one.
     */
    private Handler handler;                            //线程相关的handler
    private OnPreparedListener preparedListener;     //预处理完成回调
    private OnCompletionListener completionListener;    //播放结束回调
    private OnSeekCompleteListener seekCompleteListener;//跳转完成回调
    private OnVideoSizeChangedListener videoSizeListener;//视频大小改变回调
    /**
     * A fresh instance is made per engine by createPlayer; setDataSourceInternal also calls it
     * directly to report setDataSource failures.
     */
    private PlayerEvents playerListener;                //播放器的监听
    private SurfaceHost surfaceHost;                    //资源回调
    private OnBufferingUpdateListener bufferingListener;//缓存回调
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;


    protected String tag = "MediaManager";              //Log的TAG
    /**
     * Incremented on each accepted setDataSource call and carried in the message; a queued request
     * whose id no longer matches this is dropped.
     */
    private int dataSourceId;                           //设置资源时，用到的唯一id
    /**
     * Set only when setDataSourceInternal finishes. isPlayable requires it to equal dataSourceId,
     * so between a new setDataSource call and its processing every control and getter treats the
     * engine as unusable.
     */
    private int requestId;                              //申请到的资源id，为了解决多次切换资源的问题
    private SurfaceProvider playerFactory;              //播放器创建的工厂
    private SurfaceTarget player;                       //播放器
    private Handler mainHandler;                        //主线程hander
    /**
     * Values written: 0 after creation or teardown, 1 once prepareAsync is issued, 2 in
     * onPrepared, 3 after start, 4 after a successful pause, 5 on completion, -1 on error.
     */
    private int playState;                              //状态
    private int lastState;                              //最后状态
    private Context context;
    private int videoWidth;                             //当前视频宽
    private int videoHeight;                            //当前视频高
    private int duration;                               //当前视频时长
    private int bufferPercent;                          //当前视频缓存百分比
    /**
     * Gives the anonymous Runnables in PlayerEvents a handle to the manager, since this inside
     * them is the Runnable.
     */
    private MediaManager self;                          //内部和回调函数使用的引用
    private PlayerSettings config;
    /**
     * Set by release and cleared by setDataSource; while set, queued source and surface messages
     * return without acting.
     */
    private boolean released;                           //已经被释放了


    /**
     * A null settings object is replaced with defaults, so config is never null afterwards.
     * mainHandler is tied to the main looper, so listener callbacks run there whichever thread
     * builds the manager.
     */
    public MediaManager(PlayerSettings playerSettings) {
        Logger.info(tag, "MediaManager: 创建MediaManager对象");
        this.playState = 0;
        this.duration = -1;
        self = this;

        config = playerSettings;
        if (config == null) {
            config = new PlayerSettings();
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private boolean isPlayable() {
        // The newest request must be fully processed and an engine must exist; then only states 2
        // to 5 count, excluding preparing (1), idle (0) and error (-1).
        if (dataSourceId == requestId && player != null) {
            return playState == 2 || playState == 3 || playState == 4 || playState == 5;
        }
        return false;
    }

    private void createPlayer() {
        int playerType = config.getPlayerType();
        // The Ali adapter is used only for type 3 with its class present; type 3 without it falls
        // to the last branch. Type 4 takes the provider's engine and falls back to MediaPlayerImpl
        // when there is no provider or it returns null. That fallback check relies on player being
        // null here, which setDataSourceInternal ensures by calling releasePlayer first.
        if (playerType == 3 && ClassUtil.isClassExist("com.aliyun.player.AliPlayer")) {
            player = new AliPlayerAdapter(context);
        } else if (playerType == 4) {
            if (playerFactory != null) {
                SurfaceTarget target = playerFactory.getPlayer();
                if (target != null) {
                    player = target;
                }
            }
            if (player == null) {
                player = new MediaPlayerImpl();
            }
        } else {
            player = new MediaPlayerImpl();
        }
        // Cached state is reset so the getters re-read from the new engine instead of reporting
        // the previous source.
        playState = 0;
        duration = -1;
        videoWidth = 0;
        videoHeight = 0;
        // One PlayerEvents instance receives all seven event kinds from this engine.
        playerListener = new PlayerEvents();
        player.setOnPreparedListener(playerListener);
        player.setOnVideoSizeChangedListener(playerListener);
        player.setOnCompletionListener(playerListener);
        player.setOnErrorListener(playerListener);
        player.setOnInfoListener(playerListener);
        player.setOnBufferingUpdateListener(playerListener);
        player.setOnSeekCompleteListener(playerListener);
        Log.i(tag, "_createMedia: 播放器创建");
    }

    /**
     * 在准备中或可播放状态下，把播放器设置到资源回调上，并设置循环播放
     */
    private void applySource() {
        // Runs from a queued message, so a release queued earlier wins. In states 0 and -1 nothing
        // happens, and the stored host is attached by the next setDataSourceInternal. The null
        // check covers clearSurfaceHost having run after the message was queued.
        if (released) {
            return;
        }
        if (playState == 1 ||
                isPlayable()) {
            if (surfaceHost != null) {
                surfaceHost.setSurface(player);
                player.setLooping(config.isLooping());
            }
        }
    }

    /**
     * 内部线程相关的循环线程，统一申请管理资源
     */
    private void ensureHandler() {
        // The no-argument Handler constructor binds to the calling thread's looper, so the first
        // setDataSource must come from a thread that has one. Messages 1, 3 and 2 then run
        // strictly in queue order on that thread.
        if (null == handler) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        //设置资源
                        case 1:
                            setDataSourceInternal((String) msg.obj, msg.arg1);
                            break;
                        //资源回调
                        case 3:
                            applySource();
                            break;
                        //释放播放器
                        case 2:
                            releasePlayer(true);
                            break;
                    }
                }
            };
        }
    }

    /**
     * Also moves a prepared (2) or completed (5) engine to started; outside the playable states
     * the call is ignored.
     */
    public void start() {
        if (isPlayable()) {
            player.start();
            playState = 3;
        }
    }

    public int getDuration() {
        if (isPlayable()) {
            // Cached durations of 1000 ms or less count as not yet known and are re-read on every
            // call. For example, if onPrepared stored 0, the next call asks the engine and keeps
            // 95000 once it reports that. When not playable the cache resets to -1, which is
            // returned.
            if (duration <= 1000) {//更新时长
                duration = player.getDuration();
            }
        } else {
            duration = -1;
        }
        return duration;
    }

    public int getVideoHeight() {
        if (isPlayable()) {
            // A cached height of 0 or less is re-read from the engine; leaving the playable states
            // resets it to 0.
            if (videoHeight <= 0) {//更新高度
                videoHeight = player.getVideoHeight();
            }
        } else {
            videoHeight = 0;
        }
        return videoHeight;
    }

    public int getVideoWidth() {
        if (isPlayable()) {
            // Same lazy refresh as the height: 0 or less is re-read, and a non-playable state
            // resets it to 0.
            if (videoWidth <= 0) {//更新宽度
                videoWidth = player.getVideoWidth();
            }
        } else {
            videoWidth = 0;
        }
        return videoWidth;
    }

    public int getCurrentPosition() {
        if (isPlayable()) {
            // Returns 0 without querying while preparing, idle, errored or superseded by a newer
            // request.
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置资源管理类
     *
     * @param holder
     */
    public void setSurfaceHost(SurfaceHost holder) {
        surfaceHost = holder;
        // Before the first setDataSource there is no handler. The stored host is then applied
        // inside setDataSourceInternal.
        if (handler == null) {
            return;
        }
        // Goes through the handler so it follows any queued source request; in other states the
        // stored host is picked up by the next setDataSourceInternal, including one already
        // queued.
        if (playState == 1 ||
                isPlayable()) {
            handler.sendEmptyMessage(3);
        }
    }

    public void release() {
        // A null handler means no engine exists, so there is nothing to tear down; released then
        // stays false.
        if (handler == null) {
            return;
        }
        // Set before queuing, so any source or surface message still ahead in the queue returns
        // early, and the teardown also discards the handler.
        released = true;
        handler.sendEmptyMessage(2);
    }

    public void clearSurfaceHost() {
        // Only forgets the host; the engine keeps whatever surface it already has, and no message
        // is queued.
        surfaceHost = null;
    }

    public void pause() {
        if (isPlayable()) {
            // Pauses only if the engine reports playing, so pausing a prepared or completed engine
            // leaves playState unchanged.
            if (player.isPlaying()) {
                player.pause();
                playState = 4;
            }
        }
    }

    public boolean isPlaying() {
        // Requires the last command to have been start and the engine to agree.
        return isPlayable() && playState == 3 && player.isPlaying();
    }

    public boolean seekTo(int ms) {
        if (isPlayable()) {
            // True means the seek was handed to the engine; its completion is reported separately
            // through onSeekComplete on the main thread.
            player.seekTo(ms);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置播放源
     *
     * @param path 播放url
     */
    public void setDataSource(String path) {
        Logger.info(tag, "setDataSource: path = " + path);
        // Empty or null paths are ignored before the counter moves, so they do not cancel an
        // earlier queued request.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ensureHandler();

        // Example: two quick calls give ids 1 and 2; when message 1 runs, dataSourceId is already
        // 2, so it returns and only the second path loads. Clearing released here revives a
        // released manager; if its release message is still queued, that message tears down the
        // engine but keeps the handler.
        ++dataSourceId;
        released = false;
        Message message = new Message();
        message.what = 1;
        message.obj = path;
        message.arg1 = dataSourceId;
        handler.sendMessage(message);
    }

    /**
     * 销毁播放器
     */
    private void releasePlayer(boolean askQuit) {
        // stop is sent only to an engine in a playable state, while release, reset and listener
        // clearing happen for any existing engine, so none of this manager's listeners stay
        // registered on it.
        if (player != null) {
            if (isPlayable()) {
                player.stop();
            }
            player.release();
            player.reset();
            player.setOnPreparedListener(null);
            player.setOnVideoSizeChangedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnInfoListener(null);
            player.setOnBufferingUpdateListener(null);
            player.setOnSeekCompleteListener(null);
            player = null;

            playState = 0;

            Logger.info(tag, "_release: 播放器销毁");
        }
        // Only the message from release passes true, and the handler is dropped only if released
        // is still set; pending messages go with it, and the next setDataSource creates a fresh
        // handler.
        if (askQuit && released) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * @param path
     * @param requestId
     *
     * 真正的设置资源方法
     * <ul>
     *     <li>1.释放播放器</li>
     *     <li>2.创建播放器</li>
     *     <li>3.设置播放地址</li>
     *     <li>4.设置资源回调</li>
     *     <li>5.设置播放器状态和请求id</li>
     * </ul>
     *
     */
    private void setDataSourceInternal(String path, int requestId) {
        Logger.info(tag, "_setDataSource: ");
        // Drops requests made after release and requests superseded by a newer setDataSource.
        if (released) return;
        if (dataSourceId != requestId) return;

        if (TextUtils.isEmpty(path)) return;

        try {
            releasePlayer(false);
            // Checked again after the old engine is torn down, before a new one is built.
            if (released) {
                return;
            }

            if (dataSourceId != requestId) return;
            createPlayer();
            player.setDataSource(path);
            Log.i(tag, "_setDataSource: 设置视频地址，path = " + path);

            // 设置音视频
            if (surfaceHost != null) {
                surfaceHost.setSurface(player);
                player.setLooping(config.isLooping()); //设置循环播放
            }
            // 装载流媒体缓冲区
            player.prepareAsync();

            // 设置播放器状态为准备中
            playState = 1;
        } catch (IOException e) {
            // An IOException from setDataSource is reported as what -1004, extra 0 through
            // PlayerEvents, so the error listener hears it on the main thread like an engine
            // error.
            Log.e(tag, "不能播放视频: path = " + path);
            playState = -1;
            // 不能播放视频的提示
            playerListener.onError(player, -1004, 0);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is reported the same way, with what 1 and extra 0.
            Log.e(tag, "不能播放视频: path = " + path);
            playState = -1;
            // 不能播放视频的提示
            playerListener.onError(player, 1, 0);
        }
        // Recorded after prepareAsync or a failure; after a failure isPlayable still returns false
        // because playState is -1.
        this.requestId = requestId;
    }



    public void setPlayerFactory(SurfaceProvider playerFactory) {
        this.playerFactory = playerFactory;
    }

    public interface OnPreparedListener {
        public void onPrepared(MediaManager mp);
    }

    public void setPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public interface OnCompletionListener {
        void onCompletion(MediaManager mp);
    }

    public void setCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaManager mp);
    }

    public void setSeekCompleteListener(OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaManager mp, int width, int height);
    }

    public void setVideoSizeListener(OnVideoSizeChangedListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaManager mp, int percent);
    }

    public void setBufferingListener(OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public interface OnInfoListener {
        boolean onInfo(MediaManager mp, int what, int extra);
    }

    public void setInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public interface OnErrorListener {
        boolean onError(MediaManager mp, int what, int extra);
    }

    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Runs on whatever thread the engine calls back on: it updates cached fields there, then posts
     * each listener call to the main thread. Listeners are read when the Runnable runs, so one
     * cleared in between is skipped.
     */
    private class PlayerEvents implements
            SurfaceTarget.BufferingUpdateListener, SurfaceTarget.CompletionListener,
            SurfaceTarget.ErrorListener, SurfaceTarget.InfoListener,
            SurfaceTarget.PreparedListener, SurfaceTarget.SeekCompleteListener,
            SurfaceTarget.VideoSizeChangedListener {

        @Override
        public void onBufferingUpdate(final SurfaceTarget mp, final int percent) {
            Log.d(tag, "onBufferingUpdate: percent = " + percent);
            bufferPercent = percent;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(self, percent);
                    }
                }
            });
        }

        @Override
        public void onCompletion(SurfaceTarget mp) {
            Log.d(tag, "onCompletion: ");
            // 设置播放器状态
            playState = 5;
            lastState = 5;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (completionListener != null) {
                        completionListener.onCompletion(self);
                    }
                }
            });
        }

        @Override
        public boolean onError(SurfaceTarget mp, final int what, final int extra) {
            Log.d(tag, "Error: " + what + "," + extra);
            // 设置播放器状态
            playState = -1;
            lastState = -1;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(self, what, extra);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean onInfo(SurfaceTarget mp, final int arg1, final int arg2) {
            Log.d(tag, "onInfo: arg1 = " + arg1 + ", arg2 = " + arg2);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(self, arg1, arg2);
                    }
                }
            });
            // Returns true before the listener runs; the listener's return value is discarded.
            return true;
        }

        @Override
        public void onPrepared(SurfaceTarget mp) {
            Log.i(tag, "onPrepared: 音视频已准备好");
            // 设置播放器状态为prepared
            playState = 2;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            duration = mp.getDuration();

            Log.d(tag, "onPrepared: mVideoWidth = " + videoWidth + ", mVideoHeight = " + videoHeight);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (preparedListener != null) {
                        preparedListener.onPrepared(self);
                    }
                }
            });
        }

        @Override
        public void onSeekComplete(SurfaceTarget mp) {
            Log.d(tag, "onSeekComplete: ");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete(self);
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(SurfaceTarget mp, final int width, final int height) {
            Log.d(tag, "onVideoSizeChanged: width = " + width + ", height = " + height);
            // The width and height passed in are only logged; values are re-read from the engine.
            // The posted Runnable reads the fields when it runs, so it may already see a later
            // size.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoSizeListener != null) {
                        videoSizeListener.onVideoSizeChanged(self, videoWidth, videoHeight);
                    }
                }
            });
        }
    }
}

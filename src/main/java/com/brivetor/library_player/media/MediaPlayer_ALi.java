/*
 * Wraps an Aliyun AliPlayer behind PlayerAbs so the player library can drive it through the same
 * calls as the platform player. setDataSource registers the SDK callbacks and hands the path to
 * the SDK as a URL source with auto-play on. Each callback then forwards to the matching specific
 * listener from PlayerAbs, or to playerListenerAbs when that one is unset, passing this wrapper as
 * the player. Playback position and the playing flag are kept locally: position comes from
 * CurrentPosition info events, and the flag from start, pause, stop, reset, release and
 * completion. No callback is registered until setDataSource has been called at least once.
 */
package com.brivetor.library_player.media;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.library_player.media.able.PlayerAbs;

/**
 * @description: 阿里云播放器具体实现类
 */
public class MediaPlayer_ALi extends PlayerAbs {

    private String TAG = MediaPlayer_ALi.class.getSimpleName();

    private final AliPlayer mAliPlayer;
    /**
     * Last value from a CurrentPosition info event; set to 0 on completion and returned as is by
     * getCurrentPosition.
     */
    private long mCurrentPosition;
    private long mBufferedPosition;
    private long mExtraValue;
    private boolean isPlaying;
    /**
     * 创建阿里云播放器
     */
    public MediaPlayer_ALi() {
        // The SDK player is created against the application context from AppCommon, not against an
        // Activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(AppCommon.getInstance().getApplicationContext());
        //设置图像拉伸填充屏幕
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        // 设置开启硬件解码
        mAliPlayer.enableHardwareDecoder(true);
    }

    /**
     * 初始化播放器事件
     */
    private void initListener() {
        // Called from setALiDataSources on every new source, so each call registers all seven SDK
        // callbacks again.
        setOnPreparedListener();
        setOnBufferingUpdateListener();
        setOnCompletionListener();
        setOnErrorListener();
        setOnInfoListener();
        setOnSeekCompleteListener();
        setOnVideoSizeChangedListener();
    }

    /**
     * 设置阿里云数据源并播放
     *
     * @param path 播放地址
     */
    private void setALiDataSources(String path) {
        String vid = path;
        VidSts sts = new VidSts();
        sts.setVid(vid);
        sts.setAccessKeyId("YOUR_ACCESS_KEY_ID");
        sts.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");

        // The path string is passed unchanged as the URI of a UrlSource, so it must be an address
        // the SDK can open.
        UrlSource source = new UrlSource();
        source.setUri(vid);
        // Callbacks are attached before the source is set so that events for this source reach the
        // wrapper; auto-play is switched on, and prepare() is still needed to load the source.
        if (mAliPlayer != null) {
            initListener();
            mAliPlayer.setAutoPlay(true);
            mAliPlayer.setDataSource(source);

        }
    }


    /**
     * 获取原始播放对象
     *
     * @return 阿里云播放器
     */
    public AliPlayer getAliPlayer() {
        // Gives access to SDK features that PlayerAbs does not cover; replacing a callback through
        // this object bypasses the forwarding set up in initListener.
        return mAliPlayer;
    }

    @Override
    public long getCurrentPosition() {
        // Returns the cached value from the last CurrentPosition info event rather than querying
        // the SDK. It can therefore lag by one info event, and it is 0 before the first event and
        // after completion.
        return mCurrentPosition;
    }

    @Override
    public long getDuration() {
        // Falls back to 0 without a player; a duration of 0 also makes the BufferedPosition
        // percentage in the info callback 0.
        return mAliPlayer != null ? mAliPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mAliPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mAliPlayer != null ? mAliPlayer.getVideoWidth() : 0;
    }

    public boolean isLooping() {
        // Not an override; reads the SDK loop flag and gives false without a player.
        return mAliPlayer != null ? mAliPlayer.isLoop() : false;
    }

    @Override
    public boolean isPlaying() {
       // Local flag: set only by start(), cleared by pause(), stop(), reset(), release() and completion.
       return isPlaying;
    }

    @Override
    public void pause() {
        if (mAliPlayer != null) {
            mAliPlayer.pause();
            isPlaying=false;
        }
    }

    @Override
    public void prepare() {
        if (mAliPlayer != null) {
            // Starts loading the source given to setDataSource; readiness is reported through the
            // prepared callback registered in initListener.
            mAliPlayer.prepare();
        }
    }

    /**
     * 阿里云播放器以prepare 替代异步准备
     */
    @Override
    public void prepareAsync() {
        if (mAliPlayer != null) {
            mAliPlayer.prepare();
        }
    }

    @Override
    public void release() {
        if (mAliPlayer != null) {
            // mAliPlayer is final, so a released wrapper can never get a new SDK player; a fresh
            // MediaPlayer_ALi is needed after release.
            mAliPlayer.release();
            isPlaying=false;
        }
    }

    @Override
    public void reset() {
        if (mAliPlayer != null) {
            mAliPlayer.reset();
            isPlaying=false;
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mAliPlayer != null) {
            // msec widens to long for the SDK; the end of the seek is reported through the
            // seek-complete callback.
            mAliPlayer.seekTo(msec);
        }
    }

    @Override
    public void seleckTrack(int index) {
        mAliPlayer.selectTrack(index);
    }


    @Override
    public void setDataSource(String path) {
        // Delegates to setALiDataSources, which also registers the listeners, so this call is
        // needed before any callback can arrive.
        setALiDataSources(path);
    }

    @Override
    public void setDataSource(Uri uri) {

    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mAliPlayer != null) {
            mAliPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void setLoop(boolean loop) {
        if (mAliPlayer != null) {
            mAliPlayer.setLoop(loop);
        }
    }

    public void setLooping(boolean looping) {
        if (mAliPlayer != null) {
            // Same effect as setLoop, offered as a separate entry point that is not an override.
            mAliPlayer.setLoop(looping);
        }
    }

    /**
     * 缓冲通知，播放器内部需要加载数据时会通知开始缓冲，同时不断通知当前缓冲百分比
     */
    public void setOnBufferingUpdateListener() {
        if (mAliPlayer != null) {
            // SDK loading progress is forwarded as the buffering percentage; the begin and end
            // events are ignored.
            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {

                }

                @Override
                public void onLoadingProgress(int percent, float v1) {
                    // The dedicated buffering listener takes priority; playerListenerAbs is used
                    // only when it is unset, never both.
                    if (mPlayBufferingListener != null) {
                        mPlayBufferingListener.onBufferingUpdate(MediaPlayer_ALi.this, percent);
                    } else {
                        if (playerListenerAbs != null) {
                            playerListenerAbs.onBufferingUpdate(MediaPlayer_ALi.this, percent);
                        }
                    }


                }

                @Override
                public void onLoadingEnd() {

                }
            });
        }
    }

    /**
     * 视频播放完成
     */
    public void setOnCompletionListener() {
        if (mAliPlayer != null) {
            // Clears the playing flag and the cached position before notifying, so a listener that
            // calls isPlaying or getCurrentPosition inside onCompletion sees false and 0.
            mAliPlayer.setOnCompletionListener(() -> {
                //播放完成
                isPlaying=false;
                mCurrentPosition=0;
                if (playCompletionListener!=null){
                    // Inside these lambdas, this refers to the wrapper, so listeners receive
                    // MediaPlayer_ALi rather than the SDK player.
                    playCompletionListener.onCompletion(this);
                }else {
                    if (playerListenerAbs!=null){
                        playerListenerAbs.onCompletion(this);
                    }
                }
            });
        }
    }

    /**
     * 播放错误事件监听
     */
    public void setOnErrorListener() {
        if (mAliPlayer != null) {
            mAliPlayer.setOnErrorListener(errorInfo -> {
                // The SDK error code becomes the int what through getValue. The extra passed to
                // listeners is always 0, because the SDK's extra is a string that only goes into
                // the log and the toast.
                ErrorCode code = errorInfo.getCode();
                int what = code.getValue();
                String extra = errorInfo.getExtra();
                String msg = errorInfo.getMsg();
                Log.i(TAG, "onError: 视频播放错误：code=" + code.getValue() + "—extra=" + extra + "—msg=" + msg);
                //土司 显示
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                // With no current activity no toast is shown, but the listeners below are still
                // notified.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through runOnUiThread so the toast is created on the UI
                            // thread, whichever thread delivers the error.
                            Toast.makeText(activity, "视频播放错误：code=" + code.getValue() + "—extra=" + extra + "—msg=" + msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                if (playErrorListener != null) {
                    playErrorListener.onError(this, what, 0);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onError(this, what, 0);
                    }
                }

            });
        }

    }


    /**
     * Info events also serve as the position feed. CurrentPosition updates the cached position
     * read by getCurrentPosition, and BufferedPosition becomes a percentage for the buffering
     * listeners. Every event, including those two, is then passed to playInfoListener.
     */
    public void setOnInfoListener() {
        if (mAliPlayer != null) {
            mAliPlayer.setOnInfoListener(infoBean -> {

                int what = 0;
                long extra = 0;
                InfoCode infoCode = infoBean.getCode();
                String msg = infoBean.getExtraMsg();
                extra = infoBean.getExtraValue();
                what = infoCode.getValue();
                String code = infoCode.name();//code名称
                // The event is matched by its enum constant name, ignoring case.
                if ("CurrentPosition" .equalsIgnoreCase(code)) {
                    mCurrentPosition = extra;
                }else  if("BufferedPosition".equalsIgnoreCase(code)){
                    mBufferedPosition=extra;
                    //回调缓冲百分比
                    // The buffered position in ms becomes a percentage of the duration; 0 while
                    // the duration is unknown.
                    long duration = getDuration();
                    // Example: extra 30000 with duration 120000 gives 3000000 / 120000 = 25.
                    // Multiplying before dividing keeps the precision that integer division would
                    // lose.
                    int percent = duration > 0 ? (int) (extra * 100 / duration) : 0;
                    if (mPlayBufferingListener != null) {
                        mPlayBufferingListener.onBufferingUpdate(this, percent);
                    } else {
                        if (playerListenerAbs != null) {
                            playerListenerAbs.onBufferingUpdate(this, percent);
                        }
                    }
                }
                //其他事件通知
                if (playInfoListener!=null){
                    // Unlike the other callbacks, info events have no fallback to
                    // playerListenerAbs, and the long extra is narrowed to int by the cast.
                    playInfoListener.onInfo(this, what, (int) extra);
                }

            });
        }
    }

    /**
     * 视频准备调用，接收异步的准备完成通知
     */
    public void setOnPreparedListener() {
        if (mAliPlayer != null) {
            // Fired when the SDK finishes preparing; the listener receives this wrapper.
            mAliPlayer.setOnPreparedListener(() -> {
                if (playPreparedListener != null) {
                    playPreparedListener.onPrepared(this);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onPrepared(this);
                    }
                }
            });
        }
    }

    public void setOnSeekCompleteListener() {
        if (mAliPlayer!=null){
            mAliPlayer.setOnSeekCompleteListener(()->{
                if (playSeekListener != null) {
                    playSeekListener.onSeekComplete(this);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onSeekComplete(this);
                    }
                }
            });
        }
    }

    /**
     * 视频宽高改变监听
     */
    public void setOnVideoSizeChangedListener() {
        if (mAliPlayer!=null){
            mAliPlayer.setOnVideoSizeChangedListener((width, height)->{
                if (playVideoChangedListener != null) {
                    // The SDK callback gives only width and height, so -1 fills the two trailing
                    // arguments.
                    playVideoChangedListener.onVideoSizeChanged(this, width, height, -1, -1);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onVideoSizeChanged(this, width, height, -1, -1);
                    }
                }
            });
        }
    }


    @Override
    public void setSurface(Surface surface) {
        if (mAliPlayer!=null){
            mAliPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mAliPlayer!=null){
            mAliPlayer.setVolume(leftVolume);
        }
    }

    @Override
    public void start() {
        if (mAliPlayer != null) {
            // The flag is set as soon as the start request is issued, without waiting for the SDK
            // to report playback.
            mAliPlayer.start();
            isPlaying=true;
        }
    }

    @Override
    public void stop() {
        if (mAliPlayer != null) {
            // Like pause, reset and release, this clears the flag only when a player exists.
            mAliPlayer.stop();
            isPlaying=false;
        }
    }

    @Override
    public <T> T[] getTrackInfo() {
        return null;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

}

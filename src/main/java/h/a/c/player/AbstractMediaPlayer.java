/*
 * Base for engine adapters that stores one listener per event kind and gives subclasses notify
 * methods to forward events through them. The setters are final, so MediaManager's wiring always
 * lands in these fields. Each void notify method does nothing when its listener is absent.
 * notifyInfo and notifyError return false without a listener and the listener's answer otherwise.
 * reset2 detaches everything at once.
 */
package h.a.c.player;

/**
 * 媒体播放器基类，管理各类事件监听
 */
public abstract class AbstractMediaPlayer implements SurfaceTarget {
    private PreparedListener preparedListener;            //预加载监听
    private CompletionListener completionListener;        //结束监听
    private BufferingUpdateListener bufferingListener;    //缓冲更新监听
    private SeekCompleteListener seekCompleteListener;    //定位完成监听
    private VideoSizeChangedListener videoSizeListener;   //视频大小改变监听
    private ErrorListener errorListener;                  //错误监听
    private InfoListener infoListener;                    //消息通知监听

    protected String tag = "AbstractMediaPlayer";         //消息Tag

    public AbstractMediaPlayer() {

    }

    @Override
    public final void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * Short-circuits: false with no listener, otherwise whatever the listener returns.
     */
    public final boolean notifyInfo(int arg1, int arg2) {
        return this.infoListener != null && this.infoListener.onInfo(this, arg1, arg2);
    }

    //通知视频大小变更
    public final void notifyVideoSizeChanged(int width, int height) {
        if (this.videoSizeListener != null) {
            this.videoSizeListener.onVideoSizeChanged(this, width, height);
        }
    }

    //通知预处理完毕 回调
    public final void notifyPrepared() {
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
    }

    //通知拖动完毕
    public final void notifySeekComplete() {
        if (null != seekCompleteListener) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    /**
     * Clears all seven listeners at once, the same end state as passing null to each setter.
     */
    public void reset2() {
        preparedListener = null;
        completionListener = null;
        bufferingListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    /**
     * 设置播放结束事件监听
     */
    @Override
    public final void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 通知媒体文件播放结束事件
     */
    public final void notifyCompletion() {
        if (null != this.completionListener) {
            this.completionListener.onCompletion(this);
        }
    }

    @Override
    public final void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public final void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    /**
     * 通知缓冲更新事件
     */
    public final void notifyBufferingUpdate(int progress) {
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, progress);
        }
    }

    /**
     * 通知错误事件
     */
    public final boolean notifyError(int what, int extra) {
        // Same rule as notifyInfo: false without a listener, otherwise the listener's return
        // value.
        return errorListener != null && errorListener.onError(this, what, extra);
    }

}

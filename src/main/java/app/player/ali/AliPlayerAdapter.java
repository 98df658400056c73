/*
 * Adapts AliPlayer to the AbstractMediaPlayer contract: the constructor routes each AliPlayer
 * listener to the matching notify method. The adapter keeps playing and currentPosition itself
 * instead of asking the player. start sets playing, while stop, pause, reset, release and
 * completion clear it.
 */
package app.player.ali;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import h.a.c.player.AbstractMediaPlayer;

/**
 * 阿里云播放器适配为 SurfaceTarget，事件通过 AbstractMediaPlayer 的 notify 方法转出
 */
public class AliPlayerAdapter extends AbstractMediaPlayer {

    private final AliPlayer aliPlayer;
    private boolean playing;
    /**
     * Last position from a CurrentPosition info event; it is 0 until the first such event arrives.
     */
    private int currentPosition;

    public AliPlayerAdapter(Context context) {
        tag = "AliPlayerAdapter";
        aliPlayer = AliPlayerFactory.createAliPlayer(context);
        aliPlayer.setOnPreparedListener(this::notifyPrepared);
        aliPlayer.setOnCompletionListener(() -> {
            playing = false;
            notifyCompletion();
        });
        aliPlayer.setOnSeekCompleteListener(this::notifySeekComplete);
        aliPlayer.setOnVideoSizeChangedListener(this::notifyVideoSizeChanged);
        // Only the int value of the error code is passed on; extra is always 0.
        aliPlayer.setOnErrorListener(errorInfo -> notifyError(errorInfo.getCode().getValue(), 0));
        aliPlayer.setOnInfoListener(infoBean -> {
            // 播放位置由信息事件报告
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = (int) infoBean.getExtraValue();
            }
            // Every info event, position reports included, is forwarded with its extra value
            // narrowed to int.
            notifyInfo(infoBean.getCode().getValue(), (int) infoBean.getExtraValue());
        });
    }

    @Override
    public void setDataSource(String path) {
        // The path is wrapped as a UrlSource, the only source kind this adapter sets.
        UrlSource source = new UrlSource();
        source.setUri(path);
        aliPlayer.setDataSource(source);
    }

    @Override
    public void prepareAsync() {
        // prepareAsync maps onto prepare; readiness comes back through the prepared listener set
        // in the constructor.
        aliPlayer.prepare();
    }

    @Override
    public void start() {
        aliPlayer.start();
        playing = true;
    }

    @Override
    public void stop() {
        aliPlayer.stop();
        playing = false;
    }

    @Override
    public void pause() {
        aliPlayer.pause();
        playing = false;
    }

    @Override
    public void seekTo(int msec) {
        aliPlayer.seekTo(msec);
    }

    @Override
    public int getVideoWidth() {
        return aliPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return aliPlayer.getVideoHeight();
    }

    @Override
    public int getDuration() {
        // The player's duration is narrowed to int by a plain cast.
        return (int) aliPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        // Returns the cached value rather than querying the player, so it lags until the next
        // position event.
        return currentPosition;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        aliPlayer.release();
        playing = false;
    }

    @Override
    public void reset() {
        aliPlayer.reset();
        playing = false;
    }

    @Override
    public void setSurface(Surface surface) {
        aliPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        aliPlayer.setDisplay(sh);
    }

    @Override
    public void setLooping(boolean looping) {
        aliPlayer.setLoop(looping);
    }
}

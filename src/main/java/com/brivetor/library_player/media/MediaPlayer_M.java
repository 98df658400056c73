/*
 * Adapts the platform android.media.MediaPlayer to PlayerAbs. The constructor calls init(), which
 * creates the player, selects the music stream and registers callbacks. Each callback forwards a
 * platform event to the matching specific listener, or to playerListenerAbs when that is unset,
 * passing the platform MediaPlayer rather than this wrapper. Many calls catch
 * IllegalStateException, print it and return a default, so those calls fail quietly in an invalid
 * state. An IOException from setting a source or preparing goes to the error listener as
 * MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO. After release(), init() must be called before the
 * wrapper is used again.
 */
package com.brivetor.library_player.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.RequiresApi;

import com.brivetor.library_player.media.able.PlayerAbs;

import java.io.IOException;

/**
 * @description: android 原生媒体播放器功能封装实现类
 */
public class MediaPlayer_M extends PlayerAbs {

    private MediaPlayer mediaPlayer;
    /**
     * Needed by setDataSource(Uri), which resolves the URI through this context.
     */
    private Context context;
    /**
     * Set by release() and cleared by init(); it tells init() to build a new player instead of
     * reusing the released one.
     */
    private boolean released;

    /**
     * 初始化播放器
     */
    public MediaPlayer_M(Context context) {
        this.context=context;
        init();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //宽高改变监听
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                if (playVideoChangedListener != null) {
                    // The platform gives only width and height here, so -1 fills the two trailing
                    // arguments.
                    playVideoChangedListener.onVideoSizeChanged(mediaPlayer, width, height, -1, -1);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onVideoSizeChanged(mediaPlayer, width, height, -1, -1);
                    }
                }
            }
        });

        //播放错误监听
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (playErrorListener != null) {
                    playErrorListener.onError(mediaPlayer, what, extra);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onError(mediaPlayer, what, extra);
                    }
                }
                // Returning false tells the platform the error was not handled, so it goes on to
                // call the completion listener; completion listeners therefore also run after an
                // error.
                return false;
            }
        });

        //seek 完成监听
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if (playSeekListener != null) {
                    playSeekListener.onSeekComplete(mediaPlayer);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onSeekComplete(mediaPlayer);
                    }
                }
            }
        });

        //播放信息监听
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Unlike the Aliyun wrapper, info events here fall back to playerListenerAbs when
                // playInfoListener is unset.
                if (playInfoListener != null) {
                    playInfoListener.onInfo(mediaPlayer, what, extra);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onInfo(mediaPlayer, what, extra);
                    }
                }
                return false;
            }
        });

        //视频缓冲通知
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                if (mPlayBufferingListener != null) {
                    mPlayBufferingListener.onBufferingUpdate(mediaPlayer, percent);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onBufferingUpdate(mediaPlayer, percent);
                    }
                }

            }
        });

        //播放完成监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (playCompletionListener != null) {
                    playCompletionListener.onCompletion(mediaPlayer);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onCompletion(mediaPlayer);
                    }
                }
            }
        });

        //播放准备监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (playPreparedListener != null) {
                    playPreparedListener.onPrepared(mediaPlayer);
                } else {
                    if (playerListenerAbs != null) {
                        playerListenerAbs.onPrepared(mediaPlayer);
                    }
                }

            }
        });

    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        // A call in an invalid state yields 0 instead of propagating the exception.
        int currentPosition = 0;
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            currentPosition = 0;//给个默认值
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        // The result is -1 both when the platform has no duration (it reports -1 itself, such as
        // for live streams) and when the call is invalid in the current state, so callers cannot
        // tell the two apart.
        long duration = -1;
        try {
            duration = mediaPlayer.getDuration();
            return duration;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            duration = -1;
        }
        return duration;
    }

    /**
     * The player is replaced by init() after release, so a reference kept across a release points
     * to the released player.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public <T> T[] getTrackInfo() {
        // The platform returns TrackInfo[]. The unchecked cast works only for callers whose T is
        // TrackInfo or a supertype; any other T gives a ClassCastException at the caller's
        // assignment.
        return (T[]) mediaPlayer.getTrackInfo();

    }

    @Override
    public int getVideoHeight() {
        // Gives 0 in an invalid state; the platform also reports 0 when there is no video or the
        // size is not yet known.
        int videoHeight = 0;
        try {
            videoHeight = mediaPlayer.getVideoHeight();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            videoHeight = 0;
        }
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        // Same rules as getVideoHeight: 0 in an invalid state, when there is no video, or before
        // the size is known.
        int videoWidth = 0;
        try {
            videoWidth = mediaPlayer.getVideoWidth();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            videoWidth = 0;
        }
        return videoWidth;
    }

    /**
     * Public so the wrapper can be used again after release(): the released player is discarded
     * and replaced, and the listeners are attached to whichever player is current.
     */
    public MediaPlayer init() {
        // Reuses an existing unreleased player; a repeat call only reapplies the stream type and listeners.
        if (mediaPlayer == null || released) {
            mediaPlayer = new MediaPlayer();
            released = false;
        }
        //设置播放类型为媒体播放
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //初始化监听器
        initListener();
        // The same object that getMediaPlayer returns until the next release.
        return mediaPlayer;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            // Gives false instead of throwing when the state is invalid.
            isPlaying = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isPlaying = false;
        }
        return isPlaying;
    }

    @Override
    public void pause() {
        try {
            // A pause in an invalid state is printed and otherwise ignored.
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        try {
            // Blocks until prepared; IOException is reported through the error listener, while
            // IllegalStateException reaches the caller.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Reports with the platform player as the source and prefers playErrorListener, the same order
     * the callbacks in initListener use.
     */
    private void notifyError(int what, int extra) {
        if (playErrorListener != null) {
            playErrorListener.onError(mediaPlayer, what, extra);
        } else if (playerListenerAbs != null) {
            playerListenerAbs.onError(mediaPlayer, what, extra);
        }
    }

    @Override
    public void prepareAsync() {
        // Returns at once; readiness arrives through onPrepared. After a source that failed to
        // open, the illegal state is only printed: the error listener has already been told.
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // A released player cannot be reused; init() replaces it with a new one.
        mediaPlayer.release();
        released = true;
    }

    @Override
    public void reset() {
        try {
            // Catches any exception, not only IllegalStateException. After reset, the player needs
            // setDataSource and then a prepare call before it can play again.
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void seekTo(int msec) {
        try {
            // msec is in milliseconds; the end of the seek is reported through the seek-complete
            // callback.
            mediaPlayer.seekTo(msec);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void seleckTrack(int index) {
        // No guard here: an invalid index or state throws to the caller.
        mediaPlayer.selectTrack(index);
    }

    @Override
    public void setDataSource(String path) {
        try {
            // Valid only on an idle player; a player that already has a source needs reset()
            // first. Otherwise setDataSource throws IllegalStateException, which is not caught
            // here.
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void setDataSource(Uri uri) {
        try {
            // Resolves the URI with the Context given to the constructor; the same idle-state rule
            // applies as for setDataSource(String).
            mediaPlayer.setDataSource(context,uri);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }


    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    @Override
    public void setSurface(Surface mSurface) {
        if (mSurface != null) {
            // A null surface is ignored, so the current output stays attached; a non-null one
            // replaces any Surface or SurfaceHolder set earlier.
            mediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Both values are scalars from 0.0 to 1.0, applied by the platform to the left and right
        // channels.
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        try {
            // A start in an invalid state is printed and ignored rather than thrown.
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            // After stop, the player needs prepare or prepareAsync before it can start again.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }



}

/*
 * Hosts a video render surface inside a FrameLayout and drives playback through a MediaManager.
 * That manager is taken from DrMediaService when background play is enabled, otherwise a new one
 * is created and handed to the service. Construction reads PlayerSettings, adds a texture- or
 * surface-based render view, then registers internal callbacks on the manager. A video is opened
 * only when both a URI and a live surface holder exist, so setVideoPath and surface creation may
 * arrive in either order. Internal callbacks update size, buffering and prepared state before
 * forwarding to caller-set listeners, while key, touch and trackball input pause, resume or toggle
 * the attached MediaController.
 */
package app.player.view;

import app.texture.AspectTextureView;
import app.texture.SurfaceHost;
import app.texture.SurfaceProvider;
import app.texture.SurfaceRenderView;
import app.texture.VideoRenderView;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.prisazo.play.service.DrMediaService;

import com.brivetor.library_player.utils.PlayerLog;
import media.player.core.controller.MediaController;
import h.a.c.manager.MediaManager;
import app.player.config.PlayerSettings;

public class VideoView2 extends FrameLayout implements AudioManager.OnAudioFocusChangeListener {

    protected String tag = "DrVideoView";

    private String mUri;

    /**
     * Position in ms still to be applied by seekTo; 0 means nothing is pending, so a target of
     * exactly 0 cannot be stored.
     */
    private int mSeekWhenPrepared;
    // 1 = playing, 2 = paused
    private int mUiState = 1;
    /**
     * Set only by a non-permanent focus loss, and cleared when focus is regained or permanently
     * lost.
     */
    private boolean mResumeOnFocusGain;
    private int mBufferPercentage;
    /**
     * Non-null only between onSurfaceCreated and onSurfaceDestroyed for the current render view;
     * openVideo does nothing while it is null.
     */
    private SurfaceHost mRenderHolder = null;
    private MediaManager mediaManager = null;

    /**
     * Caller-supplied listeners that the internal callbacks forward to; a null listener is simply
     * skipped.
     */
    private MediaManager.OnPreparedListener mPreparedListener;
    private MediaManager.OnCompletionListener mCompletionListener;
    private MediaManager.OnErrorListener mErrorListener;
    private MediaManager.OnInfoListener mInfoListener;
    private MediaManager.OnBufferingUpdateListener mBufferingUpdateListener;
    private MediaManager.OnSeekCompleteListener mSeekCompleteListener;


    /**
     * False from openVideo until onPrepared; passed to a controller attached later.
     */
    private boolean isPrepared;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * True from setVideoPath until openVideo actually calls setDataSource, so a later surface
     * creation can finish the open.
     */
    private boolean openPending;
    private boolean enableBackgroundPlay;

    private MediaController mediaController;
    private VideoRenderView renderView;

    private PlayerSettings setting;


    public VideoView2(Context context) {
        super(context, null);
        initView();
    }

    public VideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    public int getCurrentPosition() {
        // Delegates to the manager; initView always assigns one, so this only fails if
        // setMediaManager(null) was called.
        return this.mediaManager.getCurrentPosition();
    }

    public int getDuration() {
        return this.mediaManager.getDuration();
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    public int getSeekWhenPrepared() {
        return mSeekWhenPrepared;
    }

    public PlayerSettings getSetting() {
        return setting;
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A loss of focus pauses. Playback paused by a transient loss resumes when focus returns.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (mResumeOnFocusGain) {
                mResumeOnFocusGain = false;
                start();
            }
            return;
        }
        // Example: a transient loss while playing (mUiState 1) sets the flag, and pause makes
        // mUiState 2; a second transient loss keeps the flag through the "|| mResumeOnFocusGain"
        // term; AUDIOFOCUS_LOSS always clears it.
        mResumeOnFocusGain = focusChange != AudioManager.AUDIOFOCUS_LOSS && (mUiState == 1 || mResumeOnFocusGain);
        pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are never handled here and go straight to the
        // superclass.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                keyCode != KeyEvent.KEYCODE_MENU &&
                keyCode != KeyEvent.KEYCODE_CALL &&
                keyCode != KeyEvent.KEYCODE_ENDCALL;

        if (isKeyCodeSupported && mediaController != null) {

            // The toggle follows mUiState, the requested state, rather than asking the manager
            // whether it is playing.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mUiState == 1) {
                    pause();
                    mediaController.show(keyCode);
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mUiState != 1) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mUiState == 1) {
                    pause();
                    mediaController.show(keyCode);
                }
                return true;
            } else {
                // Other supported keys only toggle the controller and are not consumed, so they
                // still reach super.onKeyDown.
                toggleController(keyCode);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 触摸屏幕事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles the controller; the superclass result is returned unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            toggleController(-1);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 轨迹球事件处理
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            toggleController(-1);
        }
        return super.onTrackballEvent(event);
    }

    public void setPlayerFactory(SurfaceProvider playerFactory) {
        // Ignored when no manager exists.
        if (this.mediaManager != null) {
            this.mediaManager.setPlayerFactory(playerFactory);
        }
    }

    public void setMediaController(MediaController controller) {
        // The previous controller is hidden before it is replaced; the new controller must not be
        // null, because it is used immediately.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        mediaController.setVideoView(this);
        mediaController.setAnchorView(this);
        // Lets a controller attached after onPrepared know playback is already prepared.
        mediaController.setPrepared(isPrepared);
    }

    public void setMediaManager(MediaManager mediaManager) {
        // Only replaces the reference; the internal callbacks registered in initBackgroundService
        // are not set on the new manager by this method.
        this.mediaManager = mediaManager;
    }

    public void setOnBufferingUpdateListener(MediaManager.OnBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(MediaManager.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnErrorListener(MediaManager.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnInfoListener(MediaManager.OnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setOnPreparedListener(MediaManager.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaManager.OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    public void setSetting(PlayerSettings setting) {
        this.setting = setting;
    }

    public void setVideoPath(String path) {
        mUri = path;
        openPending = true;
        // Resetting the pending seek makes a new path start from its beginning.
        mSeekWhenPrepared = 0;
        // With no surface yet this returns early, leaving openPending true for onSurfaceCreated to
        // complete.
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (renderView != null) {
            renderView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        if (renderView != null) {
            renderView.setZOrderOnTop(onTop);
        }
    }

    /**
     * Settings must exist first, because both addSurfaceView and initBackgroundService read them.
     */
    private void initView() {
        if (this.setting == null) {
            this.setting = new PlayerSettings();
        }

        videoWidth = 0;
        videoHeight = 0;

        // A render view is created whether or not background play is on.
        addSurfaceView();

        initBackgroundService();
    }

    private void openVideo() {
        // Returns quietly until both a path and a surface holder are present.
        if (mUri == null || mRenderHolder == null) {
            return;
        }
        PlayerLog.info(tag, "openVideo: mUri = " + mUri);
        videoWidth = 0;
        videoHeight = 0;
        mBufferPercentage = 0;
        // Size, buffering and prepared state are cleared until onPrepared reports the new media.
        isPrepared = false;
        mediaManager.setDataSource(mUri);
        // Cleared only after setDataSource returns, so an exception leaves the open pending.
        openPending = false;
    }

    private void addSurfaceView() {

        int mSurfaceMode = this.setting.getSurfaceMode();

        PlayerLog.info(tag, "addSurfaceView: SurfaceMode = " + mSurfaceMode);

        // Mode 1 selects the texture-based view; any other value uses the surface-based view.
        if (mSurfaceMode == 1) {
            renderView = new AspectTextureView(getContext());
        } else {
            renderView = new SurfaceRenderView(getContext());
        }

        renderView.setAspectRatio(this.setting.getAspectRatio());
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(renderView.getView(), layoutParam);
        RenderCallback renderCallback = new RenderCallback();
        // The callback ignores events from any holder whose render view is not this.renderView.
        renderView.addCallback(renderCallback);

    }



    private void initBackgroundService() {
        enableBackgroundPlay = this.setting.isBackgroundPlayEnabled();
        PlayerLog.info(tag, "initBackgroundService: mEnableBackgroundPlay = " + enableBackgroundPlay);
        // In background mode the manager held by the service is reused when it has one.
        if (enableBackgroundPlay) {
            DrMediaService.start(getContext());
            mediaManager = DrMediaService.getMediaManager();
        }
        // Reached when background play is off, since the field is still null, or when the service
        // held no manager; the new manager is then stored in the service.
        if (mediaManager == null) {
            mediaManager = new MediaManager(this.setting);
            mediaManager.setContext(getContext());
            DrMediaService.setMediaManager(mediaManager);
        }

        // These registrations replace whatever listeners the manager had, including those of
        // another view that used the same service manager.
        mediaManager.setPreparedListener(mPreparedCallback);
        mediaManager.setVideoSizeListener(mSizeCallback);
        mediaManager.setCompletionListener(mCompletionCallback);
        mediaManager.setErrorListener(mErrorCallback);
        mediaManager.setInfoListener(mInfoCallback);
        mediaManager.setBufferingListener(mBufferingCallback);
        mediaManager.setSeekCompleteListener(mSeekCompleteCallback);


    }

    public void pause() {
        PlayerLog.info(tag, "pause: ");
        // mUiState records the requested state before the manager call, so it stands even if the
        // manager cannot pause yet.
        mUiState = 2;
        mediaManager.pause();
    }

    public void start() {
        PlayerLog.info(tag, "start: ");
        mUiState = 1;
        mediaManager.start();
    }

    public void stop() {
        PlayerLog.info(tag, "stop: ");
        // Releases the manager without changing mUiState.
        mediaManager.release();
    }

    public void seekTo(int msec) {
        PlayerLog.debug(tag, "seekTo: msec = " + msec);
        // Example: seekTo(5000) before preparation returns false and stores 5000; onPrepared
        // retries it, and success resets the value to 0.
        if (mediaManager.seekTo(msec)) {
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    private void toggleController(int keyCode) {
        // Callers check that mediaController is non-null before calling.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show(keyCode);
        }
    }

    private class RenderCallback implements SurfaceHost.SurfaceCallback {
        @Override
        public void onSurfaceCreated(SurfaceHost holder, int width, int height) {
            PlayerLog.info(tag, "onSurfaceCreated: width = " + width + ", height = " + height);
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn(tag, "onSurfaceCreated: unmatched render callback");
                return;
            }
            mRenderHolder = holder;
            mediaManager.setSurfaceHost(mRenderHolder);
            // Without background play each new surface reopens the URI, because surface
            // destruction released the manager; with background play only a pending open is
            // completed, and the manager just gets the new surface.
            if (!enableBackgroundPlay) {
                openVideo();
            } else {
                if (openPending) {
                    openVideo();
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHost holder, int format, int width, int height) {
            PlayerLog.info(tag, "onSurfaceChanged: format = " + format + ", width = " + width + ", height = " + height);
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn(tag, "onSurfaceChanged: unmatched render callback");
                return;
            }
            surfaceWidth = width;
            surfaceHeight = height;
            // Playback resumes only when start is the requested state and the surface size equals
            // the video size exactly.
            boolean isValidState = (mUiState == 1);
            boolean hasValidSize = videoWidth == width && videoHeight == height;
            if (isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHost holder) {
            PlayerLog.info(tag, "onSurfaceDestroyed: ");
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn(tag, "onSurfaceDestroyed: unmatched render callback");
                return;
            }

            // The holder is dropped first, so openVideo cannot use a destroyed surface.
            mRenderHolder = null;
            mediaManager.clearSurfaceHost();

            // Example: destroyed at 42000 ms stores 42000, releases the manager, and the next
            // onSurfaceCreated reopens; onPrepared then seeks to 42000.
            if (!enableBackgroundPlay) {
                // remember the position so playback can resume there
                if (mSeekWhenPrepared == 0) {
                    mSeekWhenPrepared = getCurrentPosition();
                }
                stop();
            }
        }
    }

    private MediaManager.OnVideoSizeChangedListener mSizeCallback = new MediaManager.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaManager mp, int width, int height) {
            PlayerLog.debug(tag, "onVideoSizeChanged: width = " + width + ", height = " + height);

            // The size is read back from the manager rather than from the callback arguments.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            // A zero or negative dimension leaves the render view's size unchanged.
            if (videoWidth > 0 && videoHeight > 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                }
            }
        }
    };

    private MediaManager.OnPreparedListener mPreparedCallback = new MediaManager.OnPreparedListener() {

        @Override
        public void onPrepared(MediaManager mp) {

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            isPrepared = true;

            PlayerLog.info(tag, "onPrepared:mUiState= " + mUiState);

            if (mPreparedListener != null) {
                mPreparedListener.onPrepared(mediaManager);
            }

            // Captures mUiState before start() overwrites it with 1, despite the local's name.
            int seekWhenPrepared = mUiState;

            // Starting and then pausing when the captured state was 2 leaves a prepared video
            // paused and mUiState back at 2.
            start();

            if (renderView != null) {
                if (videoWidth != 0 && videoHeight != 0) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                }
            }

            if (seekWhenPrepared == 2) {
                pause();
            }

            // Applies a seek deferred by seekTo or saved by onSurfaceDestroyed; success resets it
            // to 0.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
        }
    };


    private MediaManager.OnCompletionListener mCompletionCallback = new MediaManager.OnCompletionListener() {
        @Override
        public void onCompletion(MediaManager mp) {
            PlayerLog.debug(tag, "onCompletion: ");
            if (mCompletionListener != null) {
                // Forwards the mediaManager field, not the mp argument.
                mCompletionListener.onCompletion(mediaManager);
            }
        }
    };


    private MediaManager.OnInfoListener mInfoCallback = new MediaManager.OnInfoListener() {
        @Override
        public boolean onInfo(MediaManager mp, int arg1, int arg2) {
            if (mInfoListener != null) {
                mInfoListener.onInfo(mp, arg1, arg2);
            }
            // Reports the info as handled whatever the listener does.
            return true;
        }
    };

    private MediaManager.OnErrorListener mErrorCallback = new MediaManager.OnErrorListener() {
        @Override
        public boolean onError(MediaManager mp, int framework_err, int impl_err) {

            PlayerLog.debug(tag, "Error: " + framework_err + "," + impl_err);

            // the listener's result is not used
            if (mErrorListener != null && mErrorListener.onError(mediaManager, framework_err, impl_err)) {

            }
            // Always reports the error as handled.
            return true;
        }
    };

    private MediaManager.OnBufferingUpdateListener mBufferingCallback = new MediaManager.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaManager mp, int percent) {
            PlayerLog.debug(tag, "onBufferingUpdate: percent = " + percent);
            // Stored for getBufferPercentage before forwarding.
            mBufferPercentage = percent;
            if (mBufferingUpdateListener != null) {
                mBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private MediaManager.OnSeekCompleteListener mSeekCompleteCallback = new MediaManager.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaManager mp) {
            PlayerLog.debug(tag, "onSeekComplete: ");
            // A seek can resume output, so a paused UI state is enforced again after the seek.
            if (mUiState == 2) {
                pause();
            }
            if (mSeekCompleteListener != null) {
                mSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    public boolean isPlaying() {
        // Delegates to the manager's actual playing state, which can differ from mUiState.
        return this.mediaManager.isPlaying();
    }

}

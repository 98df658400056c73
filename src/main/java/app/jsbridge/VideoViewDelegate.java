/*
 * Exposes a VideoView to page JavaScript as a video-control bridge and reports player events back
 * to the page. JS-callable methods run off the UI thread, so each one that touches the view checks
 * that the view is non-null and posts a private worker onto the view's thread, while getters read
 * the view or the state directly. Player callbacks go through the notify methods. These update
 * playState, give the MediaPlayer to the VolumeManager or clear it, call the page through
 * jsCallback, and then call any native listener. Track, volume and ban-flag calls go straight to
 * the VolumeManager.
 */
package app.jsbridge;

import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import h.a.d.webview.VideoPlayer;
import h.a.d.audio.VolumeManager;
import h.a.d.util.DisplayUtil;
import h.a.d.util.Logger;

public class VideoViewDelegate implements VideoPlayer, MediaPlayer.OnBufferingUpdateListener {

  /**
   * When set, many bridge calls log their name and arguments through Logger; it affects nothing
   * else.
   */
  public static boolean DEBUG;

  /**
   * Optional native listeners, each called after the page callback in the matching notify method
   * and skipped when null.
   */
  private MediaPlayer.OnCompletionListener completionListener;
  private MediaPlayer.OnErrorListener errorListener;
  private MediaPlayer.OnInfoListener infoListener;
  private MediaPlayer.OnPreparedListener preparedListener;

  /**
   * Target for page callbacks; while null, player events are not forwarded to JavaScript.
   */
  public JsCallback jsCallback;
  private String logTag;
  /**
   * Last state set by this class: 1 after a path load, 2 on prepare, 3 on start, 4 on pause, 5 on
   * stop or completion, -1 on error, and 0 briefly during resume.
   */
  private int playState;
  /**
   * Starts as a fresh VolumeManager and can be swapped with setTrackManager; notifyPrepared gives
   * it the player and notifyCompletion clears it.
   */
  private VolumeManager trackManager;
  protected VideoView videoView;

  public VideoViewDelegate(VideoView videoView) {
    logTag = "VideoJavaScriptDelegate";
    trackManager = new VolumeManager();

    this.videoView = videoView;
    // With a null view nothing is bound, and the JS calls that need the view return early.
    bindListeners();
  }

  private void bindListeners() {
    if (videoView == null) return;

    videoView.setOnPreparedListener(mp -> handlePrepared(mp));
    videoView.setOnCompletionListener(mp -> handleCompletion(mp));
    videoView.setOnErrorListener((mp, what, extra) -> handleError(mp, what, extra));

    // VideoView.setOnInfoListener exists only from API 17, so older devices get no info events.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      videoView.setOnInfoListener((mp, what, extra) -> handleInfo(mp, what, extra));
    }
  }

  /**
   * These forward VideoView events to the public notify methods, so overriding a notify method
   * also changes what the bound listeners do.
   */
  private boolean handleError(MediaPlayer mp, int what, int extra) {
    return notifyError(mp, what, extra);
  }

  private boolean handleInfo(MediaPlayer mp, int what, int extra) {
    return notifyInfo(mp, what, extra);
  }

  private void handleCompletion(MediaPlayer mp) {
    notifyCompletion(mp);
  }

  private void handlePrepared(MediaPlayer mp) {
    notifyPrepared(mp);
  }

  private void applyBanFlag(boolean banFlag) {
    trackManager.setOriginal(banFlag);
  }

  /**
   * Pins the view to all four edges of a RelativeLayout parent and lets the margins cut out the
   * video rectangle; for example, a right margin of 540 stops the video 540 pixels short of the
   * parent's right edge.
   */
  private void applyLayout(int left, int top, int marginRight, int marginBottom) {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    params.setMargins(left, top, marginRight, marginBottom);
    videoView.setLayoutParams(params);
  }

  private void loadVideo(String videoPath) {
    // A null or empty path only shows a toast with a fixed message; the view and playState stay
    // unchanged.
    if (TextUtils.isEmpty(videoPath)) {
      postToast("播放地址为空");
      return;
    }
    videoView.setVideoPath(videoPath);
    setPlayState(1);
    videoView.setVisibility(View.VISIBLE);
  }

  private void pauseVideo() {
    videoView.pause();
    setPlayState(4);
  }

  /**
   * playState passes through 0 and ends at 1, the same value a path load sets, so
   * isInPlaybackState is false afterwards until another state is set.
   */
  private void resumeVideo() {
    setPlayState(0);
    videoView.resume();
    setPlayState(1);
  }

  private void startVideo() {
    videoView.start();
    setPlayState(3);
    videoView.setVisibility(View.VISIBLE);
  }

  /**
   * Sets 5, the same value completion sets, then stops playback and hides the view while keeping
   * its place in the layout.
   */
  private void stopVideo() {
    setPlayState(5);
    videoView.stopPlayback();
    videoView.setVisibility(View.INVISIBLE);
  }

  /**
   * Zeroes all margins so the video fills the parent, then rebinds the listeners; initParams posts
   * the layout change again, so it lands in a later UI pass.
   */
  private void resetLayout() {
    initParams(0, 0, 0, 0);
    bindListeners();
  }

  private void seekToPosition(int position) {
    videoView.seekTo(position);
  }

  /**
   * Matching is case-sensitive, and any other value, including null, hides the view with GONE.
   */
  private void updateVisibility(String state) {
    if ("VISIBLE".equals(state)) {
      if (videoView.getVisibility() != View.VISIBLE) {
        videoView.setVisibility(View.VISIBLE);
      }
    } else if ("INVISIBLE".equals(state)) {
      videoView.setVisibility(View.INVISIBLE);
    } else {
      videoView.setVisibility(View.GONE);
    }
  }

  /**
   * Callable from any thread: the toast is posted onto the view's thread, and nothing is shown
   * when the view is null.
   */
  private void postToast(String message) {
    if (DEBUG) {
      Logger.info(logTag, "toast: ");
    }
    if (videoView == null) return;
    videoView.post(() -> showToast(message));
  }

  private void showToast(String message) {
    Toast.makeText(videoView.getContext(), message, Toast.LENGTH_LONG).show();
  }


  public JsCallback getJsCallback() {
    return jsCallback;
  }

  public VolumeManager getTrackManager() {
    return trackManager;
  }

  public int getPlayState() {
    return playState;
  }

  public void setJsCallback(JsCallback callback) {
    jsCallback = callback;
  }

  public void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
    preparedListener = listener;
  }

  public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
    completionListener = listener;
  }

  public void setErrorListener(MediaPlayer.OnErrorListener listener) {
    errorListener = listener;
  }

  public void setInfoListener(MediaPlayer.OnInfoListener listener) {
    infoListener = listener;
  }

  public void setPlayState(int state) {
    playState = state;
  }

  public void setTrackManager(VolumeManager manager) {
    trackManager = manager;
  }

  /**
   * Hooks that a subclass can override to refuse a command; here each returns true, so the
   * matching JS call proceeds whenever the view exists.
   */
  protected boolean canPause() {
    return true;
  }

  protected boolean canResume() {
    return true;
  }

  protected boolean canSeek() {
    return true;
  }

  protected boolean canSetPath() {
    return true;
  }

  protected boolean canStart() {
    return true;
  }

  protected boolean canStop() {
    return true;
  }

  /**
   * True for states 2 through 5, that is, from prepare onward; 1, 0 and -1 count as not in
   * playback.
   */
  protected boolean isInPlaybackState() {
    return playState == 2 || playState == 3 || playState == 4 || playState == 5;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void changeBanFlag(boolean banFlag) {
    if (DEBUG) {
      Logger.info(logTag, "changeBanFlag: " + banFlag);
    }
    if (videoView == null) return;
    videoView.post(() -> applyBanFlag(banFlag));
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public double getCheckTrackFlag() {
    double result = trackManager.getAudioMode();
    if (DEBUG) {
      Logger.info(logTag, "getCheckTrackFlag: " + result);
    }
    return result;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public long getCurrentPosition() {
    // Returns -1 when there is no view or when isPlayState is false, so a player that is prepared
    // but not yet started reports -1 rather than a position.
    if (videoView == null) return -1;
    if (!isPlayState()) return -1;
    return videoView.getCurrentPosition();
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public long getDuration() {
    if (DEBUG) {
      Logger.info(logTag, "getDuration: ");
    }
    // Same guard as getCurrentPosition, so the duration stays -1 until playback has started or
    // paused.
    if (videoView == null) return -1;
    if (!isPlayState()) return -1;
    return videoView.getDuration();
  }

  // Converts a rect on a 1280x720 canvas into right/bottom margins.
  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void initParam(int left, int top, int width, int height) {
    if (DEBUG) {
      Logger.info(logTag, "initParam:left= " + left + " ,top= " + top + " ,height= " + height + " ,width= "
          + width);
    }
    if (videoView == null) return;
    // For left 100, top 50, width 640 and height 360, this passes a right margin of 1280-100-640 =
    // 540 and a bottom margin of 720-50-360 = 310; a rectangle that runs past the canvas gives a
    // negative margin, which initParams clamps to 0.
    initParams(left, top, 1280 - left - width, 720 - top - height);
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void initParams(int left, int top, int width, int height) {
    if (DEBUG) {
      Logger.info(logTag, "initParams:left= " + left + " ,top= " + top + " ,width= " + width + " ,height= " + height);
    }
    if (videoView == null) return;
    int finalLeft = DisplayUtil.scaleWidth(left, videoView.getContext());
    int finalTop = DisplayUtil.scaleHeight(top, videoView.getContext());
    int finalWidth = DisplayUtil.scaleWidth(width, videoView.getContext());
    int finalHeight = DisplayUtil.scaleHeight(height, videoView.getContext());

    if (finalLeft < 0) {
      finalLeft = 0;
    }
    if (finalTop < 0) {
      finalTop = 0;
    }
    if (finalWidth < 0) {
      finalWidth = 0;
    }
    if (finalHeight < 0) {
      finalHeight = 0;
    }
    int fLeft = finalLeft;
    int fTop = finalTop;
    int fWidth = finalWidth;
    int fHeight = finalHeight;
    videoView.post(() -> applyLayout(fLeft, fTop, fWidth, fHeight));
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void initVideoView() {
    if (DEBUG) {
      Logger.info(logTag, "initVideoView: ");
    }
    if (videoView == null) return;
    videoView.post(() -> resetLayout());
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public int isBanFlag() {
    if (DEBUG) {
      Logger.info(logTag, "isBanFlag: ");
    }
    // Returns -1 while the VolumeManager holds no player, such as before prepare or after
    // completion; otherwise it returns 0 when isOriginal is true and 1 when it is false.
    if (trackManager.getMediaPlayer() == null) {
      return -1;
    }
    return trackManager.isOriginal() ? 0 : 1;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean isPlayState() {
    // States 3 and 4 count as playing without asking the view, so a paused player still reports
    // true; for any other state it falls back to the view's isPlaying.
    if (playState == 4 || playState == 3) {
      return true;
    }
    if (null == videoView) {
      return false;
    }
    return videoView.isPlaying();
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean isPlaying() {
    if (DEBUG) {
      Logger.info(logTag, "isPlaying: ");
    }
    if (null == videoView) return false;
    return videoView.isPlaying();
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean isTrackAudio() {
    if (DEBUG) {
      Logger.info(logTag, "isTrackAudio: ");
    }
    return trackManager.isMultiTrack();
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent) {
    if (jsCallback != null) {
      jsCallback.evaluateJs(String.format("onBufferingUpdate(%d)", percent));
    }
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean pause() {
    if (DEBUG) {
      Logger.info(logTag, "pause: ");
    }
    // A true result only means the command was posted, not that the player has paused.
    if (!canPause()) return false;
    if (videoView == null) return false;
    videoView.post(() -> pauseVideo());
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean resume() {
    if (DEBUG) {
      Logger.info(logTag, "resume: ");
    }
    if (!canResume()) return true;
    if (videoView == null) return true;
    videoView.post(() -> resumeVideo());
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean seekTo(int msec) {
    if (DEBUG) {
      Logger.info(logTag, "seekTo:msg= " + msec);
    }
    if (!canSeek()) return false;
    if (videoView == null) return false;
    videoView.post(() -> seekToPosition(msec));
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void setCheckTrackFlag(int flag) {
    if (DEBUG) {
      Logger.info(logTag, "setCheckTrackFlag: " + flag);
    }
    // The track and volume setters run on the bridge thread and call the VolumeManager directly
    // instead of posting.
    trackManager.setAudioMode(flag);
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void setProcessVolume(float left, float right) {
    if (DEBUG) {
      Logger.info(logTag, "volumeB: " + left + " ,volumeY=" + right);
    }
    trackManager.setVolumeProcess(left, right);
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean setVideoPath(String path) {
    if (DEBUG) {
      Logger.info(logTag, "setVideoPath: " + path);
    }
    if (!canSetPath()) return false;
    if (videoView == null) return false;
    // An empty path is still posted and reported as true; loadVideo then rejects it on the view's
    // thread with a toast.
    videoView.post(() -> loadVideo(path));
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void setVisibility(String state) {
    if (DEBUG) {
      Logger.info(logTag, "setVisibility: " + state);
    }
    if (this.videoView == null) return;
    videoView.post(() -> updateVisibility(state));
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void setVolume(float left, float right) {
    if (DEBUG) {
      Logger.info(logTag, "left: " + left + " ,right=" + right);
    }
    trackManager.setVolume2(left, right);
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean start() {
    if (DEBUG) {
      Logger.info(logTag, "start: ");
    }
    if (!canStart()) return false;
    if (videoView == null) return false;
    videoView.post(() -> startVideo());
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public boolean stop() {
    if (DEBUG) {
      Logger.info(logTag, "stop: ");
    }
    if (!canStop()) return false;
    if (videoView == null) return false;
    videoView.post(() -> stopVideo());
    return true;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void playResCode(String resCode, int loopCount) {
  }

  /**
   * Passing null removes the player, after which isBanFlag reports -1.
   */
  public void attachPlayer(MediaPlayer player) {
    trackManager.setMediaPlayer(player);
  }

  /**
   * Sets state -1, calls the page with the codes, so what 1 and extra 2 give onError(1,2), and
   * then calls the native listener. The listener's result is ignored and false is returned.
   */
  public boolean notifyError(MediaPlayer player, int what, int extra) {
    setPlayState(-1);
    if (jsCallback != null) {
      jsCallback.evaluateJs(String.format("onError(%d,%d)", what, extra));
    }
    if (errorListener != null) {
      errorListener.onError(player, what, extra);
    }
    return false;
  }

  /**
   * Same order as notifyError, but playState is left unchanged.
   */
  public boolean notifyInfo(MediaPlayer player, int what, int extra) {
    if (jsCallback != null) {
      jsCallback.evaluateJs(String.format("onInfo(%d,%d)", what, extra));
    }
    if (infoListener != null) {
      infoListener.onInfo(player, what, extra);
    }
    return false;
  }

  /**
   * The player is removed from the VolumeManager before anyone is notified, so track and ban-flag
   * queries made from the page's onCompletion already see no player.
   */
  public void notifyCompletion(MediaPlayer player) {
    setPlayState(5);
    attachPlayer(null);
    if (jsCallback != null) {
      jsCallback.evaluateJs("onCompletion()");
    }
    if (completionListener != null) {
      completionListener.onCompletion(player);
    }
  }

  /**
   * player must be non-null, because it is used without a check. Buffering updates are registered
   * and the VolumeManager is given the player before the page hears onPrepared.
   */
  public void notifyPrepared(MediaPlayer player) {
    setPlayState(2);
    player.setOnBufferingUpdateListener(this);
    attachPlayer(player);
    if (jsCallback != null) {
      jsCallback.evaluateJs("onPrepared()");
    }
    if (preparedListener != null) {
      preparedListener.onPrepared(player);
    }
  }
}

/*
 * Shows one ad material (image, gif or video) from an AdResponse inside this RelativeLayout, with
 * a skip/countdown text, an optional corner "open detail" text and a pause-ad hint laid over it.
 * render resets the state, stores the response and goes through render2 and checkMates to
 * showMate. showMate adds the media view, attaches the container to the Activity's decor view or
 * to the supplied decorView, builds the text views and sets up focus. Exposure, reached from the
 * image-load callback or PlayerCallback, starts a CountDownTimer whose ticks update elapsedTime,
 * skippable and the texts, and whose finish ends in closeDialog or notifyResult. Key events arrive
 * through a listener on decorView, and show() closes everything and drops the references.
 */
package com.prisazo.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.data.request.LogRequest;
import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.data.vo.SpaceVo;
import com.prisazo.ad.lib.R;
import com.prisazo.ad.listener.AdPlayerListener;
import com.prisazo.ad.listener.IAdListener;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.util.AdPosTypeUtil;
import com.prisazo.ad.util.AppInfoUtil;
import com.prisazo.ad.util.ImageUtil;
import com.prisazo.ad.util.KeyCodeUtil;
import com.prisazo.ad.util.ViewUtil;
import com.prisazo.ad.web.SpareActivity;
import h.a.d.util.Logger;

import java.util.ArrayList;

/**
 * 广告容器：承载开屏、前贴、角标、暂停与 Banner 广告，并显示跳过、倒计时等辅助说明
 *
 * @param <L>
 */
public class AdContainer<L extends IAdListener<AdInfo>> extends RelativeLayout implements AdViewController<L> {
    /**
     * Margin in dp, converted with AppInfoUtil.dp2px; used for the corner detail view and to shift
     * the skip view of corner ads.
     */
    public static final int CORNER_MARGIN_DP = 20;
    public static final int BOTTOM_MARGIN_DP = 20;
    protected static String TAG = "AdContainer";
    private static final int DEFAULT_FLAG = 1;
    /**
     * Horizontal padding in dp applied to every text view built here.
     */
    public static final int PADDING_DP = 14;

    protected L adListener;//广告监听器

    protected String adPosType;
    protected VideoAdContainer videoContainer;
    protected CountDownTimer countDownTimer;
    protected long mediaPosition;
    /**
     * Recomputed on each countdown tick and cleared by closeDialog; decides whether back skips the
     * ad and whether a detail click reports a show time.
     */
    protected boolean skippable;
    private TextView clickView;
    /**
     * Float dp margin used by computeAdPosition and as the top margin of the corner detail view.
     */
    private float cornerMarginDp = 15;
    /**
     * Float dp offset subtracted from the pause hint's top margin in createPauseTextView.
     */
    private float bottomMarginDp = 45;
    ContainerHandler handler = new ContainerHandler(this);
    /**
     * Host view group set through setDecorView; it gets the key listener, gives measured size to
     * computeAdPosition, and is the attach target when the Activity path is not used.
     */
    private ViewGroup decorView;
    private TextView skipView;

    private Context context;
    /**
     * Starts true, becomes false in destroy() and true again in dismiss(); while false, render
     * clears the old ad but shows nothing.
     */
    private boolean resumed = true;
    private AdResponse adResponse;//广告数据
    /**
     * Reset to 0 by resetAd; only getCurrentMate reads it, while getMateVo always takes the first
     * mate.
     */
    int mateIndex;
    /**
     * Holds millisUntilFinished from the last timer tick; dismiss restarts the countdown from it
     * and notifyResult/notifyAdClose set it to 0.
     */
    private long elapsedTime;
    /**
     * dismissOnFinish of the running countdown, kept so dismiss can restart it with the same
     * finish behaviour.
     */
    private boolean closeOnFinish;
    /**
     * Set from the second argument of onVideoPrepared and subtracted from the countdown length
     * when exposure starts.
     */
    private int playedTime;

    private boolean detailFocused;//是否已经获得焦点
    /**
     * Chooses between the focus and normal hint strings in buildCountText.
     */
    private boolean skipFocused;
    /**
     * True only when attachToWindow added the container to the Activity's decor view; it switches
     * back-skip to closeDialog and makes computeAdPosition use the service screen size.
     */
    protected boolean addedToActivity;
    /**
     * Set on a successful start and cleared by sendCloseLog, so one exposure yields at most one
     * close log.
     */
    private boolean exposed;
    /**
     * Wall-clock time of exposure, taken only when a listener is set.
     */
    private long showStartTime;
    /**
     * Installed on decorView by setupViews; all key handling goes through handleKey.
     */
    View.OnKeyListener keyListener = (v, keyCode, event) -> onKey(v, keyCode, event);

    public AdContainer(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A banner that is not enlarged; requestFocusViews then makes views focusable but does not
     * request focus.
     */
    private boolean isBannerCompact(final MateVo mate) {
        return AdPosTypeUtil.isBanner(adPosType) && !mate.isEnlarge();
    }

    /**
     * Reports "over" when the shown time exceeds the mate's duration, otherwise "skip". Example:
     * countdown 5000, last tick left 1000, show time 4000; with a mate duration of 3000 this is
     * "over". The wall-clock value l is only logged.
     */
    private void sendCloseLog(MateVo mate) {
        if (exposed && mate != null) {
            exposed = false;
            long l = System.currentTimeMillis() - showStartTime;
            int showTime = getShowTime();
            Logger.info(TAG, "sendCloseLog: showTime= " + showTime + " l = " + l);
            String actionType = showTime > mate.getDuration() ? "over" : "skip";
            reportAdLog(actionType, mate, showTime);
        }
    }

    /**
     * Countdown length minus the remaining time of the last tick, e.g. 5000 - 3200 = 1800; before
     * any tick elapsedTime is 0, so it returns the full length.
     */
    private int getShowTime() {
        return (int) (getCountDownTime() - elapsedTime);
    }

    /**
     * Used for enlarged banners: removes the container from its window, makes it and its ImageView
     * children match parent, then adds it to the root view above decorView.
     */
    private void showScreenView(MateVo mate) {
        Log.i(TAG, "showScreenView: ");
        removeFromWindow();
        View root = decorView.getRootView();
        if (root instanceof ViewGroup) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof ImageView) {
                    final ViewGroup.LayoutParams layoutParams1 = child.getLayoutParams();
                    layoutParams1.width = LayoutParams.MATCH_PARENT;
                    layoutParams1.height = LayoutParams.MATCH_PARENT;
                    child.setLayoutParams(layoutParams1);
                }
            }
            ((ViewGroup) root).addView(this);
        }
    }

    /**
     * Undoes the key setup from setupViews so decorView no longer takes key events or focus for
     * the ad.
     */
    private void detachKeyListener() {
        if (decorView != null) {
            decorView.setOnKeyListener(null);
            decorView.setFocusable(false);
            decorView.clearFocus();
        }
    }

    private void closeVideoAd() {
        Logger.info(TAG, "closeVideoAd: ");
        this.stopVideo();
        cancelCountDown();
    }

    /**
     * Splash, pre-roll and banner ads take focus; other types get all their views made
     * unfocusable.
     */
    private boolean isFocusableAdType() {
        return AdPosTypeUtil.isSplashAd(adPosType) ||
                AdPosTypeUtil.isBeforeAd(adPosType) ||
                AdPosTypeUtil.isBanner(adPosType);
    }

    private void restartVideo() {
        if (videoContainer != null) {
            videoContainer.restart(true);
        }
    }

    private void pauseVideo() {
        Logger.info(TAG, "pauseVideo: ");
        if (videoContainer != null) {
            videoContainer.pause();
        }
    }

    /**
     * Only a ViewGroup parent can remove the container; otherwise nothing happens.
     */
    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(this);
        }
    }

    /**
     * Only logs; stopAll calls it between pausing the video and cancelling the countdown.
     */
    private void savePlayerState() {
        Logger.info(TAG, "savePlayerState: ");
    }

    /**
     * Closes through notifyResult with skip true, so onAdClose is sent if the first mate's type
     * matches and views are present.
     */
    private void showAllCompletionAd() {
        Logger.info(TAG, "showAllCompletionAd: ");
        notifyResult(true, null);
    }

    /**
     * Pauses a video mate and blanks the ImageView children before the close, so no media keeps
     * playing or showing while the container is emptied.
     */
    private void showCompletionAdResult() {
        Logger.info(TAG, "showCompletionAdResult: ");
        MateVo mateVo = getMateVo();
        if (isVideoMate(mateVo)) {
            pauseVideo();
        }
        clearImages(this);
        showAllCompletionAd();
    }

    /**
     * Error and normal completion share one path, so both end in a close with onAdClose.
     */
    private void showErrorAdResult() {
        Logger.info(TAG, "showErrorAdResult: ");
        showCompletionAdResult();
    }

    /**
     * With an Activity context whose decor view is a ViewGroup, only that decor view is asked to
     * remove the container; otherwise both the stored decorView and the current parent are.
     */
    private void removeFromWindow() {
        final Context context1 = this.context;
        if (context1 instanceof Activity) {
            Activity activity = (Activity) context1;
            Window window = activity.getWindow();
            View decorView1 = window.getDecorView();
            if (decorView1 instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) (decorView1);
                viewGroup.removeView(this);
            } else {
                if (decorView != null) {
                    decorView.removeView(this);
                }
                removeFromParent();
            }
        } else {
            if (decorView != null) {
                decorView.removeView(this);
            }
            removeFromParent();
        }
    }

    @Override
    public boolean isAdShowing() {
        // Any child counts, including just the skip view.
        return getChildCount() > 0;
    }

    /**
     * Nulls the timer so repeated calls and later checks are no-ops.
     */
    protected void cancelCountDown() {
        Logger.info(TAG, "cancel: ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Returns the space duration in milliseconds, capped by the video length for video mates, and
     * 5000 when there is no response or space or the result is not positive. Example: space 15000
     * with an 8000 ms video gives 8000; a video that reports 0 caps it to 0, which falls back to
     * 5000.
     */
    protected int getCountDownTime() {
        if (adResponse != null) {
            SpaceVo space = adResponse.getSpace();
            if (space != null) {
                int duration = space.getDuration();
                MateVo mateVo = getMateVo();
                if (isVideoMate(mateVo) && videoContainer != null) {
                    long vd = videoContainer.getDuration();
                    if (duration > vd) {
                        duration = (int) vd;
                    }
                }
                if (duration > 0) {
                    return duration;
                }
            }
        }
        return 5000;
    }

    /**
     * Always the first mate, and only when both the response and adPosType are set; null
     * otherwise.
     */
    protected MateVo getMateVo() {
        MateVo currentMate = null;
        Log.i(TAG, "getMateVo: " + adPosType);
        if (adResponse != null && !TextUtils.isEmpty(adPosType)) {
            final ArrayList<MateVo> mates = adResponse.getMates();
            if (mates != null) {
                if (mates.size() > 0) {
                    currentMate = mates.get(0);
                }
            }
        }
        return currentMate;
    }

    /**
     * Missing response or space gives 0, which makes any shown time over 0 skippable in onTick2.
     */
    protected long getSkipTime() {
        long skipTime = 0;
        if (adResponse != null) {
            SpaceVo space = adResponse.getSpace();
            if (space != null) {
                skipTime = space.getSkipTime();
            }
        }
        return skipTime;
    }

    /**
     * Clears the previous response and counters before a new render; the views are removed unless
     * isSplashAd(null) holds.
     */
    protected void resetAd() {
        Logger.info(TAG, "reShowView: ");
        adResponse = null;
        mateIndex = 0;
        playedTime = 0;
        closeIfNotSplash(null);
    }

    protected void showBackground() {
        setBackgroundResource(R.color.navigationColorAlpha);
    }

    protected void clearBackground() {
        setBackgroundResource(android.R.color.transparent);
    }

    protected void stopVideo() {
        Logger.info(TAG, "stopVideo: ");
        if (videoContainer != null) {
            videoContainer.stop();
        }
    }

    /**
     * Reports a no-ad event with code 0 and the given text as message.
     */
    protected void setAdFailed(String log) {
        Logger.info(TAG, "setAdFailed: " + log);
        if (adListener != null) {
            AdNoInfo noAdInfo = new AdNoInfo();
            noAdInfo.setAdPosType(adPosType);
            noAdInfo.setCode(0);
            noAdInfo.setMsg(log);
            adListener.onNoAd(noAdInfo);
        }
    }

    @Override
    public void setDecorView(ViewGroup decorView) {
        // Only a non-null, different view group replaces the stored one, and the container is
        // first removed from where it was.
        if (decorView != this.decorView && decorView != null) {
            removeFromWindow();
            this.decorView = decorView;
        }
    }

    /**
     * Stores only adPosType; the adResponse field itself is set by render before this is called.
     */
    public void render2(AdResponse adResponse, String adPosType) {
        Logger.info(TAG, "render: " + adPosType);
        this.adPosType = adPosType;
        //开始显示广告
        if (adResponse == null) {
            clearBackground();
            setAdFailed("广告数据异常");
            return;
        }
        // Corner ads get no tinted background.
        if (AdPosTypeUtil.isCornerAd(adPosType)) {
            clearBackground();
        }
        checkMates(adResponse);
    }

    protected boolean isEnlargedBanner(MateVo mateVo) {
        return AdPosTypeUtil.isBanner(adPosType) && mateVo.isEnlarge();
    }

    protected boolean isVideoMate(MateVo mateVo) {
        return mateVo != null && "vid".equals(mateVo.getMediaType());
    }

    /**
     * When skippable, a "skip" log with the current show time is sent and the ad closes, via
     * closeDialog if it sits in the Activity's decor view, else via notifyResult; when not
     * skippable the back event goes to the listener as onAdBack.
     */
    protected void handleBackPress() {
        MateVo mateVo = getMateVo();
        if (mateVo == null) return;
        if (skippable) {
            reportAdLog("skip", mateVo, getShowTime());
            if (addedToActivity) {
                closeDialog(true);
            } else {
                notifyResult(true, null);
            }
        } else {
            adListener.onAdBack(new AdInfo(adPosType));
        }
    }

    @Override
    public void setAdListener(L listener) {
        adListener = listener;
    }

    private void onDetailClick(View v) {
        onDetailClicked();
    }

    /**
     * With a corner detail view, focus goes to it; the skip view's left, right and up focus stay
     * on itself and down leads to the detail view. Without one, decorView takes focus and the skip
     * view is made unfocusable. Non-compact ads request focus now and again 100 ms later through
     * postDelayed.
     */
    private void requestFocusViews(final boolean isBanner) {
        final boolean focusableAdType = isFocusableAdType();
        Logger.info(TAG, "requestFocusViewGroup: smallBanner=" + isBanner + " canFocusable=" + focusableAdType);
        if (focusableAdType) {
            View viewToFocus = decorView;
            if (clickView != null) {
                viewToFocus = clickView;
                if (skipView != null) {
                    skipView.setFocusable(true);
                    skipView.setNextFocusRightId(R.id.textSKipView);
                    skipView.setNextFocusLeftId(R.id.textSKipView);
                    skipView.setNextFocusUpId(R.id.textSKipView);
                    skipView.setNextFocusDownId(R.id.textClickView);
                    skipView.setOnClickListener(v -> onSkipClick(v));
                    skipView.setOnFocusChangeListener((v, hasFocus) -> setSkipFocused(v, hasFocus));
                }
                clickView.setOnFocusChangeListener((v, hasFocus) -> setDetailFocused(v, hasFocus));
                clickView.setFocusable(true);
                clickView.setOnClickListener(v -> onDetailClick(v));
            } else if (skipView != null) {
                skipView.setFocusable(false);
            }
            viewToFocus.setFocusable(true);
            if (!isBanner) {
                viewToFocus.requestFocus();
                final View focusView = viewToFocus;
                viewToFocus.postDelayed(() -> requestFocusView(focusView), 100);
            }
        } else {
            decorView.setFocusable(false);
            if (skipView != null) {
                skipView.setFocusable(false);
            }
            if (clickView != null) clickView.setFocusable(false);
        }
    }


    /**
     * Returns the mate at mateIndex, or null when the list is null or too short.
     */
    public MateVo getCurrentMate(ArrayList<MateVo> mates) {
        return mates != null && mates.size() > mateIndex ? mates.get(mateIndex) : null;
    }

    /**
     * Only clears resumed; nothing is released, and render ignores new ads until dismiss is
     * called.
     */
    @Override
    public void destroy() {
        Logger.info(TAG, "onPaused: ");
        resumed = false;

    }

    //显示第一条广告素材
    private void checkMates(AdResponse adResponse) {
        Logger.info(TAG, "checkMates: ");
        if (adResponse != null) {
            final ArrayList<MateVo> mates = adResponse.getMates();
            // An empty mate list reports no-ad code -20110 and shows nothing.
            if (mates.size() == 0) {
                reportNoAd(-20110, "返回的广告数据为空");
                return;
            }
            // A null first entry is treated as a finished ad and closes at once.
            MateVo currentMate = mates.get(0);
            if (currentMate != null) {
                showMate(currentMate, this);
            } else {
                showAllCompletionAd();
            }
        }
    }

    /**
     * 将界面添加到activity中
     *
     * @param withActivity 是否添加到activity中
     */
    private boolean attachToWindow(boolean withActivity) {
        // Detaching first avoids the IllegalStateException addView throws for a child that already
        // has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(AdContainer.this);
        }
        // Returns true only when added to the Activity's decor view; the decorView path returns
        // false even after adding, which leaves addedToActivity false.
        if (withActivity) {
            final Context context1 = this.context;
            if (context1 instanceof Activity) {
                Activity activity = (Activity) context1;
                Window window = activity.getWindow();
                final View decorView1 = window.getDecorView();
                if (decorView1 instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) decorView1;
                    viewGroup.addView(AdContainer.this);
                    return true;
                }
            }
        } else {
            if (decorView != null) {
                decorView.addView(AdContainer.this);
            }
        }
        return false;
    }

    /**
     * 图片加载完成回调
     *
     * @param loaded 是否成功
     */
    private static void logLoad(boolean loaded) {
        Logger.info(TAG, "onLoad: " + loaded);
    }

    /**
     * Built only for clickable mates in pre-roll ads or enlarged banners, placed bottom-right.
     * decorView gets an id when it has none so up-focus can point to it. The first text comes from
     * buildDetailText(-1), which is null, so setHtmlText leaves the view invisible until a tick
     * with at least 1000 ms left.
     */
    private TextView createCornerSkipView(MateVo mateVo, final ViewGroup decorView) {
        TextView cornerSkipView = null;
        if (mateVo != null && mateVo.isClick()) {
            final boolean beforeAd = AdPosTypeUtil.isBeforeAd(adPosType);
            if (!beforeAd && !isEnlargedBanner(mateVo)) {
                return cornerSkipView;
            }
            cornerSkipView = ViewUtil.createSkipTextView(getContext());
            cornerSkipView.setId(R.id.textSKipView);
            int id = decorView.getId();
            if (id == 0) {
                decorView.setId(R.id.viewAdRoot);
                id = R.id.viewAdRoot;
            }
            cornerSkipView.setNextFocusUpId(id);
            cornerSkipView.setNextFocusDownId(R.id.textClickView);
            cornerSkipView.setNextFocusLeftId(R.id.textClickView);
            cornerSkipView.setNextFocusRightId(R.id.textClickView);
            String text = buildDetailText(-1);
            setHtmlText(cornerSkipView, text);
            int paddingDp = AppInfoUtil.dp2px(PADDING_DP);
            cornerSkipView.setPadding(paddingDp, 0, paddingDp, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            cornerSkipView.setFocusable(true);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            int dp = AppInfoUtil.dp2px(CORNER_MARGIN_DP);
            layoutParams.setMargins(0, AppInfoUtil.dp2px(cornerMarginDp), dp, dp);
            cornerSkipView.setLayoutParams(layoutParams);
        }
        return cornerSkipView;
    }

    /**
     * Non-clickable mates ignore the click; otherwise playback and countdown stop, the link is
     * opened and logged, with a show time only when skippable, and the listener gets onAdDetailed.
     */
    protected void onDetailClicked() {
        MateVo currMate = getMateVo();
        if (currMate == null) return;
        if (!currMate.isClick()) return;
        stopAll();
        Logger.info(TAG, "clickOk: openDetailed");
        reportAdLogAndOpen(currMate, skippable ? getShowTime() : 0);
        if (adListener != null) {
            adListener.onAdDetailed(new AdInfo(adPosType));
        }
    }

    /**
     * Video mates get a VideoAdContainer whose callback drives exposure; image and gif mates
     * report exposure from the load callback, and a null image reports failure at once.
     */
    protected void showMate(MateVo mateVo, AdContainer parent) {
        Logger.info(TAG, "showMate: " + mateVo.getWidthSpace());
        if (isVideoMate(mateVo)) {
            AdPlayerListener videoLisener = createVideoCallback(this, mateVo);
            videoContainer = createVideoContainer(mateVo, videoLisener);
            final View videoView = videoContainer.getView();
            Logger.info(TAG, "showMate: rootView= " + videoView + " mVideoContainer=" + videoContainer);
            parent.addView(videoView);
        } else if (isImageMate(mateVo) || isGifMate(mateVo)) {
            ImageView imageView = ImageUtil.createImage(decorView, mateVo, isOk -> showStartResult(mateVo, isOk));
            if (imageView != null) {
                parent.addView(imageView);
            } else {
                showStartResult(mateVo, false);
            }
        } else {
            // Unsupported media types report -20109 and nothing is attached.
            reportNoAd(-20109, "暂不支持当前广告类型");
            return;
        }
        // Splash, pre-roll, corner and enlarged-banner ads go to the Activity's decor view; other
        // types go into decorView.
        boolean attachToWindow = attachToWindow(AdPosTypeUtil.isSplashAd(adPosType) ||
                AdPosTypeUtil.isBeforeAd(adPosType) ||
                AdPosTypeUtil.isCornerAd(adPosType) ||
                isEnlargedBanner(mateVo)
        );
        addedToActivity = attachToWindow;
        // Enlarged banners are then moved again onto the root view, full screen.
        if (isEnlargedBanner(mateVo)) {
            showScreenView(mateVo);
        }
        //设置文本
        setupViews(mateVo, parent);
        boolean isBannerCompat = isBannerCompact(mateVo);
        // Compact banners get focusable views but no focus request.
        requestFocusViews(isBannerCompat);
    }

    /**
     * Unlike setAdFailed, this carries a caller-chosen code.
     */
    private void reportNoAd(int code, String msg) {
        AdNoInfo noAdInfo = new AdNoInfo();
        noAdInfo.setAdPosType(adPosType);
        noAdInfo.setCode(code);
        noAdInfo.setMsg(msg);
        if (adListener != null) {
            adListener.onNoAd(noAdInfo);
        }
    }

    /**
     * The mate is not read; the text is the back_close_ad string with the OK key name filled in.
     */
    private String getBackCloseText(MateVo mateVo) {
        String open = getResources().getString(R.string.key_ok);
        String key = getResources().getString(R.string.back_close_ad, open);
        return key;
    }

    /**
     * Used before opening the detail page, so the remaining time is still in elapsedTime for a
     * later resume.
     */
    protected void stopAll() {
        pauseVideo();
        savePlayerState();
        cancelCountDown();
    }

    private void showStartResult(MateVo mateVo, boolean success) {
        onStartResult(success, mateVo);
    }

    protected boolean isGifMate(MateVo mateVo) {
        return mateVo != null && "gif".equals(mateVo.getMediaType());
    }

    private AdPlayerListener createVideoCallback(AdContainer<L> parent, MateVo mateVo) {
        return new PlayerCallback(parent, mateVo);
    }

    protected VideoAdContainer createVideoContainer(MateVo mateVo, AdPlayerListener listener) {
        Logger.info(TAG, "getVideoContainer: ");
        VideoAdContainer adContainer = new VideoAdContainer(getContext(), mateVo, listener);
        // The video surface is put on top of the window's Z order.
        adContainer.setZOrderOnTop(true);
        return adContainer;
    }

    /**
     * True only for a visible view whose on-screen area is more than two thirds of its size, with
     * integer maths: 100x100 gives a 6666 threshold, so 6700 visible pixels pass.
     */
    private boolean isViewShown(View view) {
        Logger.info(TAG, "isShow: ");
        if (view == null) return false;
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        boolean visibleRect = view.getGlobalVisibleRect(rect);
        if (!visibleRect) return false;
        int showedArea = rect.width() * rect.height();
        int totalArea = view.getWidth() * view.getHeight();
        return showedArea > totalArea * 2 / 3;
    }

    private static void requestFocusView(View focusView) {
        focusView.requestFocus();
    }

    protected boolean isImageMate(MateVo mateVo) {
        return mateVo != null && "img".equals(mateVo.getMediaType());
    }

    /**
     * The boolean argument is an extra condition next to the splash, pre-roll and corner types.
     */
    protected boolean isAutoCloseEligible(boolean startTime) {
        return AdPosTypeUtil.isSplashAd(adPosType) ||
                AdPosTypeUtil.isBeforeAd(adPosType) ||
                AdPosTypeUtil.isCornerAd(adPosType) ||
                startTime;
    }

    /**
     * On success the countdown runs only for eligible ads, for the countdown length minus
     * playedTime, and enlarged mates close through closeDialog when it ends. Example: 5000 with
     * playedTime 0 starts a 5500 ms timer (startCountDown adds 500). Exposure is logged and
     * reported only when a listener is set.
     */
    protected void onStartResult(boolean success, MateVo mateVo) {
        Logger.info(TAG, "showStartAdResult: " + success);
        if (success) {
            boolean enlarge = mateVo.isEnlarge();
            boolean eligible
                    = isAutoCloseEligible(mateVo.isStartDownTime() || enlarge);
            if (eligible) {
                int countDownTime = getCountDownTime();
                if (countDownTime > 0) {
                    startCountDown(getCountDownTime() - playedTime, enlarge);
                }
            }
            Logger.info(TAG, "showStartAdResult: mResidueTime= " + elapsedTime);
            exposed = true;
            if (adListener != null) {
                showStartTime = System.currentTimeMillis();
                reportAdLog("show", mateVo, 0);
                adListener.onAdExpose(new AdInfo(adPosType));
            }
        } else {
            // Closes first with skip false, so no onAdClose is sent, then reports no-ad with code
            // 1 when a listener is set.
            notifyResult(false, null);
            AdNoInfo noAdInfo = new AdNoInfo();
            noAdInfo.setMsg("解析广告数据失败");
            noAdInfo.setCode(1);
            noAdInfo.setAdPosType(adPosType);
            if (adListener != null) {
                adListener.onNoAd(noAdInfo);
            }
        }
    }


    /**
     * Only pause ads get this hint, centred horizontally. Its top margin is (screenHeight -
     * heightSpace) / 2 minus bottomMarginDp in pixels, e.g. 1080 and 600 with a 100 px offset
     * gives 140.
     */
    private TextView createPauseTextView(MateVo mateVo, final ViewGroup decorView) {
        final String posType = mateVo.getAdPosType();
        if (AdPosTypeUtil.isPauseAd(posType)) {
            TextView pauseTextView = ViewUtil.createSkipTextView(getContext());
            final float size = AppInfoUtil.sp2px(getContext(), 25);
            pauseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            pauseTextView.setId(R.id.textSKipView);
            String backCloseText = getBackCloseText(mateVo);
            setHtmlText(pauseTextView, backCloseText);
            int paddingDp = AppInfoUtil.dp2px(PADDING_DP);
            pauseTextView.setPadding(paddingDp, 0, paddingDp, 0);
            AdManager.getInstance().getAdService().getScreenWidth();
            int screenHeight = AdManager.getInstance().getAdService().getScreenHeight();
            mateVo.getWidthSpace();
            final Integer heightSpace = mateVo.getHeightSpace();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int dp = AppInfoUtil.dp2px(bottomMarginDp);

            layoutParams.setMargins(0, (screenHeight - heightSpace) / 2 - dp, 0, 0);
            pauseTextView.setLayoutParams(layoutParams);
            return pauseTextView;
        }
        return null;
    }

    /**
     * Blanks the image and background of ImageView children before the views are removed.
     */
    private void clearImages(ViewGroup parent) {
        if (parent == null) return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) (child);
                imageView.setImageResource(0);
                ImageUtil.clearImage(imageView);
                child.setBackgroundResource(0);
            }
        }
    }

    private void onSkipClick(View v) {
        handleBackPress();
    }

    private void setDetailFocused(View v, boolean hasFocus) {
        this.detailFocused = hasFocus;
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        handled = handleKey(v, keyCode, event);
        return handled;
    }

    /**
     * The remaining time and flag are stored before the null checks, so dismiss can resume even
     * when no text is updated. Skippable means shown time above skipTime with skipTime not
     * negative: length 5000, skipTime 3000, 1900 left gives 3100 shown, so skippable.
     */
    protected void onTick2(long leftTime, boolean dismissOnFinish) {
        this.elapsedTime = leftTime;
        this.closeOnFinish = dismissOnFinish;
        if (adResponse == null) return;
        if (skipView == null) return;
        long showTime = getCountDownTime() - leftTime;
        final MateVo currentMate = getCurrentMate(adResponse.getMates());
        if (currentMate == null) return;
        long skipTime = getSkipTime();
        skippable = showTime > skipTime && skipTime >= 0;
        final String countText = buildCountText(currentMate, skippable, leftTime);
        setHtmlText(skipView, countText);
        setHtmlText(clickView, buildDetailText(leftTime));
    }

    /**
     * Any running timer is cancelled first, so only one countdown exists. The timer runs 500 ms
     * longer than asked and ticks every 100 ms, e.g. 5000 becomes 5500. When it ends,
     * dismissOnFinish picks closeDialog(true) instead of the completion close.
     */
    protected void startCountDown(long countDownTime, final boolean dismissOnFinish) {
        Logger.info(TAG, "startDownTimer:countDownTime= " + countDownTime);
        cancelCountDown();
        countDownTimer = new CountDownTimer(countDownTime + 500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTick2(millisUntilFinished, dismissOnFinish);
            }

            @Override
            public void onFinish() {
                Logger.info(TAG, "onFinish: ");
                if (dismissOnFinish) {
                    closeDialog(true);
                } else {
                    showCompletionAdResult();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * The skip view is reused when already built, and each view is added only if it has no parent,
     * so calling this again does not add duplicates. Requires decorView to be set.
     */
    public void setupViews(final MateVo mateVo, final AdContainer parent) {
        Logger.info(TAG, "setTextView: ");
        if (mateVo == null) return;
        //设置跳过视图
        skipView = buildSkipView(skipView, mateVo, this.decorView);
        //设置角标跳转视图
        clickView = createCornerSkipView(mateVo, this.decorView);
        decorView.setOnKeyListener(keyListener);
        if (skipView.getParent() == null) {
            parent.addView(skipView);
        }
        TextView pauseTextView = createPauseTextView(mateVo, this.decorView);
        if (pauseTextView != null) parent.addView(pauseTextView);
        if (clickView != null && clickView.getParent() == null) {
            parent.addView(clickView);
        }
    }

    /**
     * Restarts the countdown from the last tick's remaining time and finish mode, and only if some
     * time was left.
     */
    @Override
    public void dismiss() {
        Logger.info(TAG, "onResumed: " + elapsedTime);
        resumed = true;
        if (elapsedTime > 0 ) {
            startCountDown(elapsedTime, closeOnFinish);
        }
    }

    private void setSkipFocused(View v, boolean hasFocus) {
        this.skipFocused = hasFocus;
    }

    /**
     * Text is 17 sp for corner ads and 25 sp otherwise. The view is aligned top-right with margins
     * from computeAdPosition; corner ads move it up and left by CORNER_MARGIN_DP (smaller top
     * margin, larger right margin).
     */
    public TextView buildSkipView(TextView skipView, final MateVo mateVo, final ViewGroup decorView) {
        if (skipView == null) {
            skipView = ViewUtil.createSkipTextView(getContext());
        }
        final String posType = mateVo.getAdPosType();
        final float size = AppInfoUtil.sp2px(getContext(), 17);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdPosTypeUtil.isCornerAd(posType) ? size : AppInfoUtil.sp2px(getContext(), 25));
        final int[] position = computeAdPosition(mateVo, decorView);
        skipView.setId(R.id.textSKipView);
        final String countText = buildCountText(mateVo, false, 0);
        setHtmlText(skipView, countText);
        int paddingDp = AppInfoUtil.dp2px(PADDING_DP);
        skipView.setPadding(paddingDp, 0, paddingDp, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int top = position[0];
        int right = position[1];
        if (AdPosTypeUtil.isCornerAd(posType)) {
            top -= AppInfoUtil.dp2px(CORNER_MARGIN_DP);
            right += AppInfoUtil.dp2px(CORNER_MARGIN_DP);
        }
        layoutParams.setMargins(0, top, right, 0);
        skipView.setLayoutParams(layoutParams);
        return skipView;
    }

    /**
     * Empty or null text hides the view as INVISIBLE, which keeps its layout space; Android N and
     * later parse HTML in compact mode.
     */
    private void setHtmlText(TextView tv, String text) {
        if (tv == null) return;
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(INVISIBLE);
        } else {
            tv.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv.setText(Html.fromHtml(text));
            }
        }
    }

    /**
     * The argument is the remaining time from the tick, not a shown time. Corner ads always get
     * the plain "ad" label. Open hints appear only for clickable splash ads. Pause ads are never
     * skippable, and unless skippable on a back-close type, pre-roll ads show the pay text while
     * others blank the skip part. Remaining time is rounded to seconds: 2499 gives 2, 2500 gives
     * 3; at 200 ms or less only the label is shown.
     */
    private String buildCountText(final MateVo mateVo, final boolean skippable, long showTime) {
        String format = getResources().getString(R.string.ad, "");
        String posType = mateVo.getAdPosType();
        if (AdPosTypeUtil.isCornerAd(posType)) {
            return format;
        }
        final boolean isClickAd = mateVo.isClick();
        String openKey = getContext().getResources().getString(R.string.key_);
        String open = getContext().getResources().getString(R.string.open_detailed);
        String skipKey = getContext().getResources().getString(R.string.key_);
        String skipText = getContext().getResources().getString(R.string.skip_ad);
        String payText = getContext().getResources().getString(R.string.open_pay_skip_ad);

        String openText = getResources().getString(R.string.key_ok);
        String backText = getResources().getString(R.string.key_back);
        if (AdPosTypeUtil.isBeforeAd(posType)) {
            backText = getResources().getString(R.string.key_ok);
        }
        if (!AdPosTypeUtil.isSplashAd(posType) || !isClickAd) {
            openKey = "";
            open = "";
            openText = "";
        }
        boolean skipEligible = skippable;
        if (AdPosTypeUtil.isPauseAd(posType)) {
            skipEligible = false;
        }
        int time = Math.round(showTime / 1000f);
        if (!skipEligible || !AdPosTypeUtil.isBackCloseAd(posType)) {
            if (AdPosTypeUtil.isBeforeAd(posType)) {
                skipText = payText;
            } else {
                backText = "";
                skipKey = "";
                skipText = "";
            }
        }
        if (showTime > 200) {
            int hindId = skipFocused ? R.string.open_hind_focus : R.string.open_hind_normal;
            format = getResources().getString(hindId, time + "", openKey, openText, open, skipKey, backText, skipText);
        }
        return format;
    }

    /**
     * Returns {top margin, right margin}. Size comes from decorView's measurement, or from the ad
     * service when attached to the Activity, and the mate's space is clamped to it. Corner ads sit
     * at the bottom, pause ads are centred with an extra margin, banners use the margin, others
     * are centred. A zero becomes the margin: 1920x1080 space on a 1920x1080 screen gives 0 and 0,
     * so both take dp.
     */
    private int[] computeAdPosition(final MateVo item, final ViewGroup decorView) {
        int[] position = new int[2];
        int right = 0;
        int top = 0;
        int screenWidth = decorView.getMeasuredWidth();
        int screenHeight = decorView.getMeasuredHeight();
        if (addedToActivity) {
            screenWidth = AdManager.getInstance().getAdService().getScreenWidth();
            screenHeight = AdManager.getInstance().getAdService().getScreenHeight();
        }
        final int heightSpace = item.getHeightSpace();
        final int widthSpace = item.getWidthSpace();
        final String adPosType = item.getAdPosType();
        int realHeight = heightSpace > screenHeight ? screenHeight : heightSpace;
        int realWidth = widthSpace > screenWidth ? screenWidth : widthSpace;
        final int dp = AppInfoUtil.dp2px(cornerMarginDp);
        final int yDiff = screenHeight - realHeight;
        if (AdPosTypeUtil.isCornerAd(adPosType)) {
            //角标
            top = yDiff + dp;
            right = dp;
        } else if (AdPosTypeUtil.isPauseAd(adPosType)) {
            //止播：居中
            top = yDiff / 2 + dp;
            right = (screenWidth - realWidth) / 2 + dp;
        } else if (AdPosTypeUtil.isBanner(adPosType)) {
            right = dp;
            top = dp;
        } else {
            top = yDiff / 2;
            right = (screenWidth - realWidth) / 2;
        }
        if (right == 0) {
            right = dp;
        }
        if (top == 0) {
            top = dp;
        }
        Logger.info(TAG, "getAdViewOnScreen:top= " + top + " right=" + right);
        position[0] = top;
        position[1] = right;
        return position;
    }

    /**
     * Always returns false. An empty link opens and logs nothing; otherwise SpareActivity starts
     * with the link as KEY_HOST and a "clic" log is sent.
     */
    public boolean reportAdLogAndOpen(MateVo currentMate, int showTime) {
        if (currentMate == null) return false;
        Intent intent = new Intent(getContext(), SpareActivity.class);
        String link = currentMate.getLink();
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        intent.putExtra("KEY_HOST", link);
        getContext().startActivity(intent);
        reportAdLog("clic", currentMate, showTime);
        return false;
    }

    /**
     * Less than 1000 ms gives null, so the corner text is hidden near the end and at creation
     * (-1).
     */
    private String buildDetailText(long showTime) {
        if (showTime < 1000) return null;
        int stringId = detailFocused ?
                R.string.ok_open_detailed_focus :
                R.string.ok_open_detailed_normal;
        String okText = getResources().getString(R.string.key_ok);
        String format = getResources().getString(stringId, okText);
        return format;
    }

    /**
     * Stores the second argument into playedTime and restarts the video from
     * PlayerCallback.onProgress.
     */
    private void onVideoPrepared(int width, int height) {
        this.playedTime = height;
        if (videoContainer != null) {
            videoContainer.restart(true);
        }
    }

    //显示广告
    @Override
    public void render(AdResponse adResponse, String adPosType) {
        // The old ad is cleared even when not resumed, in which case nothing new is stored or
        // shown.
        resetAd();
        Log.i(TAG, "showAd: " + resumed + " adPosType= " + adPosType);
        if (!resumed) return;
        this.adResponse = adResponse;
        render2(adResponse, adPosType);

    }

    //运行停止回调
    @Override
    public void notifyResult(boolean skip, String adPosType) {
        Logger.info(TAG, "closeAd: " + skip + adPosType);
        // Nothing happens without a first mate. A null or empty type means the mate's own type;
        // any other type must match it.
        MateVo currentMate = getMateVo();
        if (currentMate == null) return;
        String adPosType1 = currentMate.getAdPosType();
        Log.i(TAG, "closeAd: adPosType1= " + adPosType1);
        if (TextUtils.isEmpty(adPosType)) {
            adPosType = adPosType1;
        } else {
            if (!adPosType.equalsIgnoreCase(adPosType1)) return;
        }
        // elapsedTime is saved and zeroed; it is restored only for sendCloseLog so the close log
        // uses the last tick, then zeroed again. An early return here leaves it at 0.
        final long leftTime = this.elapsedTime;
        this.elapsedTime = 0;
        int childCount = getChildCount();
        Log.i(TAG, "closeAd:childCount= " + childCount);
        // This check is case-sensitive while the one above is not, so "SPLASH" against "splash"
        // passes there but returns here.
        if (childCount <= 0 || !adPosType.equals(adPosType1)) return;
        this.elapsedTime = leftTime;
        sendCloseLog(currentMate);
        this.elapsedTime = 0;
        closeIfNotSplash(adPosType);
        // Only skip true sends onAdClose; failure and show() paths close silently.
        if (skip) {
            notifyAdClose(new AdInfo(adPosType));
        }
        detachKeyListener();
    }

    private void notifyAdClose(AdInfo info) {
        elapsedTime = 0;
        if (adListener != null) {
            adListener.onAdClose(info);
        }
    }

    /**
     * Splash-type ads keep their views, background and video; all other types are fully emptied.
     */
    private void closeIfNotSplash(String adPosType) {
        if (!AdPosTypeUtil.isSplashAd(adPosType)) {
            clearBackground();
            closeVideoAd();
            clearImages(this);
            removeAllViews();
        }
    }

    @Override
    public void show() {
        Logger.info(TAG, "release: ");
        notifyResult(false, null);
        closeVideoAd();
        removeAllViews();
        decorView = null;
        countDownTimer = null;
        skipView = null;
        adListener = null;
        adResponse = null;
        videoContainer = null;
    }

    /**
     * Returns true for every event, so decorView consumes all keys; OK and back act only on
     * ACTION_DOWN.
     */
    protected boolean handleKey(View v, int keyCode, KeyEvent event) {
        final int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (KeyCodeUtil.isOk(keyCode)) {
                onDetailClicked();
            }
            if (KeyCodeUtil.isBack(keyCode)) {
                handleBackPress();
            }
        }
        return true;
    }

    /**
     * Action types sent from here are "show", "skip", "over" and "clic"; empty types or a null
     * mate are dropped.
     */
    private void reportAdLog(String actionType, MateVo currentMate, int showTime) {
        if (TextUtils.isEmpty(actionType)) return;
        if (currentMate == null) return;
        LogRequest logRequest = new LogRequest(currentMate.getAdPosType());
        logRequest.setAdActionType(actionType);
        logRequest.setAdId(currentMate.getCodeSpace());
        logRequest.setShowTime(showTime);
        DRADSDK.getInstance().getLogDataSource().reportLog(logRequest);
    }

    /**
     * The local showTime is only logged. Requires adResponse to be set. With show true the
     * container moves from the Activity to decorView, after which addedToActivity is false. Skip
     * text reverts to its non-skippable form, the detail view is removed, focus is set without a
     * request, and onAdClose is sent.
     */
    public void closeDialog(boolean show) {
        final int showTime = (int) (System.currentTimeMillis() - showStartTime);
        Logger.info(TAG, "closeDialog: " + showTime);
        final MateVo currentMate = getCurrentMate(adResponse.getMates());
        sendCloseLog(currentMate);
        skippable = false;
        if (show) {
            addedToActivity = attachToWindow(false);
        }
        cancelCountDown();

        //调整跳过按钮位置
        setHtmlText(skipView, buildCountText(currentMate, false, 0));
        //去掉角标文本
        if (clickView != null) {
            removeView(clickView);
            clickView = null;
        }
        //调整焦点
        requestFocusViews(true);
        //通知广告
        notifyAdClose(new AdInfo(adPosType));
    }

    /**
     * Adds the mate at mateIndex and a skip view without attaching the container, starting a
     * countdown or reporting exposure; the image callback only logs, and the video container is
     * not stored in videoContainer.
     */
    public void addAdView(final ViewGroup decorView, AdResponse adResponse, int mateIndex) {
        if (adResponse == null) return;
        if (decorView == null) return;
        final ArrayList<MateVo> mates = adResponse.getMates();
        if (mates == null) return;
        if (mates.size() > mateIndex) {
            MateVo currentMate = mates.get(mateIndex);
            if (isImageMate(currentMate) || isGifMate(currentMate)) {
                ImageView view = ImageUtil.createImage(decorView, currentMate, isOk -> AdContainer.logLoad(isOk));
                if (view != null) {
                    addView(view);
                }
            } else if (isVideoMate(currentMate)) {
                AdPlayerListener listener = createVideoCallback(this, currentMate);
                VideoAdContainer adContainer = createVideoContainer(currentMate, listener);
                View rootView = adContainer.getView();
                addView(rootView);
            }
            TextView textView = buildSkipView(skipView, currentMate, decorView);
            skipView = textView;
            if (skipView != null) {
                if (skipView.getParent() == null) {
                    skipView.setVisibility(View.VISIBLE);
                    addView(skipView);
                }
            }
        }
    }

    /**
     * Keeps a reference to the container; its switch has no cases, so messages get only the base
     * dispatch.
     */
    private static class ContainerHandler extends Handler {
        private AdContainer container;

        public ContainerHandler(AdContainer container) {
            this.container = container;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {

            }
        }
    }

    /**
     * Forwards player events to the container: a successful play state starts exposure (a failed
     * one is ignored), completion and onStart both close the ad, seek completion restarts
     * playback, and onProgress goes to onVideoPrepared.
     */
    public static class PlayerCallback implements AdPlayerListener {
        private AdContainer container;
        private MateVo mate;

        public PlayerCallback(AdContainer container, MateVo mate) {
            this.container = container;
            this.mate = mate;
        }

        @Override
        public void onPlayStateChanged(boolean success, int error) {
            Logger.info(TAG, "onStart: ");
            if (success) {
                if (container != null) container.onStartResult(true, mate);
            }
        }

        @Override
        public void onCompletion() {
            Logger.info(TAG, "onCompletion: ");
            if (container != null) container.showCompletionAdResult();
        }

        @Override
        public void onSeekComplete() {
            Logger.info(TAG, "onSeekComplete: ");
            if (container != null) container.restartVideo();
        }

        @Override
        public void onStart() {
            Logger.info(TAG, "onError: ");
            if (container != null) container.showErrorAdResult();
        }

        @Override
        public void onProgress(int width, int height) {
            Logger.info(TAG, "onPrepared: ");
            if (container != null) container.onVideoPrepared(width, height);
        }
    }
}

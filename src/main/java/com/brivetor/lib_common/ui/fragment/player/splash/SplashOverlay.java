/*
 * Shows a sliding tips panel over a player container, at most three showings per day, with the
 * daily count and a last-check stamp kept in MMKV. The constructor inflates the panel hidden when
 * the daily check passes. showTips builds the panel if needed, sets its images and slides it up.
 * It then schedules hideTips after ten seconds and starts a five-second countdown label. Both
 * runnables are posted on views and are removed before each repost. tipShowing is static, so every
 * instance shares it.
 */
package com.brivetor.lib_common.ui.fragment.player.splash;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.ViewAnimator;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;

import app.util.DateUtils;
import app.util.LogUtils;

/**
 * 播放器开屏标语显示覆盖层
 *
 */
public class SplashOverlay  {

    private final String tag = SplashOverlay.class.getSimpleName();

    private View splashView;
    private TextView countdownText;
    private ImageView textImage;
    private ImageView tipsImage;
    private ImageView remoteImage;

    // 播放控制提示语显示状态,倒计时变量
    public static boolean tipShowing = false;
    /**
     * Seconds left on the label: startCountdown resets it to 5 and countdownRunnable lowers it
     * once per second.
     */
    private int countdown = 5;

    /**
     * Copy of the stored daily count from the last canShowSplash call; values 0 to 2 pick the
     * image in showTips, and 3 or more makes later checks fail without reading storage.
     */
    private int splashCount = 0;
    private final View container;

    /**
     * 构造函数
     *
     * @param container 播放器所在的容器视图
     */
    public SplashOverlay(View container) {
        this.container = container;
        // Passing false only checks and refreshes the day stamp; the stored count is not
        // incremented.
        if(canShowSplash(false)){
            inflateSplash();
            // The panel is attached to the container but stays hidden until showTips makes it
            // visible.
            splashView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the label exists and the panel is showing, so showTips must set
     * tipShowing before calling it.
     */
    private void startCountdown() {
        if (countdownText == null || !tipShowing) {
            return;
        }
        countdown = 5;
        countdownText.setText(" " + countdown + "秒");
        // Removing the pending tick first keeps repeated showTips calls from running two
        // countdowns, which would subtract two per second.
        countdownText.removeCallbacks(countdownRunnable);
        countdownText.postDelayed(countdownRunnable, 1000);
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTips();
        }
    };

    /**
     * Returns true only when it hid a showing panel; the panel is not removed from the container
     * here, so showTips can show it again.
     */
    public boolean hideTips() {
        if (splashView == null) {
            return false;
        }
        if (tipShowing) {
            splashView.clearAnimation();
            // Clearing the flag also makes countdownRunnable stop at its next tick.
            tipShowing = false;
            ViewAnimator.slide(splashView, "down", "end", null);
            Log.i(tag, "run: 隐藏播放引导提示");
            return true;
        }
        return false;
    }

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // This runnable reposts itself every second until the tip is hidden, the label is
            // released or the count reaches zero.
            if (countdownText == null || !tipShowing) {
                return;
            }
            // Starting at 5, five ticks show 4, 3, 2, 1 and 0, and the tick that shows 0 does not
            // repost.
            countdown--;
            countdownText.setText(" " + countdown + "秒");
            if (countdown > 0) {
                countdownText.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * 显示播放器开屏标语
     */
    public void showTips() {
        // Passing true counts this showing: stored values 0, 1 and 2 pass and are bumped, so the
        // fourth call on the same day fails and the panel is removed.
        if (!canShowSplash(true)) {
            // 超出总次数，删除控件
            removeSplash();
            return;
        }
        // Rebuilds the panel when removeSplash or a failed constructor check left no view.
        inflateSplash();
        splashView.setVisibility(View.VISIBLE);
        int resId;
        // The branch is chosen by the count read in canShowSplash; each branch currently selects
        // the same resource.
        if(splashCount == 0){
            resId = R.mipmap.image_video_explain;
        }else if(splashCount == 1){
            resId = R.mipmap.image_video_explain;
        }else {
            resId = R.mipmap.image_video_explain;
        }
        textImage.setImageResource(resId);
        tipsImage.setImageResource(resId);
        ImageLoader.loadResourceImage(remoteImage, resId, true);
        // Slides up only when the panel is not already showing; a repeated call just restarts both
        // timers.
        if (!tipShowing) {
            splashView.clearAnimation();
            tipShowing = true;
            ViewAnimator.slide(splashView, "up", "start", null);

        }
        // Each call restarts the ten-second auto-hide window.
        splashView.removeCallbacks(hideRunnable);
        splashView.postDelayed(hideRunnable, 10000);
        startCountdown();
    }

    /**
     * Inflates once; later calls return at once while a panel view exists.
     */
    private void inflateSplash() {
        if(splashView != null){
            return;
        }
        if(container == null){
            return;
        }
        // The cast throws ClassCastException if the container is not a ViewGroup.
        ViewGroup rootView = (ViewGroup) container;
        // With attachToRoot false the root only supplies layout params, and addView below attaches
        // the panel.
        splashView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_play_splash, rootView, false);
        countdownText = splashView.findViewById(R.id.tv_text_second);
        textImage = splashView.findViewById(R.id.iv_text);
        tipsImage = splashView.findViewById(R.id.iv_play_tips);
        remoteImage = splashView.findViewById(R.id.iv_remote);
        rootView.addView(splashView);
    }

    private void removeSplash(){
        if(splashView == null){
            return;
        }
        if(container == null){
            return;
        }
        ViewGroup rootView = (ViewGroup) container;
        rootView.removeView(splashView);
        // Nulling the views makes the next inflateSplash build a fresh panel and stops any pending
        // countdown tick.
        splashView = null;
        countdownText = null;
        textImage = null;
        remoteImage = null;
    }

    /**
     * Resets the stored count when the stored stamp is missing or not today, then stamps the
     * current time, so the reset depends on the previous call's stamp. Example: stamp from
     * yesterday, stored count 3, updateStatus true: the count is reset to 0, read as 0, written
     * back as 1, and true is returned.
     */
    private boolean canShowSplash(boolean updateStatus) {
        // 1.判断总次数
        if (splashCount >= 3) {
            return false;
        }
        try {
            // 2.判断每日限制
            String lastPlayMediaTime = MMKV.defaultMMKV().getString("LastTime", "");
            Log.i(tag, "isCanSplash: lastPlayMediaTime ==> "+ lastPlayMediaTime);

            if (TextUtils.isEmpty(lastPlayMediaTime) || !DateUtils.isToday(lastPlayMediaTime)) {
                MMKV.defaultMMKV().encode("splashCount", 0);
            }

            String currentDataTime = DateUtils.formatMillisDateTime(System.currentTimeMillis());
            MMKV.defaultMMKV().encode("LastTime", currentDataTime);
            Log.i(tag, "isCanSplash: LastTime ==> currentDataTime = " + currentDataTime);

            // Read after any reset, so a new day starts from 0.
            splashCount = MMKV.defaultMMKV().getInt("splashCount", 0);
            if(updateStatus){
                MMKV.defaultMMKV().encode("splashCount", splashCount + 1);
            }
            // Compares the count as it was before the increment above.
            return splashCount < 3;
        } catch (ParseException e) {
            LogUtils.errorWithStack("error==>", e);
        }
        return false;
    }
}

/*
 * Base screen for a remote-controlled UI: every key passes a debounce, a subclass hook and a
 * shared key handler before normal dispatch, and the focused view gets a repeating attention
 * animation once the user stops pressing keys. dispatchKeyEvent, onGlobalFocusChanged and the
 * lifecycle methods restart a 30.5 second timer on PlayHandler, which then animates the last
 * focused view every 5.5 seconds. onCreate sets up a full-screen window, the per-activity helper
 * and log recorder, and a background from either a stored image URL or a drawable resource.
 * Fragment helpers share the resumed flag, and click records share the per-instance page UUID.
 */
package com.brivetor.lib_common._base.universal;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.audio.SoundPlayer;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.focus.FocusAnimator;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.ui.activity.test.TestActivity;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.TestUtil;
import com.brivetor.lib_common.utils.ViewImageRecycler;
import com.brivetor.library_base_project.key.KeyEventHandler;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import app.util.LogUtils;
import app.util.UiUtils;
import tv.prisazo.cn.libfocuslayout.leanback.BackgroundManager;

public abstract class BaseActivity extends AppCompatActivity
        implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Message code for the idle focus animation; PlayHandler ignores every other code.
     */
    protected static final int DO_SHAKE = 1001;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Per-activity helper from AppCommon, used for navigation such as opening the home screen;
     * null after onDestroy.
     */
    public SkipNavigator baseCommon;
    protected Activity context;
    /**
     * focusView and focusView0 are both set to each newly focused view; the key path and onDestroy
     * use the first, the idle timer reads the second.
     */
    protected View focusView;
    protected View focusView0;
    protected PlayHandler playHandler;
    Drawable backGroundDrawable;
    /**
     * In MainActivity, a focused view with this id gets neither the key animation nor the idle
     * animation.
     */
    protected int viewId = -10001;
    private TestUtil mTestUtil;
    private BackgroundManager backgroundManager;
    private boolean dispatchFlag;
    /**
     * False between onPause and onResume; add and replace requests made in that window are
     * dropped, not queued.
     */
    private boolean isActivityResume = true;
    /**
     * Fixed for the life of this activity instance, so every click record from one screen visit
     * carries the same id.
     */
    private final String pageUUID = UUID.randomUUID().toString();
    /**
     * Time of the last accepted key-down, not of the last press; it starts at zero, so the first
     * press always passes.
     */
    private long onKeyDownLastTime; // 记录最近一次按下按键的时间
    /**
     * 按键盘事件间隔时间
     */
    public int keyApartTime = 120;
    /**
     * 跳转到测试页面
     */
    private int[] keyCodes = new int[8];
    private int index = 0;
    /**
     * Sends the click records built by the pageOnclickRecord overloads.
     */
    public UniteLogRecorder baseRecorder;

    private boolean baseDispatchKeyEvent(KeyEvent event) {
        if (isKeyInValid(event)) return true;
        return false;
    }

    private void doShakeAnimation(KeyEvent event) {
        // Runs only while the remembered view still holds focus; after animating, the idle timer
        // restarts so the idle animation waits another 30.5 seconds after this key.
        if (null != focusView && focusView.hasFocus()) {
            if (BaseActivity.this instanceof MainActivity) {
                if (viewId != focusView.getId()) {
                            FocusAnimator.getInstance().onKeyFocus(focusView, event);
                }
            } else {
                FocusAnimator.getInstance().onKeyFocus(focusView, event);
            }
            // Removing all messages first leaves at most one DO_SHAKE pending.
            playHandler.removeCallbacksAndMessages(null);
            playHandler.sendEmptyMessageDelayed(DO_SHAKE, 30500L);
        }
    }

    private View getFocusView() {
        return focusView;
    }

    private boolean goTestActivity(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            keyCodes[index % 8] = event.getKeyCode();
            if (keyCodes[(index + 1) % 8] == KeyEvent.KEYCODE_DPAD_DOWN
                    && keyCodes[(index + 2) % 8] == KeyEvent.KEYCODE_DPAD_UP
                    && keyCodes[(index + 3) % 8] == KeyEvent.KEYCODE_DPAD_RIGHT
                    && keyCodes[(index + 4) % 8] == KeyEvent.KEYCODE_DPAD_LEFT
                    && keyCodes[(index + 5) % 8] == KeyEvent.KEYCODE_DPAD_DOWN
                    && keyCodes[(index + 6) % 8] == KeyEvent.KEYCODE_DPAD_UP
                    && keyCodes[(index + 7) % 8] == KeyEvent.KEYCODE_DPAD_RIGHT
                    && keyCodes[(index + 8) % 8] == KeyEvent.KEYCODE_DPAD_LEFT
            ) {
                Intent intent = new Intent(this, TestActivity.class);
                startActivity(intent);
                keyCodes = new int[8];
                index = 0;
                return true;
            } else index++;
        } else {
            if (index > 0) {
                keyCodes = new int[8];
                index = 0;
            }
        }
        return false;
    }

    private void initBase() {
        // context is set before the helper and recorder are created from this activity.
        context = this;
        baseCommon = AppCommon.getInstance().createActivityHelper(this);
        baseRecorder = new UniteLogRecorder(this);
    }

    private boolean isKeyInValid(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Debounce for key-down events: with keyApartTime 120, a press at 1000 ms is accepted
            // and plays the key sound, one at 1080 ms (80 ms later) is consumed, and one at 1130
            // ms passes because it is 130 ms after the last accepted press. Up events are never
            // filtered, so a consumed down still has its up dispatched.
            long currentTime = System.currentTimeMillis();
            long apartTime = currentTime - onKeyDownLastTime;
            if (apartTime > keyApartTime) {
                onKeyDownLastTime = currentTime;
                SoundPlayer.playKeySound();
            } else {
                return true;
            }
        }
        return false;
    }

    public void addFragment(int layoutId, Fragment targetFragment, String tag) {
        if (!isActivityResume) return;

        LogUtils.info(TAG, "addFragment: " + targetFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(layoutId, targetFragment, tag);
        // commit() is asynchronous, so the fragment is attached on a later main-loop pass, not on
        // return.
        transaction.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Marks that a key went through, so the next focus change in onGlobalFocusChanged restarts
        // the idle timer.
        dispatchFlag = true;

        // HOME down asks ActivityStack to exit, and the event then still goes through the rest of
        // this method.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            LogUtils.error(TAG, " dispatchKeyEvent => finishAllActivity ");
            ActivityStack.getInstance().exit();
        }
        //禁用一定时间内的重复按键
        if (baseDispatchKeyEvent(event)) return true;
        // Subclass hook runs after the debounce but before the shared handler and the focus
        // animation, so a key it consumes gets no animation.
        if (myDispatchKeyEvent(event)) return true;
        if (KeyEventHandler.dispatchKeyEvent(this, event)) return true;
        // Down events animate the focused view; up events stop any repeating animation
        // FocusAnimator started.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            doShakeAnimation(event);
        } else if (KeyEvent.ACTION_UP == event.getAction()) {
            FocusAnimator.getInstance().stopRepeat();
        }

        return super.dispatchKeyEvent(event);
    }

    protected <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * Subclasses override this to pick their background; returning 0 makes
     * prepareBackgroundManager fall back to the same default.
     */
    protected int getBackgroundRes() {
        return R.drawable.default_bj_5;
    }

    /**
     * Builds the common part of a click record: the given fragment name, this activity's page
     * UUID, a fixed record version and the current time in milliseconds.
     */
    public PageOnclickRecordBean getPageOnclickRecordBean(String fragment) {
        PageOnclickRecordBean pageOnclickRecordBean = new PageOnclickRecordBean();
        AppCommon.getInstance().getLogHelper();
        pageOnclickRecordBean.setFragment(fragment);
        pageOnclickRecordBean.setPageUUID(pageUUID);
        pageOnclickRecordBean.setRecordVersionCode("1.2");
        pageOnclickRecordBean.setTime(System.currentTimeMillis());
        return pageOnclickRecordBean;
    }

    /**
     * 判断App是否前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();

        final List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground; otherwise
        // the app is in the foreground only when a process named after the package has
        // IMPORTANCE_FOREGROUND.
        if (appProcesses == null) return false;

        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 前台进程名，前台进程重要性
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Main and album-detail screens do only the default back action. Other screens, when the
        // stored backmain flag is set and epgRun is not, open the home screen; super.onBackPressed
        // still runs afterwards in every case.
        if ((BaseActivity.this instanceof MainActivity)
                ||
                BaseActivity.this instanceof AlbumDetailsActivity
        ) {

        } else {
            if (MMKV.defaultMMKV().getBoolean("backmain", false)) {
                if (!MMKV.defaultMMKV().getBoolean("epgRun", false)) {
                    if (baseCommon != null) {
                        Log.e(TAG, " backmain => openHomeActivity ");
                        // Clearing the flag before navigating makes this a one-time redirect.
                        MMKV.defaultMMKV().encode("backmain", false);
                        baseCommon.openHomeActivity();
                    }
                }

            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.info(TAG, "onCreate: 打开页面，openActivity = " + getClass().getName());
        // On API level O, a translucent activity that requests a fixed orientation throws during
        // creation, so the lock is lifted before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (UiUtils.isTranslucent(this)) {
                UiUtils.unlockOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before content is added, so it stays ahead of any
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(BaseActivity.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keep-screen-on is skipped when config disables it.
        if (!AppConfig.isKeepScreenOnDisabled()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The handler must exist before onResume or any focus change uses it, so it is created
        // here in onCreate.
        initBase();
        playHandler = new PlayHandler(this);
        prepareBackgroundManager();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: 销毁开始");
        // FocusAnimator is a shared singleton, so its state is reset before this screen's views go
        // away.
        FocusAnimator.getInstance().reset();
        View focusView = getFocusView();
        if (focusView != null) focusView.clearFocus();
        try {
            // Recycling the content tree's images can throw; the error is printed and teardown
            // continues.
            ViewImageRecycler.recycleImages((ViewGroup) findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper's context is nulled so the helper stops referring to this activity.
        if (baseCommon != null) {
            baseCommon.setContext(null);
            baseCommon = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (null != newFocus) {
            focusView = newFocus;
            focusView0 = newFocus;
            // Only a focus change that follows a key dispatch restarts the timer; the flag is then
            // cleared, so later focus changes with no key in between leave the timer alone.
            if (dispatchFlag) {
                dispatchFlag = false;
                playHandler.removeCallbacksAndMessages(null);
                playHandler.sendEmptyMessageDelayed(DO_SHAKE, 30500L);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEventHandler.onKeyDown(this, keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEventHandler.onKeyUp(this, keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        LogUtils.info(TAG, "onPause: ");
        isActivityResume = false;
        // No idle animation fires while paused.
        playHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.info(TAG, "onResume: ");
        super.onResume();
        isActivityResume = true;
        // Every resume restarts the 30.5 second countdown from zero.
        playHandler.removeCallbacksAndMessages(null);
        playHandler.sendEmptyMessageDelayed(DO_SHAKE, 30500L);
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop: ");
        super.onStop();
    }


    public void pageOnclickRecord(PageRecordConstant byName, int position) {
        PageOnclickRecordBean pageOnclickRecordBean = getPageOnclickRecordBean();
        pageOnclickRecordBean.setButtonByName(byName.getByName());
        pageOnclickRecordBean.setButtonName(byName.getName());
        pageOnclickRecordBean.setPage(byName.getPage());
        pageOnclickRecordBean.setPosition(position);
        // This overload records the activity's class name as the value; the overload with a String
        // argument records the caller's value instead.
        pageOnclickRecordBean.setValue(getClass().getSimpleName());
        pageOnclickRecordBean.setType("page");
        baseRecorder.sendClickLog(pageOnclickRecordBean);
    }

    public void prepareBackgroundManager() {
        // Any exception is swallowed, so a failed background setup never interrupts onCreate.
        try {
            View viewById = findViewById(android.R.id.content);
            String imgBg = MMKV.defaultMMKV().getString("img_bg", "");
            // A non-empty stored img_bg URL wins: Glide loads it asynchronously and it becomes the
            // content view's background once ready, with no BackgroundManager involved.
            if (!TextUtils.isEmpty(imgBg)) {
                Glide.with(BaseActivity.this)
                        .load(ImageLoader.resolveUrl(imgBg))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                viewById.setBackground(drawable);
                            }
                        });
            } else {
                // A getBackgroundRes result of 0 falls back to the default drawable.
                if (getBackgroundRes() != 0)
                    backGroundDrawable = getResources().getDrawable(getBackgroundRes());
                else backGroundDrawable = getResources().getDrawable(R.drawable.default_bj_5);
                if (null != backGroundDrawable) {
                    backgroundManager = BackgroundManager.getInstance(this);
                    backgroundManager.setDrawable(backGroundDrawable);
                    // Attaches to the window only once; auto-release lets BackgroundManager drop
                    // the drawable when the activity stops.
                    if (!backgroundManager.isAttached()) {
                        backgroundManager.attach(getWindow());
                        backgroundManager.setAutoReleaseOnStop(true);
                    }
                }

                viewById.setBackground(backGroundDrawable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hook for subclasses: return true to consume the event before the shared handler and the
     * focus animation see it.
     */
    public boolean myDispatchKeyEvent(KeyEvent event) {
        return false;
    }


    /**
     * 移除对应的Fragment
     *
     * @param fragment Fragment
     */
    public void removeFragment(Fragment fragment) {
        LogUtils.info(TAG, "removeFragment: " + fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike add and replace, removal is not skipped while paused.
        transaction.remove(fragment);
        transaction.commit();
    }

    protected void replaceFragment(int layoutId, Fragment targetFragment) {
        if (!isActivityResume) return;

        LogUtils.info(TAG, "replaceFragment: " + targetFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragments are in the container and tags the new one with an empty
        // string.
        transaction.replace(layoutId, targetFragment, "");
        transaction.commit();
    }

    /**
     * 初始化布局
     */
    protected void init() {
    }

    /**
     * Click record with an empty fragment name.
     */
    public PageOnclickRecordBean getPageOnclickRecordBean() {
        return getPageOnclickRecordBean("");
    }

    public void pageOnclickRecord(PageRecordConstant byName, int position, String val) {
        PageOnclickRecordBean pageOnclickRecordBean = getPageOnclickRecordBean();
        pageOnclickRecordBean.setButtonByName(byName.getByName());
        pageOnclickRecordBean.setButtonName(byName.getName());
        pageOnclickRecordBean.setPosition(position);
        pageOnclickRecordBean.setPage(byName.getPage());
        pageOnclickRecordBean.setValue(val);
        pageOnclickRecordBean.setType("page");
        baseRecorder.sendClickLog(pageOnclickRecordBean);
    }

    //显示焦点延时动画
    public static class PlayHandler extends Handler {
        /**
         * Weak so a pending delayed message does not keep a finished activity reachable; a message
         * that outlives it finds null and does nothing.
         */
        final WeakReference<BaseActivity> activityRef;

        /*package*/ PlayHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each DO_SHAKE animates the last focused view and schedules the next in 5.5 seconds,
            // a loop that the next key, focus change, pause or resume resets. In MainActivity, a
            // focused view whose id equals viewId is skipped without rescheduling, so the loop
            // stops there until the timer is restarted.
            if (msg.what == DO_SHAKE && null != activityRef.get() && activityRef.get().focusView0 != null) {
                if (activityRef.get() instanceof MainActivity) {
                    if (activityRef.get().viewId != activityRef.get().focusView0.getId()) {
                            FocusAnimator.getInstance().onViewFocus(activityRef.get().focusView0);
                        sendEmptyMessageDelayed(DO_SHAKE, 5500L);
                    }
                }else {
                        FocusAnimator.getInstance().onViewFocus(activityRef.get().focusView0);
                    sendEmptyMessageDelayed(DO_SHAKE, 5500L);
                }
            }
        }
    }
}

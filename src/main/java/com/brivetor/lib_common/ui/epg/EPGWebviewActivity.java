/*
 * Hosts a full-screen WebView for a given URL. In EPG mode it appends user and device query
 * parameters to the URL before launching. onCreate builds the root layout, reads the URL, EPG flag
 * and background from the intent, and then calls init, which sets up the WebView under a loading
 * overlay and starts the load. Key events are routed to KeyEventMapper while the activity is
 * resumed. The activity closes on a matching broadcast or an "activity" URL. The MMKV flag
 * "epgRun" is set true in init and false on back and on destroy.
 */
package com.brivetor.lib_common.ui.epg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

import app.util.LogUtils;

public class EPGWebviewActivity extends BaseActivity {

    /**
     * Main-thread handler that runs the delayed overlay removal; onDestroy clears it so the task
     * cannot run after teardown.
     */
    private final Handler handler = new Handler();
    private WebView webView;
    private String url;
    /**
     * Broadcasting an intent with this action finishes any running instance through
     * finishReceiver.
     */
    public static String ACTION_FINISH = "epgwebview_finish";
    private boolean isEpg;
    private int backgroundRes;
    private View loadingView;
    private WebJsBridge jsBridge;
    private FrameLayout rootLayout;
    /**
     * Set true before super.onResume and false after super.onPause; dispatchKeyEvent swallows
     * every key while this is false.
     */
    private boolean resumed;

    public static void start(Context context, String url, boolean isEpg) {
        // Passes -1 as the background, so no background extra is sent and onCreate falls back to
        // default_bj_5.
        launchWithParams(context, url, isEpg, -1);
    }

    private static void launchWithParams(Context context, String url, boolean isEpg, int backgroundRes) {
        // An empty URL launches nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isEpg) {
            StringBuilder param = new StringBuilder();
            param.append("&userId=");
            param.append(PayConfig.getUserId());
            param.append("&project=");
            param.append(ConstantValue.project);
            param.append("&memberId=");
            param.append(UserSession.getMemberId());
            param.append("&uuid=");
            param.append(AppConfig.deviceCode);
            param.append("&item=");
            param.append(PayConfig.getProjectItem());
            param.append("&stbType=");
            param.append(Build.MANUFACTURER);
            param.append("&accessId=");
            param.append(ConstantValue.accessId);
            param.append("&provinceId=");
            param.append(ConstantValue.provinceId);
            param.append("&nodeCode=");
            param.append(ConstantValue.nodeCode);
            param.append("&appVersionName=");
            param.append(AppConfig.versionName);
            param.append("&device=");
            param.append(Build.MODEL);

            final String id = PayConfig.getSalseId();
            if (!TextUtils.isEmpty(id)) {
                param.append("&salesId=");
                param.append(id);
            }

            // When the URL has no query yet, "?1=1" is added first so every parameter can begin
            // with "&": "a/b" becomes "a/b?1=1&userId=…".
            if (url.contains("?")) {
                url =  url + param.toString();
            } else {
                url = url + "?1=1" + param.toString();
            }
        }
        // The target class comes from the app's activity router rather than being fixed to this
        // class.
        final Intent intent = new Intent(context, AppCommon.getInstance().getActivityRouter().epgWebActivity());
        intent.putExtra("KEY_4_URL", url);
        intent.putExtra("KEY_4_IS_EPG", isEpg);
        if (backgroundRes > 0) {
            intent.putExtra("KEY_4_BACKGROUND", backgroundRes);
        }
        context.startActivity(intent);
    }

    /**
     * Uses reflection on WebView internals to find the static sConfigCallback and null its
     * mWindowManager field. It returns early when the callback is null, and any exception, for
     * example when a field does not exist, is ignored.
     */
    private void fixWebViewLeak() {
        try {
            //取出mWebViewCore内部mBrowserFrame的sConfigCallback，将其mWindowManager置空
            Class webViewCoreClazz = WebView.class.getDeclaredField("mWebViewCore").getType();
            Class browserFrameClazz = webViewCoreClazz.getDeclaredField("mBrowserFrame").getType();
            Field configCallbackField = browserFrameClazz.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
            Object configCallbackObject = configCallbackField.get(null);
            if (configCallbackObject == null) {
                return;
            }
            Field windowManagerField = configCallbackField.getType().getDeclaredField("mWindowManager");
            windowManagerField.setAccessible(true);
            windowManagerField.set(configCallbackObject, null);
        } catch (Exception e) {
        }
    }

    /**
     * Needs rootLayout and backgroundRes to be set already, so it must run after onCreate has read
     * the intent.
     */
    @Override
    protected void init() {
        MMKV.defaultMMKV().encode("epgRun", true);
        loadingView = View.inflate(this, R.layout.loading_layout, null);
        webView = new WebView(this);

        rootLayout.removeAllViews();
        // The WebView goes in at index 0 so the loading view added next sits on top of it until
        // the page finishes.
        rootLayout.addView(webView, 0);

        loadingView.setBackground(getResources().getDrawable(backgroundRes));
        rootLayout.addView(loadingView);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // 设置不保存密码
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollbarOverlay(true);

        webView.canGoBack();

        jsBridge = new WebJsBridge(this, webView);
        // Page scripts reach the bridge under the name "AndroidWebView"; onDestroy detaches it.
        webView.addJavascriptInterface(jsBridge, "AndroidWebView");

        webView.setBackground(null);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page reschedules overlay removal 600 ms later, dropping any
                // earlier pending run so only one removal is queued.
                handler.removeCallbacks(removeLoadingTask);
                handler.postDelayed(removeLoadingTask, 600);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("EPGWebviewActivity", "shouldOverrideUrlLoading: "+url);
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                if (url.startsWith("activity")) {
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                Log.i("EPGWebviewActivity", "shouldOverrideKeyEvent: keyCode = " + event.getKeyCode());
                return true;
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                Log.i("EPGWebviewActivity", "onUnhandledKeyEvent: keyCode = " + event.getKeyCode());
                super.onUnhandledKeyEvent(view, event);
            }
        });
        goLinuxView();
    }

    /**
     * Takes the loading overlay off the screen and drops the reference to it.
     */
    private final Runnable removeLoadingTask = new Runnable() {
        @Override
        public void run() {
            rootLayout.removeView(loadingView);
            loadingView = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(this);
        // -1 is MATCH_PARENT for both width and height.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            rootLayout.setTransitionGroup(true);
        }
        setContentView(rootLayout);
        final Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("KEY_4_URL");
            isEpg = intent.getBooleanExtra("KEY_4_IS_EPG", false);
            // 0 is a valid extra value here, though launchWithParams only puts the extra when it
            // is positive.
            backgroundRes = intent.getIntExtra("KEY_4_BACKGROUND", R.drawable.default_bj_5);
        }

        // init reads rootLayout, url and backgroundRes, so it must come after they are set.
        init();

        // Registered after init and unregistered in onDestroy, so the receiver lives exactly as
        // long as the activity.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
        Log.e("jc","EPGWebviewActivity启动");

    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(ACTION_FINISH)) {
                finish();
            }
        }
    };

    private void goLinuxView() {

        LogUtils.log("==>", "loadUrl=>" + url);
        webView.loadUrl(url);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!resumed) {
            return true;
        }
        Log.i("EPGWebviewActivity", "dispatchKeyEvent: keyCode = " + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isEpg || WebJsBridge.homePageEnabled) {
                if (!WebJsBridge.homePageEnabled) {
                    return KeyEventMapper.handleKeyEvent(webView, event);
                }
                onBackPressed();
                return false;
            }
            return KeyEventMapper.sendKeyEvent(webView, event, url.startsWith("http"));

        } else if (isEpg) {
            return KeyEventMapper.handleKeyEvent(webView, event);
        } else {
            return KeyEventMapper.sendKeyEvent(webView, event, url.startsWith("http"));
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("EPGWebviewActivity", "onBackPressed");
        // Skipped while already finishing, so the flag is reset and super.onBackPressed runs once
        // per closing.
        if (!isFinishing()) {
            MMKV.defaultMMKV().encode("epgRun", false);

            super.onBackPressed();


        }
    }

    @Override
    protected void onDestroy() {
        Log.e("jc","EPGWebviewActivity销毁");

        unregisterReceiver(finishReceiver);
        MMKV.defaultMMKV().encode("epgRun", false);

        // Teardown order: stop the receiver and reset the flag, clear the WebView internals by
        // reflection, load a blank page, then clear and destroy the WebView before detaching it
        // from the layout.
        fixWebViewLeak();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.freeMemory();

            webView.destroy();

            rootLayout.removeView(webView);
            webView = null;

        }
        // Removes any pending overlay removal so it cannot touch the layout after destruction.
        handler.removeCallbacksAndMessages(null);
        if (jsBridge != null) {
            jsBridge.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jsBridge != null) {
            // Tells the bridge the page is hidden, pairing with the true call in onResume.
            jsBridge.onVisibilityChanged(false);
        }
        resumed = false;
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        if (jsBridge != null) {
            jsBridge.onVisibilityChanged(true);
        }
        if (webView != null) {
            // Resumes the WebView and its JavaScript timers each time the activity comes back to
            // the foreground.
            webView.onResume();
            webView.resumeTimers();
        }
    }
}

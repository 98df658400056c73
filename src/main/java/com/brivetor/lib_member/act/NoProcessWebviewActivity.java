/*
 * Builds the member page's intent in the static start methods, then onCreate shows one full-screen
 * WebView with JavaScript and DOM storage on, exposes a JavaScriptDelegate to the page and loads
 * the URL taken from the intent. The WebViewClient inspects each navigation the page makes: the
 * return address closes the page, and on a login page with a non-empty memberId it first stores
 * the member through MemberDelegate and sends the login broadcast. Activity results are passed to
 * OttPayDelegate's current pay channel. onDestroy releases the delegate before it destroys the
 * WebView.
 */
package com.brivetor.lib_member.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.MemberInfo;
import com.brivetor.lib_member.delegate.JavaScriptDelegate;
import com.brivetor.lib_member.delegate.MemberDelegate;

/**
 * The member login (page type 1) and purchase (page type 2) web page, in the app's own process.
 * The page reaches the app through JavaScriptDelegate under the name "AndroidWebView", and ends by
 * going to its returnUrl "activity:android": after a login it carries the member (memberId,
 * userToken), which is kept and announced with the "loginAction" broadcast.
 */
public class NoProcessWebviewActivity extends MBaseActivity {

    /**
     * Intent extra keys. intent and putEntry write them, and onCreate reads back only KEY_4_URL,
     * KEY_4_PAGE_TYPE and KEY_4_BACKGROUND.
     */
    public static final String KEY_4_URL = "KEY_4_URL";
    public static final String KEY_4_PAGE_TYPE = "KEY_4_PAGE_TYPE";
    public static final String KEY_4_IS_PAY = "KEY_4_IS_PAY";
    public static final String KEY_4_NAVIGATE_TO_ORDER = "KEY_4_NAVIGATE_TO_ORDER";
    public static final String KEY_4_IS_FORWARD = "KEY_4_IS_FORWARD";
    public static final String KEY_4_BACKGROUND = "KEY_4_BACKGROUND";
    public static final String KEY_4_ENTRY_KEY = "KEY_4_ENTRY_KEY";
    public static final String KEY_4_ENTRY_TYPE = "KEY_4_ENTRY_TYPE";
    public static final String KEY_4_EXTRA = "KEY_4_EXTRA";

    /**
     * Both are created in onCreate and torn down in onDestroy. They are protected so that
     * WebviewActivity, which inherits this onCreate, works on the same instances.
     */
    protected WebView webView;
    protected JavaScriptDelegate delegate;

    /**
     * Starts the page with the forward flag. The entry extras are not written, so onCreate reads
     * the background as -1.
     */
    public static void start(Context context, String url, int pageType, boolean isPay, boolean needNavigateToOrder, int isForward) {
        Intent intent = intent(context, NoProcessWebviewActivity.class, url, pageType, isPay, needNavigateToOrder);
        intent.putExtra(KEY_4_IS_FORWARD, isForward);
        context.startActivity(intent);
    }

    /**
     * Starts the page with a background resource and the entry extras. In onCreate, bgRes is
     * handed to JavaScriptDelegate.setBgRes.
     */
    public static void start(Context context, String url, int pageType, boolean isPay, boolean needNavigateToOrder,
                             int bgRes, String entryKey, int entryType, String extra) {
        Intent intent = intent(context, NoProcessWebviewActivity.class, url, pageType, isPay, needNavigateToOrder);
        putEntry(intent, bgRes, entryKey, entryType, extra);
        context.startActivity(intent);
    }

    /**
     * Shared by the start methods of both page classes, with page naming the activity class to
     * open. It is package-private so that WebviewActivity can reuse it.
     */
    static Intent intent(Context context, Class<?> page, String url, int pageType, boolean isPay, boolean needNavigateToOrder) {
        Intent intent = new Intent(context, page);
        intent.putExtra(KEY_4_URL, url);
        intent.putExtra(KEY_4_PAGE_TYPE, pageType);
        intent.putExtra(KEY_4_IS_PAY, isPay);
        intent.putExtra(KEY_4_NAVIGATE_TO_ORDER, needNavigateToOrder);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the Application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    static void putEntry(Intent intent, int bgRes, String entryKey, int entryType, String extra) {
        intent.putExtra(KEY_4_BACKGROUND, bgRes);
        intent.putExtra(KEY_4_ENTRY_KEY, entryKey);
        intent.putExtra(KEY_4_ENTRY_TYPE, entryType);
        intent.putExtra(KEY_4_EXTRA, extra);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning false from this method lets the WebView load any other URL by itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the return address is handled here. For example,
                // "activity:android?memberId=42&userToken=t" closes the page, while an https link
                // loads normally.
                if (!url.startsWith("activity:android")) return false;
                UrlQuerySanitizer back = new UrlQuerySanitizer(url);
                String memberId = back.getValue("memberId");
                // A member is stored only for the login page (type 1) with a non-empty memberId. A
                // purchase page, or a login that returns without a memberId, just closes.
                if (getIntent().getIntExtra(KEY_4_PAGE_TYPE, 0) == 1 && memberId != null && !memberId.isEmpty()) {
                    MemberInfo member = new MemberInfo();
                    member.memberId = memberId;
                    member.userToken = back.getValue("userToken");
                    MemberDelegate.setMemberInfo(member);
                    // The broadcast carries data=true and reaches only receivers that hold the pay
                    // permission.
                    Intent login = new Intent(MemberDelegate.Action_LocalBroadcast_4Login);
                    login.putExtra("data", true);
                    sendBroadcast(login, PayConfig.BROADCAST_PERMISSION_DISC);
                }
                // Returning true stops the WebView from trying to load the activity: address
                // itself.
                finish();
                return true;
            }
        });
        // The delegate is added before loadUrl, so the first page loaded can already reach
        // AndroidWebView.
        delegate = new JavaScriptDelegate(this, webView);
        delegate.setBgRes(getIntent().getIntExtra(KEY_4_BACKGROUND, -1));
        webView.addJavascriptInterface(delegate, "AndroidWebView");
        webView.loadUrl(getIntent().getStringExtra(KEY_4_URL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (com.brivetor.lib_member.delegate.OttPayDelegate.getInstance().getPay() != null) {
            com.brivetor.lib_member.delegate.OttPayDelegate.getInstance().getPay().onResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The delegate is released first, while the WebView it was given still exists.
        if (delegate != null) {
            delegate.release();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

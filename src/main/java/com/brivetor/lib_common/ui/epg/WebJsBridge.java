package com.brivetor.lib_common.ui.epg;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The object EPGWebviewActivity hands to its page as "AndroidWebView". homePageEnabled says that
 * the page shown is the web home page, so the back key leaves the activity instead of going to the
 * page.
 */
public class WebJsBridge {
    public static boolean homePageEnabled;

    private Activity activity;
    private WebView webView;

    public WebJsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The activity resumes the page's WebView and its timers itself; when it is hidden they are
     * paused here.
     */
    public void onVisibilityChanged(boolean visible) {
        if (webView != null && !visible) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Drops the activity and its WebView once the activity is destroyed.
     */
    public void detach() {
        activity = null;
        webView = null;
    }
}

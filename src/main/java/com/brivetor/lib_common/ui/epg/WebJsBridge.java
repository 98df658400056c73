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

    private final Activity activity;
    private final WebView webView;

    public WebJsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}

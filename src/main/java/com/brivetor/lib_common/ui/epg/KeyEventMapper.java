package com.brivetor.lib_common.ui.epg;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Passes the remote's keys, which EPGWebviewActivity takes from the window, on to its WebView.
 */
public class KeyEventMapper {

    /**
     * EPG pages handle every key themselves, the back key included.
     */
    public static boolean handleKeyEvent(WebView webView, KeyEvent event) {
        if (webView == null) {
            return false;
        }
        return webView.dispatchKeyEvent(event);
    }

    /**
     * Other pages: back goes one page back in the WebView's history, or closes the activity when
     * there is none; the other keys go to the page when it is a web (http) page.
     */
    public static boolean sendKeyEvent(WebView webView, KeyEvent event, boolean isHttp) {
        if (webView == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Context context = webView.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
            return true;
        }
        if (isHttp) {
            return webView.dispatchKeyEvent(event);
        }
        return false;
    }
}

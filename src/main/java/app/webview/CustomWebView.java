/*
 * A WebView that applies a fixed settings profile and forwards page events to one listener.
 * setWebClientCallback installs a shared WebViewClient, which reads the listener from the public
 * webCallback field on each event, plus a new WebChromeClient for page titles. Calling it again
 * replaces the listener for both.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import h.a.d.webview.WebViewController;

public class CustomWebView extends WebView implements WebViewController {

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    @Override
    public void release() {
        // Only requests focus; the view is not destroyed here.
        requestFocus();
    }

    @Override
    public void clearCache2() {
        // Passing true also deletes the disk cache files, not only the in-memory cache.
        clearCache(true);
        // Drops these three named JavaScript interfaces so pages cannot call them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        this.setVerticalScrollbarOverlay(true);
        this.setBackgroundColor(Color.TRANSPARENT);
        setFocusable(true);
        requestFocus();
    }


    @Override
    public void initSettings() {

        WebSettings webSettings = this.getSettings();
        // LOAD_NO_CACHE bypasses the HTTP cache on every load; the app cache and DOM storage
        // settings below are separate from it.
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置密码保持
        webSettings.setSavePassword(true);
        // 设置此属性可以使web页面的内容自适应webView范围
        webSettings.setUseWideViewPort(true);
        // 开启值为true时，将页面放大或缩小到原尺寸
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);

        // 支持application cache
        webSettings.setAppCacheEnabled(true);

        // 设置缓存最大容量
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 开启DOM storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 允许WebView访问file://域下的文件
        webSettings.setAllowFileAccess(true);
        // 禁止JavaScript（包括WebView的iframe）访问file://域下的任何文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 禁止JavaScript跨域访问（包括WebView的iframe）任意域
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }


    @Override
    public void setWebClientCallback(WebViewListener listener) {
        // The listener is stored before the client is installed, since the shared client reads it
        // on every event.
        setWebViewClient(createWebViewClient(listener));
        //设置WebChromeClient类
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//获取Web页中的标题
                super.onReceivedTitle(view, title);
                // With a null listener the title is still handled by the superclass, just not
                // forwarded.
                if (null != listener)
                    listener.onReceivedTitle(title);
            }
        };
        setWebChromeClient(webChromeClient);
    }

    public WebViewListener webCallback;

    /**
     * Every call returns the same client instance and overwrites webCallback, so only the latest
     * listener receives page events.
     */
    public WebViewClient createWebViewClient(WebViewListener listener) {
        this.webCallback = listener;
        return client;
    }

    /**
     * Created once per view at construction; each handler null-checks webCallback because it may
     * not be set yet.
     */
    public WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (null != webCallback)
                webCallback.onPageFinished(s);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (null != webCallback)
                webCallback.onPageStarted(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (null != webCallback) {
                // From API 23 the message is the code followed directly by the description, e.g.
                // code -2 and "x" gives "-2x"; older builds use toString, and a null error sends
                // nothing.
                if (null != error && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    webCallback.onError(error.getErrorCode() + error.getDescription().toString());
                else if (null != error) {
                    webCallback.onError(error.toString());
                }
            }

        }

        // The listener is notified, but its answer is ignored; the result always comes from the
        // superclass.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (null != webCallback){

                webCallback.onJsInvoked(request);
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null != webCallback) {
                // A true from the listener consumes the URL so the WebView does not load it;
                // otherwise default handling applies.
                if (webCallback.onJsInvoked(url))
                    return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    };

}

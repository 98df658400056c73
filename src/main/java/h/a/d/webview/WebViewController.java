/*
 * Web view that WebViewDelegate2 drives. It covers loading URLs, back navigation, posting actions,
 * JavaScript bridges, cache, settings and release. Page titles, start, finish, errors and
 * JavaScript calls go to the WebViewListener set through setWebClientCallback.
 */
package h.a.d.webview;

import android.webkit.WebResourceRequest;

/**
 * WebViewDelegate2 操作的网页视图
 */
public interface WebViewController {

    /**
     * 网页加载事件
     */
    interface WebViewListener {
        void onReceivedTitle(String title);

        void onPageFinished(String url);

        void onPageStarted(String url);

        void onError(String error);

        /**
         * JavaScript calls from the page arrive in two forms, as a request or as a URL, and the
         * listener returns a boolean for each.
         */
        boolean onJsInvoked(WebResourceRequest request);

        boolean onJsInvoked(String url);
    }

    void loadUrl(String url);

    void addJavascriptInterface(Object object, String name);

    boolean canGoBack();

    void goBack();

    boolean post(Runnable action);

    void clearCache2();

    void initSettings();

    void release();

    void setWebClientCallback(WebViewListener listener);
}

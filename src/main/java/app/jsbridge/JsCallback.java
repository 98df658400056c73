/*
 * Runs script in the attached web view; with no view attached, or after release, evaluateJs only
 * logs.
 */
package app.jsbridge;

import h.a.d.util.Logger;
import h.a.d.webview.WebViewController;

/**
 * 在网页中执行脚本：播放器和页面生命周期事件以脚本调用通知页面，例如 "onPrepared()"
 */
public class JsCallback {
    private WebViewController webView;

    public static JsCallback create() {
        return new JsCallback();
    }

    public void attach(WebViewController webView) {
        this.webView = webView;
    }

    /**
     * 可在任意线程调用，脚本在界面线程执行
     */
    public void evaluateJs(String script) {
        Logger.info("JsCallback", "evaluateJs: " + script);
        // Copied to a local so that a release on another thread cannot null it between the check
        // and the post.
        WebViewController view = webView;
        if (view != null) {
            view.post(() -> view.loadUrl("javascript:" + script));
        }
    }

    public void release() {
        webView = null;
    }
}

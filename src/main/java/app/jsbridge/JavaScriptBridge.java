/*
 * Holds the state that page script sets through the bridge, for the hosting activity to read.
 * setInterceptBackKey and killProgress carry both WebView annotations so that script can call
 * them. The plain getters are for native code.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 以 "AndroidAppWeb" 名称注入 WebView 的页面桥接对象；页面脚本的结果通过 JsCallback 回到页面
 */
public class JavaScriptBridge {
    protected Activity activity;
    private JsCallback listener;
    private boolean interceptBackKey;
    private int extraGoBackCount;

    public JavaScriptBridge(Activity activity) {
        this.activity = activity;
    }

    public void setListener(JsCallback listener) {
        this.listener = listener;
    }

    public JsCallback getListener() {
        return listener;
    }

    /**
     * 页面自己处理返回键
     */
    public boolean isInterceptBackKey() {
        return interceptBackKey;
    }

    /**
     * Only stores the flag; the host decides what a back press does by reading isInterceptBackKey.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setInterceptBackKey(boolean interceptBackKey) {
        this.interceptBackKey = interceptBackKey;
    }

    /**
     * 页面要求关闭
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void killProgress() {
        activity.finish();
    }

    /**
     * 返回时多退几页
     */
    public boolean isExtraGoBack() {
        return extraGoBackCount > 0;
    }

    public int getExtraGoBackCount() {
        return extraGoBackCount;
    }

    /**
     * Clears only the listener; the activity reference stays.
     */
    public void release() {
        listener = null;
    }
}

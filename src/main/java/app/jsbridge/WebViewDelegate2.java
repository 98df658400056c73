/*
 * Wraps a WebViewController for a host screen: it clears cookies, registers the Java bridges under
 * the JavaScript names AndroidAppWeb, AndroidAudio and AndroidVideo, and applies the controller's
 * settings. A shared JsCallback attached to the view sends the page lifecycle events, intercepted
 * back presses and destroy. Back handling combines the JavaScriptBridge flags with the loadFailed
 * flag that updateErrorState sets. onDestroy tears down in a fixed order and releases the
 * JsCallback and the bridge last.
 */
package app.jsbridge;

import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import h.a.d.webview.WebViewController;
import h.a.d.webview.VideoPlayer;
import h.a.d.util.Logger;

import java.lang.reflect.Field;

public class WebViewDelegate2 {
  /**
   * Both bridges are null until their setters run, so construction registers neither; a later
   * setter registers its bridge at once.
   */
  private WebDebug audioBridge;
  private JsCallback jsCallback;
  /**
   * Set only by updateErrorState from the page title; while true, onBackPressed leaves the back
   * press to the host.
   */
  private boolean loadFailed;
  private VideoPlayer videoBridge;
  private WebViewController webView;
  private JavaScriptBridge jsBridge;

  /**
   * The JsCallback is created and attached before setupWebView, so it receives every call that
   * setup makes.
   */
  public WebViewDelegate2(WebViewController webView, JavaScriptBridge callback) {
    this.webView = webView;
    jsBridge = callback;
    jsCallback = JsCallback.create();
    jsCallback.attach(webView);
    if (jsBridge != null) {
      jsBridge.setListener(jsCallback);
    }
    setupWebView();
  }

  private void loadPageUrl(String url) {
    webView.loadUrl(url);
  }

  private void clearCookies() {
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 and later, removal is asynchronous and the callback only logs the result; older
      // versions remove cookies synchronously.
      cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
        @Override
        public void onReceiveValue(Boolean bool) {
          Logger.info("WebViewDelegate", "removeAllCookies onReceiveValue: " + bool);
        }
      });
    } else {
      cookieManager.removeAllCookie();
    }
  }

  private void setupWebView() {
    clearCookies();
    bindInterfaces();
    initWebView();
  }

  private void bindInterfaces() {
    webView.clearCache2();
    setAudioBridge(audioBridge);
    if (jsBridge != null) {
      webView.addJavascriptInterface(jsBridge, "AndroidAppWeb");
    }
    setVideoBridge(videoBridge);
  }

  public JsCallback getJsCallback() {
    return jsCallback;
  }

  public void initWebView() {
    webView.initSettings();
  }

  public boolean onBackPressed() {
    Logger.info("WebViewDelegate", "onBackPressed: ");
    // Returns true when the press is consumed. A page that intercepts the key gets onBackPressed()
    // even after a failed load. A failed load returns false so the host can handle the press.
    // Otherwise one history step is taken, plus count extra steps when the bridge asks for them,
    // so a count of 2 goes back three entries.
    if (jsBridge != null && jsBridge.isInterceptBackKey()) {
      jsCallback.evaluateJs("onBackPressed()");
      return true;
    } else if (loadFailed) {
      return false;
    } else {
      if (webView == null || !webView.canGoBack()) {
        return false;
      }
      webView.goBack();
      if (jsBridge != null && jsBridge.isExtraGoBack() && webView.canGoBack()) {
        int count = jsBridge.getExtraGoBackCount();
        for (int i = 0; i < count; i++) {
          Logger.info("WebViewDelegate", "onBackPressed: isExtraGoBack= " + count);
          webView.goBack();
        }
      }
      return true;
    }
  }

  public void onDestroy() {
    // The page is told first, while the view and the callback still exist.
    jsCallback.evaluateJs("onDestroy()");
    clearCookies();
    // Runs before the WebView reference is dropped. The JsCallback is released only after its last
    // evaluateJs call.
    patchWindowManager((WindowManager) null);
    if (webView != null) {
      webView = null;
    }
    jsCallback.release();
    if (jsBridge != null) {
      jsBridge.release();
    }
  }

  public void onPause() {
    jsCallback.evaluateJs("onPause()");
  }

  public void onRestart() {
    jsCallback.evaluateJs("onRestart()");
  }

  public void onResume() {
    jsCallback.evaluateJs("onResume()");
  }

  public void onStop() {
    jsCallback.evaluateJs("onStop()");
  }

  public void onUserLeaveHint() {
    jsCallback.evaluateJs("onUserLeaveHint()");
  }

  public void goToUrl(String url) {
    // Null or empty URLs are ignored. All spaces are stripped, so "a.com/x y" loads "a.com/xy".
    // url is copied to finalUrl because it is reassigned and the lambda needs an effectively final
    // variable.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    url = url.replace(" ", "");
    String finalUrl = url;
    Logger.info("WebViewDelegate", "goLinuxView:url= " + finalUrl);
    webView.post(() -> loadPageUrl(finalUrl));
  }

  // Flags a failed page load when the page title looks like an error page.
  public void updateErrorState(String title) {
    // Cleared on every call, so a later normal title resets it; "Server Error" lower-cases to
    // contain "error" and sets the flag, while an empty title leaves it false.
    loadFailed = false;
    if (TextUtils.isEmpty(title)) {
      return;
    }
    if ("找不到网页".equals(title) || "网页无法打开".equals(title) || title.contains("无法") ||
        title.contains("找不到") || title.toLowerCase().contains("error")) {
      loadFailed = true;
    }
  }

  public boolean hasLoadError() {
    return loadFailed;
  }

  public void setVideoBridge(VideoPlayer bridge) {
    videoBridge = bridge;
    if (bridge != null) {
      // Passing null stores null but does not remove an interface that was added earlier.
      webView.addJavascriptInterface(bridge, "AndroidVideo");
    }
  }

  public void setAudioBridge(WebDebug bridge) {
    audioBridge = bridge;
    if (bridge != null) {
      webView.addJavascriptInterface(bridge, "AndroidAudio");
    }
  }

  // Reflectively replaces the window manager held by the legacy WebView's static config callback.
  private void patchWindowManager(WindowManager manager) {
    // Any missing field or access failure is caught and ignored, which leaves everything
    // unchanged.
    try {
      // Walks declared field types rather than instances: WebView's mIWebViewCore type, then its
      // mBrowserFrame type, then that type's static sConfigCallback, which is read with a null
      // receiver.
      Field mIWebViewCoreField = WebView.class.getDeclaredField("mIWebViewCore");
      Class<?> mIWebViewCoreType = mIWebViewCoreField.getType();
      Field mBrowserFrameField = mIWebViewCoreType.getDeclaredField("mBrowserFrame");
      Class<?> mBrowserFrameType = mBrowserFrameField.getType();
      Field sConfigCallbackField = mBrowserFrameType.getDeclaredField("sConfigCallback");
      sConfigCallbackField.setAccessible(true);
      Object sConfigCallbackObj = sConfigCallbackField.get(null);
      if (sConfigCallbackObj == null) {
        return;
      }
      Class<?> sConfigCallbackType = sConfigCallbackField.getType();
      Field mWindowManagerField = sConfigCallbackType.getDeclaredField("mWindowManager");
      mWindowManagerField.setAccessible(true);
      mWindowManagerField.set(sConfigCallbackObj, manager);
    } catch (Exception e) {
    }
  }
}

/*
 * JavaScript bridge exposed to both Android WebView and Crosswalk pages. It answers calls about
 * installed apps, system properties and content providers, and returns HTTP GET results to the
 * page. Content-provider reads, writes and calls go through one UserInfoProvider, which receives
 * the bridge's JsCallback when setListener runs. HTTP results come back through callJsCallback,
 * which may swap in a stored value and then runs JavaScript through that listener. Back-key
 * interception is forwarded to an optional parent bridge, so one object holds that state.
 */
package com.prisazo.ad.webbridge;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.prisazo.ad.util.AppInfoUtil;
import com.prisazo.ad.util.HttpUtil;
import com.tencent.mmkv.MMKV;

import app.jsbridge.JavaScriptBridge;
import app.jsbridge.JsCallback;

import h.a.d.util.Logger;
import h.a.d.util.NetworkUtil;
import h.a.d.util.SystemPropertyUtil;

import java.util.HashMap;

public class AppJavaScriptDelegate extends JavaScriptBridge {
    private boolean showProgressBar = true;
    private Activity activity2;
    private final UserInfoProvider userInfoProvider;
    /**
     * When set, back-key interception is read from and written to this bridge instead of the
     * inherited state.
     */
    private JavaScriptBridge parentDelegate;

    public AppJavaScriptDelegate(Activity activity) {
        super(activity);
        this.activity2 = activity;
        userInfoProvider = new UserInfoProvider(this.activity2);
    }

    @Override
    public void setListener(JsCallback listener) {
        super.setListener(listener);
        // Hands the provider the listener the superclass now returns, so provider results reach
        // the page through the same callback as this bridge.
        userInfoProvider.setCallback(getListener());
    }

    private String tag2 = "AppJavaScriptDelegate";

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String callContentProvider(String path, String method, String arg, String extra) {
        return userInfoProvider.callProvider(path, method, arg, extra);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getAppName() {
        return AppInfoUtil.getAppName(activity2);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getAppVersionCode(String pkgName) {
        try {
            PackageManager pm = activity2.getPackageManager();
            int flags = 0;
            PackageInfo info = pm.getPackageInfo(pkgName, flags);
            if (info != null) {
                // API 28 and later return the long version code, which also carries the major
                // version, while older releases only have the int versionCode. A package that is
                // not installed throws and yields 0.
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    return info.getLongVersionCode();
                } else {
                    return info.versionCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getCursorJson(String uri, String selection, String[] resultKey) {
        // A null or empty uri returns null without querying the provider.
        if (TextUtils.isEmpty(uri)) return null;
        return userInfoProvider.queryProvider(uri, selection, resultKey);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void getHttpClient(String url) {
        Logger.info(tag2, "getHttpClient: " + url);

    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void getHttpClientPost(String url, String param) {
        Logger.info(tag2, "getHttpClientPost: " + url + " ," + param);
        // The single param is passed as both the post body and the callback argument.
        postHttp(url, param, param, null);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getTypeString(String uri) {
        return userInfoProvider.getType2(uri);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getUserInfo(String value) {
        return null;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getUserInfo(String value, String uri) {
        return userInfoProvider.queryCursorValue(value, uri);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getValue(String key) {
        return SystemPropertyUtil.getSystemProperty(key);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void insert(String json, String uri) {
        // The JSON text becomes a key-value map that the provider writes to the given uri.
        HashMap<String, Object> map = NetworkUtil.parseJsonToMap(json);
        userInfoProvider.insertValues(map, uri);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isAndroidAppWeb() {
        return true;
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isInterceptBackKey() {
        if (parentDelegate != null) return parentDelegate.isInterceptBackKey();
        return super.isInterceptBackKey();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void killProgress() {
        // Ends the hosting activity.
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void postHttp(String url, String post, String callback, String extra) {
        Logger.info(tag2, "getHttpClientPost: " + url + " ," + post);

    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void postHttpClient(String url, String data, String extra) {
        Logger.info(tag2, "getHttpClientPost: " + url + " ," + data);
        postHttp(url, data, data, extra);
    }

    @Override
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setInterceptBackKey(boolean interceptBackKey) {
        if (parentDelegate != null) parentDelegate.setInterceptBackKey(interceptBackKey);
        else super.setInterceptBackKey(interceptBackKey);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void getHttpClient(String url, String callBackFunctionWithParams) {
        Logger.info(tag2, "getHttpClient: " + url);
        // The completion lambda forwards the status code, the message and the callback
        // name/argument pair to handleGetResult.
        HttpUtil.doGet(url, (code, msg, funAndParamsName) -> handleGetResult(callBackFunctionWithParams, code, msg, funAndParamsName));
    }

    private void handleGetResult(String callBackFunctionWithParams, int code, String msg, String[] funAndParamsName) {
        callJsCallback(code, "doGet", msg, callBackFunctionWithParams, funAndParamsName);
    }

    private void callJsCallback(int resultCode, String doGet, String msg, String callBackFunctionWithParams, String[] funAndParamsName) {
        JsCallback listener = getListener();

        // Reads the key "resultdoGet", with the response as its default; for a code of 0, a
        // non-empty stored value replaces the response text. For example, code 0 with a stored
        // value S sends S to the page, while code 404 sends the original message.
        String result = MMKV.defaultMMKV().getString("result" + doGet, msg);
        if (resultCode == 0 && !TextUtils.isEmpty(result)) {
            msg = result;
        }

        if (listener != null) {
            // funAndParamsName must be non-null, and when its first entry names a function, it
            // must hold the argument in its second entry. For example, ["onData", "id7"] with
            // message ok runs onData('id7','ok').
            String callBackName = funAndParamsName[0];
            if (!TextUtils.isEmpty(callBackName)) {
                listener.evaluateJs(String.format("%s('%s','%s')", callBackName, escapeJs(funAndParamsName[1]), escapeJs(msg)));
            }
            String methodName = null;
            // methodName is null at this point, so the page's doGet function is called with the
            // message alone.
            if (TextUtils.isEmpty(methodName)) {
                listener.evaluateJs(String.format(doGet + "('%s')", escapeJs(msg)));
            } else {
                listener.evaluateJs(String.format(doGet + "('%s','%s')", escapeJs(msg), escapeJs(callBackFunctionWithParams)));
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null value stays null, which String.format then writes as the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the escapes added after them are not doubled again;
        // for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void setParentDelegate(JavaScriptBridge parentDelegate) {
        this.parentDelegate = parentDelegate;
    }
}

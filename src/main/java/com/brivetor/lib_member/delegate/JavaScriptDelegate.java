/*
 * Bridges a page shown in a WebView to native actions: each @JavascriptInterface method can be
 * called from page script and sends the user to login or purchase pages through MemberDelegate, to
 * payment through OttPayDelegate, or to activity launches and closing. Flags the page sets
 * (intercept, can-back) and the toLogin flag are kept in fields for the hosting activity to read
 * through the getters. The host calls release when done, which clears the payment channel's state
 * and drops the activity and WebView references, so it has to be the last call on this object.
 */
package com.brivetor.lib_member.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_member.PayConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptDelegate {
    
    private static final String TAG = "JavaScriptDelegate -->";
    
    private WebView webView;
    private Activity context;
    private boolean toLogin;
    private boolean canBack;
    /**
     * Background resource handed to the login page by toLogin; stays 0 unless setBgRes is called
     * first.
     */
    private int bgRes;
    private boolean isIntercept;
    
    /**
     * Activities kept open instead of finished when the IsLyh flag is set in default MMKV. The
     * list is static and shared by every instance, and this class only adds to it.
     */
    public static List<Activity> mActivitys = new ArrayList<>();
    
    public JavaScriptDelegate(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
    
    @JavascriptInterface
    public void setIntercept(boolean isIntercept) {
        // Only stored; the hosting activity reads it through isIntercept.
        this.isIntercept = isIntercept;
    }
    
    /**
     * 跳转到登录页
     */
    @JavascriptInterface
    public void toLogin(String entryKey, int entryType) {
        Log.d("==>", "toLogin");
        // Set before leaving so isToLogin reports that a login jump was requested.
        toLogin = true;
        // needNavigateToOrder is true, so if a memberId is already stored MemberDelegate opens the
        // buy page instead of the login page.
        MemberDelegate.open2LoginWeb(context, true, bgRes, entryKey, entryType);
        // The new page is started first, then this web activity is closed so it is replaced.
        context.finish();
        
    }
    
    /**
     * 跳转到登录页
     */
    @JavascriptInterface
    public void toLogin(String entryKey, int entryType, String extra) {
        Log.d("==>", "toLogin: " + entryKey + "-" + entryType + "-" + extra);
        toLogin = true;
        MemberDelegate.open2LoginWeb(context, true, bgRes, entryKey, entryType, extra);
        // When the IsLyh flag is true the activity is not finished but recorded in mActivitys, so
        // it stays under the login page.
        if (MMKV.defaultMMKV().getBoolean("IsLyh", false))
            mActivitys.add(context);
        else
            context.finish();
    }
    
    
    /**
     * Returns silently when webView is null. On API 19 and later the script's result comes back
     * through the callback and is logged if non-empty; older versions fall back to a javascript:
     * URL, which gives no result.
     */
    public void evaluateJavascript(WebView webView, String script){
        if(webView == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    if (!TextUtils.isEmpty(value)) {
                        Log.d("==>", value);
                    }
                }
            });
        } else {
            //Android 4.4 以下使用这个
            webView.loadUrl("javascript:"+script);
        }
    }
    
    /**
     * 跳转方法
     */
    @JavascriptInterface
    public void openActivity(String action) {
        // Implicit intent built from the action string only; if no activity handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(action);
        context.startActivity(intent);
    }
    
    @JavascriptInterface
    public void onClickElement(String jsonStr) {
        // The page sends an element as JSON; it is parsed into ElementVo and SkipNavigator decides
        // where to jump.
        ElementVo elementVo = new Gson().fromJson(jsonStr, ElementVo.class);
        SkipNavigator navigator = new SkipNavigator(context);
        navigator.jumpToElement(elementVo);
    }
    
    /**
     * Pay
     */
    @JavascriptInterface
    public void pay(String order) {
        Log.d("==>", "order: " + order);
        // With Pay_debug on, the raw order text is shown as a toast.
        if (PayConfig.Pay_debug && context != null) {
            Toast.makeText(context, "===" + order, Toast.LENGTH_LONG).show();
        }
        // Null or empty orders are ignored; anything else goes to the payment channel registered
        // in the OttPayDelegate singleton.
        if (!TextUtils.isEmpty(order)) {
            OttPayDelegate.getInstance().toPay(context, order);
        }
    }
    
    /**
     * 关闭web
     */
    @JavascriptInterface
    public void close() {
        context.finish();
    }
    
    
    @JavascriptInterface
    public void ssoOrder(String returnUrl, int entryType) {
        Log.e("==>", "ssoOrder: " + returnUrl + "," + entryType);
        // Opens the buy page at once when a memberId is stored, otherwise the login page with
        // navigation to the order afterwards.
        MemberDelegate.open2LoginWeb(context, returnUrl, entryType);
    }
    
    
    
    @JavascriptInterface
    public void setCanBack(boolean back) {
        this.canBack = back;
    }
    
    
    
    
    public boolean isToLogin() {
        return toLogin;
    }
    
    public int getBgRes() {
        return bgRes;
    }
    
    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }
    
    public boolean isCanBack() {
        return canBack;
    }
    
    public boolean isIntercept() {
        return isIntercept;
    }
    
    
    /**
     * 涉及内存泄漏，在activity中调用
     */
    public void release() {
        // After this, context and webView are null, so bridge methods that use them must not run
        // again.
        resume = false;
        OttPayDelegate.getInstance().clean(context);
        context = null;
        webView = null;
    }
    
    /**
     * Only stored here; the host sets and reads it.
     */
    public boolean resume;
    
    public boolean isResume() {
        return resume;
    }
    
    public void setResume(boolean resume) {
        this.resume = resume;
    }
    
    public static String getTAG() {
        return "JavaScriptDelegate -->";
    }
}

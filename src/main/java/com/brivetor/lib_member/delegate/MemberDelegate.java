/*
 * Manages the stored member record and builds the login and purchase web page URLs. The member
 * record lives as JSON in default MMKV under KEY_MEMBER; checkLogin treats a non-empty memberId as
 * logged in, and the open2LoginWeb and open2BuyWeb overloads funnel into two URL builders that
 * append PayConfig and ConstantValue values as query parameters, then start WebviewActivity or
 * NoProcessWebviewActivity depending on PayConfig.getOpenProcess. The singleton instance also runs
 * a Timer that periodically asks MemberDataSource about the member and broadcasts a forced-logout
 * event. setContext must be called before the timer fires, because the broadcast is sent through
 * that context.
 */
package com.brivetor.lib_member.delegate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lib_member.act.WebviewActivity;
import com.brivetor.lib_member.bean.MemberInfo;
import com.brivetor.lib_member.bean.MemberLoginInfoResponse;
import com.brivetor.lib_member.datasource.MemberDataSource;
import com.brivetor.lib_member.utils.MPayLogManager;
import com.brivetor.lib_member.utils.MemberUtil;
import com.brivetor.lib_common.view.dialogs.ForceLogoutDialog2;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;
import app.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

public class MemberDelegate {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MemberDelegate delegate;
    /**
     * Holds only the memberId given to startTimer; read by the timer task and cleared by
     * cancelTimer. Separate from the record in MMKV returned by the static getMemberInfo.
     */
    private MemberInfo memberInfo;
    /**
     * Created with the instance, replaced in startTimer and set to null by cancelTimer.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    
    public static final String KEY_MEMBER = "MemberConfig";
    public static final String LAST_MEMBER = "LastMemberConfig";
    public static final String Action_LocalBroadcast_4Pay = "payAction";
    public static final String Data_LocalBroadcast_4ForceLogout = "forceLogoutData";
    /**
     * Action of the broadcast sent by the timer task; it carries "data" false and
     * Data_LocalBroadcast_4ForceLogout true.
     */
    public static final String Action_LocalBroadcast_4Login = "loginAction";
    /**
     * MMKV boolean key; when true the login URL gets displayStyle=1 and JavaScriptDelegate keeps
     * activities instead of finishing them.
     */
    public static final String IS_LYH = "IsLyh";
    
    
    private MemberDelegate() {
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    
    private Context context;
    private MemberDataSource dataSource = new MemberDataSource();
    
    public MemberDataSource getDataSource() {
        return dataSource;
    }
    
    public static MemberDelegate getInstance() {
        if (delegate == null) {
            delegate = new MemberDelegate();
        }
        return delegate;
    }
    
    
    /**
     * Reads and parses the JSON on every call. When Gson yields null, for example when nothing is
     * stored, a new empty MemberInfo is returned, so callers never receive null.
     */
    public static MemberInfo getMemberInfo() {
        String config = MMKV.defaultMMKV().getString(KEY_MEMBER, "");
        MemberInfo memberInfo = new Gson().fromJson(config, MemberInfo.class);
        if (memberInfo == null) {
            return new MemberInfo();
        }
        return memberInfo;
    }
    
    public static void setMemberInfo(MemberInfo mMemberInfo) {
        // Stores the whole record as JSON and also stamps the payment log record with the current
        // time and the same object.
        MMKV.defaultMMKV().encode(KEY_MEMBER, new Gson().toJson(mMemberInfo));
        //支付打点
        MPayLogManager.getInstance().getMPayLogRecord().setMemberInfoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        MPayLogManager.getInstance().getMPayLogRecord().mMemberInfo = mMemberInfo;
    }
    
    /**
     * 清除用户数据
     */
    public static void cleanMemberInfo() {
        // Besides removing the record, stops the login check, which also resets the timer state so
        // startTimer can run again.
        MMKV.defaultMMKV().remove(KEY_MEMBER);
        MemberDelegate.getInstance().cancelTimer();
    }
    
    public static void open2BuyWeb(Context context) {
        // Defaults to entryType 0 and an empty entry key.
        open2BuyWeb(context, 0, "");
    }
    
    /**
     * 2.登录页登录，成功后跳订阅页
     */
    public static void open2LoginWeb(Context context, String resCode, int entryType) {
        // Logged in means the buy page opens directly; otherwise the login page opens with
        // needNavigateToOrder true and bgRes -1, carrying resCode and entryType on.
        if (checkLogin()) {
            open2BuyWeb(context, entryType, resCode);//直接跳购买界面
        } else {
            open2LoginWeb(context, true, -1, resCode, entryType);//跳到登录界面
        }
    }
    /**
     * 2.登录页登录，成功后跳订阅页
     */
    public static void open2LoginWeb(Context context, boolean noLog) {
        // noLog is passed on as needNavigateToOrder.
        open2LoginWeb(context, noLog, -1);
    }
    
    /**
     * 2.登录页登录，成功后跳订阅页
     */
    public static void open2LoginWeb(Context context, boolean noLog, int bgRes) {
        open2LoginWeb(context, noLog, bgRes, null, 0);
    }
    
    public static void openForceLogoutDialog(Context context, OnDialogDismissListener listener) {
        // The negative button only dismisses; the positive button dismisses and opens login with
        // needNavigateToOrder false, so the login page shows even if a memberId is still stored.
        Dialog dialog = new ForceLogoutDialog2.Builder(context).setNegativeButton((dialog1, which) -> {
            dialog1.dismiss();
        }).setPositiveButton((dialog12, which) -> {
            dialog12.dismiss();
            //只跳转登录
            MemberDelegate.open2LoginWeb(context, false);
        }).create();
        dialog.show();
        // Both buttons dismiss the dialog, so the listener runs after either choice.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }
    
    
    //检查登录逻辑
    public static boolean checkLogin() {
        MemberInfo memberInfo = getMemberInfo();
        if (memberInfo == null) {
            return false;
        }
        // Logged in means only that the stored record has a non-empty memberId.
        return !TextUtils.isEmpty(memberInfo.memberId);
    }
    
    /**
     * 2.订阅web页登录
     */
    public static void open2BuyWeb(Context context, int entryType, String entryKey) {
        // Fills project from ConstantValue and memberId from the stored record.
        open2BuyWeb(context, ConstantValue.project, entryType, entryKey, getMemberInfo().memberId);
    }
    
    public static void open2BuyWeb(Context context, int entryType, String entryKey, String extra) {
        open2BuyWeb(context, ConstantValue.project, entryType, entryKey, getMemberInfo().memberId, extra);
    }
    
    /**
     * Adds session and device fields to the caller's map (it is modified in place) and builds the
     * purchase URL. A null map is logged and nothing opens. Map values are URL-encoded but userId
     * and salesId are appended as they are; HashMap gives no fixed order for the middle
     * parameters.
     */
    public static void open2BuyWeb(Context context, Map<String, Object> map, int isForward) {
        if (map == null) {
            LogUtils.warn("==>", "订单数据空");
            return;
        }
        int payType = PayConfig.getPayType();
        map.put("userToken", MemberDelegate.getMemberInfo().userToken);
        map.put("payType", payType);
        map.put("accessId", ConstantValue.accessId);
        map.put("proVersion", MemberUtil.getLocalVersionName(context));
        map.put("stbNo", Build.MANUFACTURER);
        map.put("uuid", PayConfig.uuid);
        //项目编码
        map.put("item", PayConfig.getProjectItem());
        // Shape: Pay_url?userId=U&px=2 then &key=value for each map entry, then &salesId=S when
        // set, and always &returnUrl=activity:android last.
        StringBuilder url = new StringBuilder(PayConfig.Pay_url + "?userId=");
        url.append(PayConfig.getUserId());
        url.append("&px=2");
        for (String key : map.keySet()) {
            url.append("&" + key + "=" + encodeParam(map.get(key)));
        }
        if (!TextUtils.isEmpty(PayConfig.getSalseId())) {
            url.append("&salesId=");
            url.append(PayConfig.getSalseId());
        }
        url.append("&returnUrl=activity:android");
        if (PayConfig.getOpenProcess()) {
            // Passes 2 where the login builder passes 1; isForward is handed through unchanged.
            WebviewActivity.start(context, url.toString(), 2, true, false, isForward);
        } else {
            NoProcessWebviewActivity.start(context, url.toString(), 2, true, false, isForward);
        }
    }
    
    /**
     * String.valueOf turns null into "null". UTF-8 is always supported, so the catch is a fallback
     * returning the raw text. Example: "a b&c" encodes to "a+b%26c".
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
    
    public static void open2BuyWeb(Context context, String project, int entryType, String entryKey, String userCode) {
        open2BuyWeb(context, project, entryType, entryKey, userCode, null);
    }
    
    /**
     * Keys from a JSON extra are copied into the map and can replace project, entryType, resCode
     * or memberId. Example: extra {"productCode":"X","count":2} adds both keys; extra "X" is not
     * JSON, so it becomes productCode=X.
     */
    public static void open2BuyWeb(Context context, String project, int entryType, String entryKey, String userCode, String extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("project", project);
        map.put("entryType", entryType);
        map.put("resCode", entryKey);
        if (!TextUtils.isEmpty(userCode)) //用户账号
            map.put("memberId", userCode);
        if (!TextUtils.isEmpty(extra)) {//解析产品包
            try {
                JSONObject jb = new JSONObject(extra.trim());
                Iterator<String> ir = jb.keys();
                while (ir.hasNext()) {
                    String key = ir.next();
                    map.put(key, jb.get(key));
                }
            } catch (JSONException e) {
                LogUtils.error("==>", "error for json format" + e.getMessage());//退化兼容
                map.put("productCode", extra);
            }
        }
        // isForward is fixed at -1 on this path.
        open2BuyWeb(context, map, -1);
    }
    
    
    /**
     * Same map building as the six-argument overload, but the caller chooses isForward.
     */
    public static void open2BuyWeb(Context context, String project, int entryType, String entryKey, String userCode, String extra, int isForward) {
        Map<String, Object> map = new HashMap<>();
        map.put("project", project);
        map.put("entryType", entryType);
        map.put("resCode", entryKey);
        if (!TextUtils.isEmpty(userCode)) //用户账号
            map.put("memberId", userCode);
        if (!TextUtils.isEmpty(extra)) {//解析产品包
            try {
                JSONObject jb = new JSONObject(extra.trim());
                Iterator<String> ir = jb.keys();
                while (ir.hasNext()) {
                    String key = ir.next();
                    map.put(key, jb.get(key));
                }
            } catch (JSONException e) {
                LogUtils.error("==>", "error for json format" + e.getMessage());//退化兼容
                map.put("productCode", extra);
            }
        }
        open2BuyWeb(context, map, isForward);
    }
    
    
    public static void open2LoginWeb(Context context, boolean needNavigateToOrder, int bgRes, String entryKey, int entryType) {
        open2LoginWeb(context, needNavigateToOrder, bgRes, entryKey, entryType, null);
        
    }
    
    /**
     * With needNavigateToOrder true and a memberId stored, the buy page opens instead, using
     * entryType and entryKey only.
     */
    public static void open2LoginWeb(Context context, boolean needNavigateToOrder, int bgRes, String entryKey, int entryType, String extra) {
        if (needNavigateToOrder) {
            if (checkLogin()) {//判断是否登录
                open2BuyWeb(context, entryType, entryKey);
                return;
            }
        }
        // Parameters are appended without URL encoding, in this order: userId, project, item,
        // stbType, accessId, uuid, device, then optional salesId and displayStyle, and returnUrl
        // last.
        StringBuilder builder = new StringBuilder(PayConfig.Login_url + "?userId=");
        builder.append(PayConfig.getUserId());//用户ID
        builder.append("&project=");
        builder.append(ConstantValue.project);//项目
        builder.append("&item=");
        builder.append(PayConfig.getProjectItem());//项目ＩＤ
        builder.append("&stbType=");
        builder.append(Build.MANUFACTURER);//STB Manufactory
        builder.append("&accessId=");
        builder.append(ConstantValue.accessId);//AccessId
        builder.append("&uuid=");
        builder.append(PayConfig.uuid);
        builder.append("&device=");
        builder.append(Build.MODEL);
        String salseId = PayConfig.getSalseId();
        if (!TextUtils.isEmpty(salseId)) {
            builder.append("&salesId=");
            builder.append(salseId);
        }
        // Reads the same IsLyh flag that JavaScriptDelegate checks.
        if (MMKV.defaultMMKV().getBoolean(IS_LYH, false)) {
            builder.append("&displayStyle=1");
        }
        
        builder.append("&returnUrl=activity:android");
        LogUtils.error("MemberDelegate", " open2LoginWeb = " + builder.toString());
        if (PayConfig.getOpenProcess()) {
            // needNavigateToOrder, bgRes, entryKey, entryType and extra travel with the login page
            // so it can continue to the order after login.
            WebviewActivity.start(context, builder.toString(), 1, false, needNavigateToOrder, bgRes, entryKey, entryType, extra);
        } else {
            NoProcessWebviewActivity.start(context, builder.toString(), 1, false, needNavigateToOrder, bgRes, entryKey, entryType, extra);
        }
    }
    
    /**
     * 清除定时器
     */
    public void cancelTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
        // isHadStartSchedule is reset to let startTimer build fresh ones.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        
        timer = null;
        task = null;
        memberInfo = null;
        isHadStartSchedule = false;
    }
    
    /**
     * The task reads memberInfo on every run and skips the request when it is null or has an empty
     * memberId. A response with logoutFlag 0 is broadcast as a forced logout, delivered only to
     * receivers holding PayConfig.BROADCAST_PERMISSION_DISC.
     */
    private void initTimer() {
        try {
            task = new TimerTask() {
                public void run() {
                    // Copied to a local so a cancelTimer running at the same moment cannot change
                    // it halfway through this run.
                    MemberInfo info = memberInfo;
                    if (info != null && !TextUtils.isEmpty(info.memberId)) {
                        dataSource.getMemberInfo(info.memberId, new DataCallback<MemberLoginInfoResponse>() {
                            @Override
                            public void onFailed(String msg) {
                                LogUtils.debug("==>", "check login error" + msg);
                            }
                            
                            @Override
                            public void onGetDataSuccess(MemberLoginInfoResponse response) {
                                if (response.logoutFlag == 0) {
                                    Intent intent = new Intent(Action_LocalBroadcast_4Login);
                                    intent.putExtra("data", false);
                                    intent.putExtra(Data_LocalBroadcast_4ForceLogout, true);
                                    // Uses the context from setContext; the callback runs whenever
                                    // MemberDataSource answers.
                                    context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                                    
                                }
                                LogUtils.debug("==>", "login info" + response.logoutFlag);
                            }
                        });
                    }
                }
            };
        } catch (Exception ignored) {
        
        }
    }
    
    /**
     * Guards startTimer so only one schedule runs until cancelTimer resets it.
     */
    private boolean isHadStartSchedule = false;
    
    /**
     * The argument is used as a memberId. Empty input is skipped; while a schedule is running,
     * later calls are ignored even with a different id. The first check runs 5000 ms after
     * scheduling, then every PayConfig.checkLoginTime ms with fixed delay.
     */
    public void startTimer(String memberInfo) {
        if (TextUtils.isEmpty(memberInfo)) {
            LogUtils.warn("==>", "非会员直接跳过定时检测");
            return;
        }
        if (!isHadStartSchedule) {
            this.memberInfo = new MemberInfo();
            this.memberInfo.memberId = memberInfo;
            // A task is built only when none exists, so after cancelTimer a new one is created.
            if (task == null)
                initTimer();
            if (timer != null) {
                // Cancels the timer made with the instance or by an earlier start before replacing
                // it.
                timer.cancel();
            }
            timer = new Timer();
            isHadStartSchedule = true;
            timer.schedule(task, 5000, PayConfig.checkLoginTime);
        }
    }
    
    
    public interface OnDialogDismissListener {
        void onDismiss();
    }
}

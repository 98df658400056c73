/*
 * Base Application shared by the app's processes; it sets up storage, device info, receivers,
 * logging and payment/login authentication. Full setup runs only outside the async-launch process.
 * In that process onCreate stops after storing the instance. Authentication is a callback chain:
 * initAuth asks the auth manager for user ids, onUserIdReady configures payment and calls
 * refreshAuth, and onLoginInit publishes the result through EventBus, MMKV and a
 * permission-guarded broadcast. Broadcasts for pay, login, exit and re-auth arrive at
 * ActionReceiver, which is registered while the app is in the foreground and unregistered in the
 * background. It stamps the shared pay log and sets orderType before calling refreshAuth, which
 * reads that value.
 */
package com.brivetor.lib_common.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.util.DateUtils;
import app.util.LogUtils;

import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common._base.universal.UniteLogRecorder;
import com.brivetor.lib_common.bean.response.ProductSalesInfoGetResponse;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.source.UbpDataSource;
import com.brivetor.lib_common.helper2.PageInfoProvider;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.login.LoginInitListener;
import com.brivetor.lib_common.login.UserIdListener;
import com.brivetor.lib_common.login.impl.BaseLoginPresenter;
import com.brivetor.lib_common.receiver.NetWorkStateReceiver;
import com.brivetor.lib_common.helper.MergeManager;
import com.brivetor.lib_common.utils.CommonUtils;
import com.brivetor.lib_common.utils.DeviceUtils;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.LoginInitResponse;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public abstract class AppCommon extends MultiDexApplication implements ActivityTracker.ForegroundListener,LoginInitListener,UserIdListener {
    /**
     * Set in onCreate before any process check, so getInstance works in every process, including
     * the async-launch one.
     */
    private static AppCommon instance;
    private UniteLogRecorder logHelper;
  
    protected Application appInstance;

    /**
     * Subclass hook; initApp calls it after MMKV is initialised and before device info is
     * collected.
     */
    protected abstract void initBase();
    
    private BaseLoginPresenter authManager;
    
    //是否启动就绪
    private boolean launchReady = false;
    
    //登陆前的Activity名字
    private String pendingActivityName;
    
    /**
     * Stops registerReceivers from registering twice while in the foreground; onBackground resets
     * it.
     */
    private boolean receiverRegistered = false;
    private ActionReceiver actionReceiver;
    private final NetWorkStateReceiver networkReceiver = new NetWorkStateReceiver();
    
    
    /**
     * Returns null until onCreate has run.
     */
    public static AppCommon getInstance() {
        return instance;
    }
    
    /**
     * @return deviceId
     */
    @SuppressLint("MissingPermission")
    private String getTelephonyDeviceId() {
        TelephonyManager tele = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the telephony device id only when READ_PHONE_STATE is granted, and null
        // otherwise.
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return tele.getDeviceId();
        }
        return null;
    }
    
    public abstract ActivityClasses getActivityRouter();
    
    /**
     * 创建Activity的路由表，用户跳转逻辑
     * @param activity activity
     * @return SkipNavigator
     */
    public abstract SkipNavigator createActivityHelper(Activity activity);
    
    protected abstract void onPayStatusChanged();
    /**
     * Factory for the auth manager; it is called lazily the first time authentication is needed.
     */
    protected abstract BaseLoginPresenter createAuthManager();
    
    
    /**
     * 信息记录回调
     * @return PageInfoProvider
     */
    public abstract PageInfoProvider getTrackingConfig();
    
    
    /**
     * 注册系统广播监听
     */
    private void registerReceivers() {
        
        // Receivers are skipped in the async-launch, payment and EPG web view processes, so only
        // other processes react to these broadcasts.
        if (receiverRegistered){ return;}
        if (isAsyncLaunchProcess()){ return;}
        if (isPrisazoPayProcess()){ return;}
        if (isEpgWebviewProcess()){ return;}
    
        
        receiverRegistered = true;
    
        actionReceiver = new ActionReceiver();
        
        // A single ActionReceiver serves all four actions. Each registration passes the broadcast
        // permission, so only senders holding it are delivered.
        IntentFilter payFilter = new IntentFilter("payAction");
        IntentFilter loginFilter = new IntentFilter("loginAction");
        IntentFilter exitFilter = new IntentFilter("exitProgress");
        IntentFilter autoLoginFilter = new IntentFilter("destoryAndAuth");
        
        registerReceiver(actionReceiver, payFilter, PayConfig.BROADCAST_PERMISSION_DISC, null);
        registerReceiver(actionReceiver, loginFilter, PayConfig.BROADCAST_PERMISSION_DISC, null);
        registerReceiver(actionReceiver, exitFilter, PayConfig.BROADCAST_PERMISSION_DISC, null);
        registerReceiver(actionReceiver, autoLoginFilter, PayConfig.BROADCAST_PERMISSION_DISC, null);
        // The network receiver is registered without a permission, since connectivity broadcasts
        // come from the system.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    
    
    /**
     * 初始化记录日志的设备信息
     */
    private void initDeviceInfo() {
        // A fresh random UUID is created on every process start, so it identifies a single run
        // rather than the device.
        AppConfig.uuid = UUID.randomUUID().toString();
        AppConfig.androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        
        AppConfig.versionCode = (int) CommonUtils.getVersionCode(AppCommon.getInstance());
        AppConfig.versionName = CommonUtils.getVersionName(this);
    
        int overrideVersionCode = CommonUtils.getOverrideVersionCode(this);
        String overrideVersionName = CommonUtils.getOverrideVersionName(this);
        
        // A non-zero override code replaces the installed version code, e.g. installed 120 and
        // override 130 gives 130; an override of 0 keeps 120.
        if (overrideVersionCode != 0){
            if (overrideVersionCode != AppConfig.versionCode){
                AppConfig.versionCode = overrideVersionCode;
            }
    
            
        }
        
        // Likewise, a non-empty override name replaces the installed version name.
        if (!TextUtils.isEmpty(overrideVersionName)){
            if (!overrideVersionName.equals(AppConfig.versionName)){
                AppConfig.versionName = overrideVersionName;
            }
            
        }
        
        // The device model is stored in the middleware version field.
        ConstantValue.midwareVersion = Build.MODEL;
        
    
        ConstantValue.mac = DeviceUtils.getMac(this);
        // Must come after androidId and mac are set, since the serial fallback chain reads both.
        initDeviceSerial();
    }
    
    private void initScheduler() {
        // Errors that RxJava cannot deliver are swallowed by an empty consumer, so they do not
        // reach the thread's uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.internal.functions.Functions.emptyConsumer());
    }
    
    /**
     * 获取商品销售信息
     */
    private void fetchSalesInfo(){
        UbpDataSource ubpDataSource = new UbpDataSource();
        ubpDataSource.getProductSales(new DataCallback<ProductSalesInfoGetResponse>() {
            @Override
            public void onGetDataSuccess(ProductSalesInfoGetResponse response) {
                //设置最小价格
                BaseLoginPresenter.minSalesPrice = !TextUtils.isEmpty(response.getLowPrice())?response.getLowPrice():"";
                //设置最小销售额
                BaseLoginPresenter.min4Sale =  response.getLowSales();
    
    
                
            }
    
            @Override
            public void onFailed(String str) {
            
            }
        });
    }
  
    private void initAuth() {
        if (authManager == null) {
            this.authManager = createAuthManager();
        }
        // Starts the payment init and user lookup; this application is passed in, and since it
        // implements UserIdListener it is called back through onUserIdReady.
        authManager.initPayAndGetUserInfo(this);
    }

    /**
     * 获取日志数据
     * @return UniteLogRecorder
     */
    public UniteLogRecorder getLogHelper() {
        if (logHelper == null) {
            logHelper = new UniteLogRecorder(this);
        }
        return logHelper;
    }
    
    
    /**
     * 初始化此APP
     */
    protected void initApp() {
        // MMKV has to be initialised before any defaultMMKV call, so this step comes first.
        PlayerLog.info("AppCommon","mmkv root: "+ MMKV.initialize(this));
        initBase();
        initDeviceInfo();
        initScheduler();
        // Lifecycle tracking is registered before authentication starts, so activity events are
        // tracked from the start.
        registerLifecycle();
        MemberDelegate.getInstance().setContext(appInstance);
        initAuth();
        setWebViewSuffix(this);
        // Initialises the ad SDK with the app id and channel from AppConfig, so those values must
        // already be set, presumably by initBase.
        com.prisazo.ad.DRADSDK.initWith(this, new com.prisazo.ad.DRADSDK.InitBuild().setAppId(AppConfig.appId).setChannel(AppConfig.channel));
    }
  
    /**
     * 重新进行鉴权
     */
    public void refreshAuth() {
        
        if (PayLogManager.getInstance().getPayLog().orderType == 2) {
            //记录用户登录后鉴权开始时间
            PayLogManager.getInstance().getPayLog().userLoginAfterPayStartTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
        }else if(PayLogManager.getInstance().getPayLog().orderType == 1){
            //记录用户登录后鉴权开始时间
            PayLogManager.getInstance().getPayLog().userLoginAfterLoginStartTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
        }
        if (authManager == null) {
            this.authManager = createAuthManager();
        }
        // Clears any pending activity so the result does not trigger the video "playPay" event.
        pendingActivityName = null;
        authManager.getAuth(this::onLoginInit);
    }
    
    /**
     * 启动就绪
     * @return 是否启动就绪
     */
    public boolean isLaunchReady() {
        return launchReady;
    }
    
    /**
     * 标记启动就绪
     */
    protected void markLaunchReady() {
        this.launchReady = true;
    }
    
    @Override
    public void onCreate() {
        // Every process runs the steps up to the async-launch check. The crash handler and full
        // initialisation run only outside that process.
        super.onCreate();
        appInstance = this;
        LogUtils.info("AppCommon", "onCreate: 开始应用");
        instance = this;
        if (isAsyncLaunchProcess()) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        initApp();
    }
    
    @Override
    public void onLowMemory() {
        // Frees Glide's memory cache when the system is low on memory.
        com.bumptech.glide.Glide.get(this).clearMemory();
        super.onLowMemory();
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android 5.0 and later load multiple dex files natively, so MultiDex is installed only on
        // older versions and never in the async-launch process.
        if (!isAsyncLaunchProcess() && Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            MultiDex.install(this);
        }
    }
    
    
    /**
     * 初始化PayConfig
     */
    protected void initPayConfig(String userId,String provinceId) {
        ConstantValue.userId = userId;
        ConstantValue.provinceId = provinceId;
        if (!UserSession.isSpecialNode()){
            UserSession.getUserInfo().memberId = userId;
        }
        
        PayConfig.init(this, userId, AppConfig.sourceTag);
    }
    
    /**
     * 开始登陆认证
     * @param activityName
     */
    public void startAuth(String activityName) {
        if (PayLogManager.getInstance().getPayLog().orderType == 2) {
            //记录用户登录后鉴权开始时间
            PayLogManager.getInstance().getPayLog().userLoginAfterPayStartTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
        }else if(PayLogManager.getInstance().getPayLog().orderType == 1){
            //记录用户登录后鉴权开始时间
            PayLogManager.getInstance().getPayLog().userLoginAfterLoginStartTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
        }
        if (authManager == null) {
            this.authManager = createAuthManager();
        }
        pendingActivityName = activityName;
        authManager.getAuth(this::onLoginInit);
    }
    
    /**
     * 解除注册系统广播监听
     */
    @Override
    public void onBackground() {
        // A non-null actionReceiver means registration has happened at least once. Resetting the
        // flag lets the next onForeground register again.
        if (actionReceiver!=null){
            receiverRegistered = false;
            unregisterReceiver(actionReceiver);
            unregisterReceiver(networkReceiver);
        }
        
    }
    

    /**
     * android 9.0 需要
     * 作用：设置WebView数据目录文件夹名称后缀。设置后，各应用的数据目录将分隔开。
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void setWebViewSuffix(Context context) {
        // From Android 9 a WebView data directory cannot be shared between processes, so every
        // process except the default one gets its own directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            if (!"com.brivetor.liyuanhang_ott".equals(processName))//判断不等于默认进程名称
            {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 判断是否是启动异步启动进程
     * @return isAsyncLaunchProcess
     */
    private boolean isAsyncLaunchProcess() {
        // Process detection matches a substring of the process name; each call looks up the name
        // again and logs the result.
        String process = CommonUtils.getProcessName(this);
        boolean under = false;
        if (process != null && process.contains("lyh_async_launch")) {
            under = true;
        }
        
        LogUtils.info("AppCommon","isAsyncLaunchProcess: " + under);
        return under;
    }
    
    private boolean isPrisazoPayProcess() {
        String process = CommonUtils.getProcessName(this);
        boolean under = false;
        if (process != null && process.contains("prisazoPay")) {
            under = true;
        }
        
        LogUtils.info("AppCommon","isPrisazoPayProcess: " + under);
        return under;
    }
    /**
     * 判断是否是EPG网页进程
     * @return isEpgWebviewProcess
     */
    private boolean isEpgWebviewProcess() {
        String process = CommonUtils.getProcessName(this);
        boolean under = false;
        if (process != null && process.contains("epgWebviewActivity")) {
            under = true;
        }
        
        LogUtils.info("AppCommon","epgWebviewActivity: " + under);
        return under;
    }
    
    /**
     * 注册生命周期回调，用于记录日志使用
     */
    private void registerLifecycle() {
        if (isAsyncLaunchProcess()) {
            return;
        }
        
        // This application is passed as both context and foreground listener, so onForeground and
        // onBackground come from this tracker.
        ActivityTracker activityTracker =
                new ActivityTracker(this, this);
        activityTracker.setListener(getTrackingConfig());
        registerActivityLifecycleCallbacks(activityTracker);
    }

    /**
     * 鉴权完成回调
     */
    @Override
    public void onLoginInit(LoginInitResponse response) {
        if (response!=null){
            if (response.getCode() == ConstantCode.code_success){
                PayLogManager.getInstance().getPayLog().loginStartTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPayStatues("loginInit",UserSession.isLogin()));
            }
        }
        
      // The name is compared ignoring case and cleared first, so one startAuth call produces at
      // most one "playPay" event.
      if (!TextUtils.isEmpty(pendingActivityName) && pendingActivityName.equalsIgnoreCase("VideoActivity")) {
          pendingActivityName = null;
          org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPayStatues("playPay",UserSession.isLogin()));
        }
        //保存VIP状态
        MMKV.defaultMMKV().encode("isVip",UserSession.getUserInfo().isVIP());
        LogUtils.error("AppCommon","AppCommon authResult, isVip = "+ UserSession.getUserInfo().isVIP());
        sendLoginInitBroadcast();
    }
    
    @Override
    public void onForeground() {
        // Receivers are registered only while the app is in the foreground; onBackground removes
        // them.
        registerReceivers();
    }
    
    /**
     * 发送鉴权完毕的广播
     * 此广播设置对应权限接收
     */
    private void sendLoginInitBroadcast() {
        Intent intentLoginInit = new Intent("loginInit");
        intentLoginInit.putExtra("data", UserSession.isLogin());
        // Only receivers holding the broadcast permission get this broadcast; the "data" extra is
        // the login flag.
        sendBroadcast(intentLoginInit,PayConfig.BROADCAST_PERMISSION_DISC);
    }
    
    /**
     * Finds this process's name by matching the current pid against the running processes. Returns
     * null for a null context, a null list or no match.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        //获取当前运行的进程集合的管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        
        //获取所有正在运行进程的集合
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        if (list == null) return null;
        
        //遍历所有进程
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
    
        return null;
    }
    
    /**
     * Picks a device identifier by fallback. It keeps the configured device name unless it is
     * empty or "unknown", then tries the mac, then android_id, then the telephony device id, and
     * finally Build.SERIAL.
     */
    private void initDeviceSerial() {
        // 1.获取序列号
        String sn = AppConfig.deviceName;
        if (isUnknownValue(sn)) sn = ConstantValue.mac;  // 2.尝试获取mac地址
        if (TextUtils.isEmpty(sn)) sn = AppConfig.androidId; // 3.尝试获取android_id
        if (TextUtils.isEmpty(sn)) sn = getTelephonyDeviceId();// 4.尝试使用deviceId
        AppConfig.deviceName = TextUtils.isEmpty(sn) ? Build.SERIAL :sn;
    }
    
    private boolean isUnknownValue(String val) {
        return TextUtils.isEmpty(val) || "unknown".equals(val);
    }
    
    /**
     * 接收UserIdListener回调
     * @param userId
     * @param provinceId
     */
    @Override
    public void onUserIdReady(String userId, String provinceId) {
        //初始化鉴权信息
        initPayConfig(userId,provinceId);
        //获取商品销售信息
        fetchSalesInfo();
        refreshAuth();
        LogUtils.info("AppCommon","payInitResult: " + "userId = "+UserUtils.getUserId()
                + " ---------- " + "provinceId = "+ConstantValue.provinceId );
    }
    
    /**
     * Handles the four permission-guarded actions. The "data" extra carries the pay or login
     * result and defaults to false.
     */
    private class ActionReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final boolean onLoginData = intent.getBooleanExtra("data", false);
            
            LogUtils.info("AppCommon", "onReceive: " + action + " ,," + onLoginData);
            // Pay result: records the time and status, updates auth state, notifies subscribers,
            // then sets orderType to 2 so that refreshAuth stamps the after-pay start time.
            if ("payAction".equals(action)) {
                PayLogManager.getInstance().getPayLog().payTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
                PayLogManager.getInstance().getPayLog().payStatus = onLoginData;
                UserSession.setAuth(onLoginData);
                
                //支付状态变化
                onPayStatusChanged();
                
                //记录订单类型
                PayLogManager.getInstance().getPayLog().orderType = 2;
                
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPayStatues("pay",onLoginData));
                refreshAuth();
            } else if ("loginAction".equals(action)) {
                PayLogManager.getInstance().getPayLog().loginTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
                PayLogManager.getInstance().getPayLog().loginStatus = onLoginData;
                // A forced logout is published as "offLine" instead of "login".
                boolean forceLogout = intent.getBooleanExtra("forceLogoutData", false);
                if (forceLogout) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPayStatues("offLine",false));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPayStatues("login",onLoginData));
                }
                // A successful login runs pending jobs. The "login_2_buy" and "login_2_get_coupon"
                // MMKV values are each used once and then reset, so they act only on the next
                // login. Any other result logs the session out.
                if (onLoginData && UserSession.isLogin()) {
                    //上报记录
                    MergeManager.getInstance().mergeData(AppCommon.this);
                    //设置id
                    UserSession.jumpToLogin(AppCommon.this);
                    // 判读跳转到充值页面spKey
                    if (MMKV.defaultMMKV().getBoolean("login_2_buy", false)) {
                        MemberDelegate.open2BuyWeb(context, ConstantValue.project,2,null,UserSession.getMemberId());
                        MMKV.defaultMMKV().encode("login_2_buy", false);
                    }
                    // 判读领券页面spKey
                    String targetCouponUrl = MMKV.defaultMMKV().getString("login_2_get_coupon", "");
                    if (!TextUtils.isEmpty(targetCouponUrl)) {
                        new SkipNavigator(context).openCoupon(targetCouponUrl);
                        MMKV.defaultMMKV().encode("login_2_get_coupon", "");
                    }
                    
                } else {
                    UserSession.logout(context);
                }
                //记录订单类型
                PayLogManager.getInstance().getPayLog().orderType = 1;
                refreshAuth();
            } else if ("exitProgress".equalsIgnoreCase(action)) {
                PayLogManager.getInstance().getPayLog().exitTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
                LogUtils.debug("AppCommon","Broadcast==>：exitProgress " + Process.myPid());
                try {
                    // Stops background processes of this package and then ends the current one;
                    // errors are only logged.
                    ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    LogUtils.debug("AppCommon","Trying to kill app " + getPackageName());
                    activityMgr.killBackgroundProcesses(getPackageName());
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                } catch (Exception e) {
                    LogUtils.errorWithStack("exit error:", e);
                }
            } else if ("destoryAndAuth".equalsIgnoreCase(action)) {
                //不是VIP登录状态时重新鉴权
                if (!UserSession.isVipLogin()) {
                    //记录订单类型
                    PayLogManager.getInstance().getPayLog().orderType = 3;
                    refreshAuth();
                }
            }
        }
    }

}

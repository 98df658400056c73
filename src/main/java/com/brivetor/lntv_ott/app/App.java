/*
 * Android application class that sets up the shared base for this TV build. It works out the
 * channel and source tag, and plugs in the login/pay presenter, activity router, navigator and
 * page tracker. It also wires the third-party payment callbacks. onCreate records the launch time
 * before the base onCreate runs, then installs the play URL provider. initApp starts the city
 * lookup, creates the host and app config objects, runs the base initApp, then registers the
 * payment delegates. State shared with the rest of the program lives in the static AppConfig and
 * ConstantValue fields, and payment errors become click-log records.
 */
package com.brivetor.lntv_ott.app;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common._base.universal.UniteLogRecorder;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.application.ActivityClasses;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.bean.vo.CityBean;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.helper2.PageInfoProvider;
import com.brivetor.lib_common.helper2.PageTracker;
import com.brivetor.lib_common.login.impl.BaseLoginPresenter;
import com.brivetor.lib_common.play.PlayUrlHelperApp;
import com.brivetor.lib_member.delegate.OttPayDelegate;
import com.brivetor.lib_member.utils.MemberUtil;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.lntv_ott.config.HostConfig;
import com.brivetor.lntv_ott.helper.ActivityClassApp;
import com.brivetor.lntv_ott.helper.PayHelperApp;
import com.brivetor.lntv_ott.helper.ThirdPayDelegate;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.EncryptUtils;
import app.util.LogUtils;
import app.util.UiUtils;

/**
 * Supplies the factory and hook methods that AppCommon calls; the instance fields below are
 * per-process state.
 */
public class App  extends AppCommon {
    /**
     * Built on the first getTrackingConfig call and reused afterwards, so every caller gets the
     * same tracker.
     */
    private PageTracker cachedHelper;
    /**
     * Generated once per App instance; every payment-error log record carries this same UUID as
     * its page UUID.
     */
    private final String pageUuid = UUID.randomUUID().toString();
    /**
     * Wall-clock milliseconds set in onCreate; it reads 0 until onCreate has run.
     */
    public static long launchTime=0;
    @Override
    protected void initBase() {
        String temp = MemberUtil.getChannelName(this);
        // The channel is stored globally first because both the source tag and the access id below
        // are derived from it.
        AppConfig.channel=temp;
        if (!TextUtils.isEmpty(AppConfig.channel)){

            // A non-empty channel is looked up by name through ProjectItemValue.valueOf; for
            // example, a channel spelled like the xiaomi constant gives
            // ProjectItemValue.xiaomi.item as the source tag.
            AppConfig.sourceTag=(AppConfig.channel.isEmpty()  ? ProjectItemValue.UNKNOWN : ProjectItemValue.valueOf(AppConfig.channel)).item;
        }else {
            // With no channel, the app suffix from UiUtils selects the constant instead.
            AppConfig.sourceTag=ProjectItemValue.valueOf(UiUtils.getAppSuffix(this)).item;
        }

        // These comparisons ignore case. The first matching branch sets ConstantValue.accessId,
        // and a channel that matches none leaves it unchanged.
        if (ProjectItemValue.dalsaria.channel.equalsIgnoreCase( AppConfig.channel)){
            ConstantValue.accessId="";
        } else if (ProjectItemValue.xiaomi.channel.equalsIgnoreCase( AppConfig.channel)){
            ConstantValue.accessId="";
        } else if (ProjectItemValue.fengxing.channel.equalsIgnoreCase(AppConfig.channel )){
            ConstantValue.accessId="";
        } else if (ProjectItemValue.jimi.channel.equalsIgnoreCase(AppConfig.channel )){
            ConstantValue.accessId="";
        }else if (ProjectItemValue.kukai.channel.equalsIgnoreCase(AppConfig.channel )){
            ConstantValue.accessId="";
        }
        // Logs the resolved channel and access id together, so the log shows which branch applied.
        LogUtils.error("App", ""+AppConfig.channel+""+ConstantValue.accessId);
        if (ProjectItemValue.dalsaria.channel.equalsIgnoreCase( AppConfig.channel)){

        } else if (ProjectItemValue.xiaomi.channel.equalsIgnoreCase( AppConfig.channel)){

        }
    }

    @Override
    public SkipNavigator createActivityHelper(Activity activity) {
        // Each call builds a new navigator bound to the given activity; nothing is cached.
        return  new SkipNavigator(activity);
    }

    @Override
    public void onCreate() {
        EncryptUtils.randomInRange(0,1000);
        // Captured before super.onCreate, so the timestamp comes before any start-up work done by
        // the base class.
        launchTime=System.currentTimeMillis();
        super.onCreate();
        // Installed only after the base onCreate has returned.
        BasePlayFragment.setUrlProvider(new PlayUrlHelperApp());
    }

    @Override
    protected BaseLoginPresenter createAuthManager() {
        // PayHelperApp acts as the login presenter the base application works with.
        return new PayHelperApp();
    }

    @Override
    protected void initApp() {
        // Starts the city request before base initialisation; it returns at once unless the
        // session is a special node.
        getCityDeviceId();
        // Both config objects are built only for what their constructors do; the instances are not
        // kept.
        new HostConfig();
        new com.brivetor.lntv_ott.config.AppConfig();
        super.initApp();
        // Payment delegates are registered only after the base initApp has finished.
        registerReceivers();

        // Only these four source tags call markLaunchReady here.
        if (ProjectItemValue.kukai.item.equals(AppConfig.sourceTag) || ProjectItemValue.leiniao.item.equals(AppConfig.sourceTag) || ProjectItemValue.leiniao_lm.item.equals(AppConfig.sourceTag) || ProjectItemValue.xiaomi.item.equals(AppConfig.sourceTag)){
            markLaunchReady();
        }
        // Set after super.initApp, so code run inside the base initialisation still sees the
        // earlier value.
        AppConfig.debugMode=true;
    }

    @Override
    public ActivityClasses getActivityRouter() {
        return new ActivityClassApp();
    }

    @Override
    public PageInfoProvider getTrackingConfig() {
        // Lazy creation: the first call builds the tracker and later calls return the same object.
        if (cachedHelper == null) {
            cachedHelper = new PageTracker();
        }
        return cachedHelper;
    }

    /**
     * Registers this context's pay ways first, then the third-party init hook, then an error
     * callback that turns each non-empty payment error into a click-log record; finally it stores
     * a true flag in the default MMKV store.
     */
    private void registerReceivers() {
        //初始化所有第三方支付相关的代理
        OttPayDelegate.getInstance().registerPayWay(ThirdPayDelegate.getPayWay(this));
        //注册第三方支付初始化代理
        OttPayDelegate.getInstance().loadThirdPayInit(this);
        //注册第三方支付代理
        OttPayDelegate.getInstance().setPayInterface(error -> {
            // A null or empty error produces no log record.
            if (!TextUtils.isEmpty(error)){
                // The record has blank page fields, the app-wide page UUID and the current time in
                // milliseconds.
                PageOnclickRecordBean pageRecordBean = new PageOnclickRecordBean();

                pageRecordBean.setFragment("");
                pageRecordBean.setPage("");
                pageRecordBean.setPageName("");
                pageRecordBean.setPageUUID(pageUuid);
                pageRecordBean.setRecordVersionCode("");
                pageRecordBean.setTime(System.currentTimeMillis());

                // Both names start empty. The first branch whose substring test matches sets them,
                // and the later branches are skipped.
                String buttonName = "";
                String buttonByName = "";
                if (error.contains("")) {
                    buttonName = "";
                } else if (error.contains("")) {
                    buttonByName = "";
                    buttonName = "";
                } else if (error.contains("")) {
                    buttonByName = "";
                    buttonName = "";
                } else if (error.contains("")) {
                    buttonByName = "";
                    buttonName = "";
                } else {
                    buttonByName = "";
                }
                pageRecordBean.setButtonName(buttonName);
                pageRecordBean.setButtonByName(buttonByName);
                // The recorder is created on the first logged error and reused afterwards; it uses
                // the application context, not an activity.
                if (recordHelper == null) {
                    recordHelper = new UniteLogRecorder(getApplicationContext());
                }
                recordHelper.sendClickLog(pageRecordBean);
            }
        });
        MMKV.defaultMMKV().encode("", true);

    }

    /**
     * Null until the payment error callback first logs a non-empty error.
     */
    private UniteLogRecorder recordHelper;

    @Override
    protected void onPayStatusChanged() {
        try {
            Activity main = ActivityStack.getInstance().getActivity("");
            LogUtils.debug("", "" + main);
            if (main != null && !main.isFinishing()) {
                main.finish();
            }

            Activity personCenter = ActivityStack.getInstance().getActivity("");
            LogUtils.debug("", "" + personCenter);
            if (personCenter != null && !personCenter.isFinishing()) {
                personCenter.finish();
            }

            Activity vip = ActivityStack.getInstance().getActivity("");
            LogUtils.debug("", "" + vip);
            if (vip != null && !vip.isFinishing()) {
                vip.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On special nodes only: clears the city fields, then requests city data asynchronously. On
     * success it fills the fields and saves the result as JSON in MMKV.
     */
    private void getCityDeviceId(){
        if (!UserSession.isSpecialNode())return;
        // These stay blank until a successful response fills them.
        ConstantValue.cname="";
        ConstantValue.cid="";
        ConstantValue.cip="";
        ApiClient.request(this, "", new ResponseCallback<CityBean>(CityBean.class) {
            @Override
            public void onSuccess(CityBean result) {
                // A null result leaves the blank values in place.
                if (result != null) {
                    ConstantValue.cid=result.cid;
                    ConstantValue.cip=result.cip;
                    ConstantValue.cname=result.cname;
                    MMKV.defaultMMKV().encode("", new Gson().toJson(result));
                }
            }

            @Override
            public void onResponse(String response, int flag) {
                // Trims the raw text before handing it to the base parser. An empty response, or
                // one without the marker, is dropped without calling super.onResponse, and any
                // exception is routed to onError.
                try {
                    if (!TextUtils.isEmpty(response) && response.contains("")) {
                        // cut the response down to the marked part before parsing
                        int start = response.indexOf("");
                        // The +1 brings the end marker's first character into the substring; for
                        // example, a marker found at index 9 gives end 10, so characters up to
                        // index 9 are kept.
                        int end = response.indexOf("") + 1;
                        // When the bounds do not fit, no cut is made and the whole response goes
                        // to the parser unchanged.
                        if (response.length() >= start && response.length() > end) {
                            response = response.substring(start, end);
                        }
                        super.onResponse(response, flag);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

}

/*
 * Entry screen that reads launch parameters and then either routes straight to a requested screen
 * or shows the normal splash. Parameters come from the intent's URI query, or from string extras
 * when there is no URI. onCreate runs onIdle to parse them and set isJump, then readIntentExtras
 * to bind views and adjust the layout, then picks a short delay or starts the init-page request.
 * In exitToHome, an override of the base class, isJump decides between opening home and
 * dispatching through proceedWhenReady, which maps the action string to a destination. The parsed
 * backmain result is kept both in ActivityNames.debugMode and in the MMKV key backmain.
 */
package com.brivetor.lntv_ott.act;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dr.iptv.msg.res.page.InitPageResponse;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.presenter2.InitPagePresenter;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.activity.BaseSplashActivity;
import com.brivetor.lib_common.ui.activity.CDKEYActivity;
import com.brivetor.lib_common.ui.activity.GetCouponActivity;
import com.brivetor.lib_common.ui.activity.MyCouponActivity;
import com.brivetor.lib_common.ui.activity.names.ActivityNames;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.OttChannel;
import com.brivetor.lib_member.utils.MemberUtil;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.lntv_ott.R;
import com.brivetor.lntv_ott.app.App;
import com.brivetor.lntv_ott.helper.PayTypeHelper;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import app.util.LogUtils;

public class SplashActivity extends BaseSplashActivity {
    /**
     * Destination key checked in proceedWhenReady; any non-null value, even an empty one, makes
     * the launch a jump.
     */
    private String action;// 启动Activity
    private String type;// 展示类型
    private String value;// 展示id
    /**
     * Starts as 0 but is overwritten by the raw parameter, which is null when the URI query or the
     * extras lack it; proceedWhenReady treats null and empty alike.
     */
    private String resType = "0";// 元素类型

    /**
     * Launch URI; when it is non-null its query parameters are used and the extras are not read at
     * all.
     */
    private Uri intentData;

    /**
     * True only when the backmain parameter equals true ignoring case, e.g. TRUE gives true and
     * yes gives false.
     */
    private boolean backMain = false;
    private String accessId;

    /**
     * Created only for the dalsaria channel in finishIfDuplicateLaunch, and released in onDestroy.
     */
    private SplashActivity.MessageCallback callback;
    private Handler handler2;


    /**
     * For the dalsaria channel only, this lengthens the splash delay to 1500 ms, sets up handler2
     * and overlays a right-aligned watermark image on the container; other channels are left
     * untouched. If the container view is missing, the handler is still created but no watermark
     * is added.
     */
    private void finishIfDuplicateLaunch() {
        if (MemberUtil.getChanel(this) == OttChannel.dalsaria) {
            splashDelay = 1500;
            callback = new SplashActivity.MessageCallback();
            handler2 = new Handler(callback);
            RelativeLayout container = findViewById(R.id.lightFragmentInflater);
            if (container == null)
                return;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_boot_pic_watermark);
            Resources resources = getResources();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.w_126), (int) resources.getDimension(R.dimen.h_100));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The same horizontal dimension is used for both the top and right margins, so the
            // image sits equally inset from those two edges.
            int margin = ((int) resources.getDimension(R.dimen.w_37));
            params.setMargins(0, margin, margin, (int) resources.getDimension(R.dimen.h_116));
            imageView.setLayoutParams(params);
            container.addView(imageView);
        }
    }


    /**
     * 启动页-准备处理Intent中的数据
     */
    private void onIdle() {
        // Clears three persisted flags on every launch before the intent is checked, so none of
        // them keeps a true value from an earlier launch, even when the intent is null and the
        // method returns early.
        MMKV.defaultMMKV().encode("backmain", false);
        MMKV.defaultMMKV().encode("epgRun", false);
        MMKV.defaultMMKV().encode("albumArtist", false);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intentData = intent.getData();
        String backmain = null;
        try {
            if (intentData != null) {
                PlayerLog.log(TAG, "data != null");
                action = intentData.getQueryParameter("action");
                type = intentData.getQueryParameter("type");
                value = intentData.getQueryParameter("value");
                resType = intentData.getQueryParameter("resType");

                backmain = intentData.getQueryParameter("backmain");
                // An empty or missing backmain leaves backMain false; the raw string is kept so
                // the accessId rule below can tell an absent value from false.
                if (!TextUtils.isEmpty(backmain)) {
                    try {
                        backMain = Boolean.parseBoolean(backmain);
                    } catch (Exception e) {
                        LogUtils.error("getStringExtra backmain==>" , e.toString());
                    }
                }
                accessId = intentData.getQueryParameter("accessId");
            } else if (intent.getExtras() != null) {
                PlayerLog.log(TAG, "intent.getExtras() != null");
                action = intent.getStringExtra("action");
                type = intent.getStringExtra("type");
                value = intent.getStringExtra("value");
                resType = intent.getStringExtra("resType");

                backmain = intent.getStringExtra("backmain");
                if (!TextUtils.isEmpty(backmain)) {
                    try {
                        backMain = Boolean.parseBoolean(backmain);
                    } catch (Exception e) {
                        LogUtils.error("getStringExtra backmain==>" , "Exception = "+e);
                    }
                }
                accessId = intent.getStringExtra("accessId");
            }

            // With an accessId and no backmain parameter the flag defaults to true; in every other
            // case it copies backMain. Example: accessId=7 with no backmain gives true,
            // accessId=7&backmain=false gives false, and no accessId with no backmain gives false.
            if (!TextUtils.isEmpty(accessId)) {
                if (!TextUtils.isEmpty(backmain)) {
                    ActivityNames.debugMode = backMain;

                } else {
                    ActivityNames.debugMode = true;
                }
            } else {
                ActivityNames.debugMode = backMain;
            }
            // Persisted under the backmain key, replacing the false written at the start of this
            // method.
            MMKV.defaultMMKV().encode("backmain", ActivityNames.debugMode);

            boolean isAvailable = false;
            // Type matching is case-sensitive apart from the two spellings of android; for example
            // PAGE does not match.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "android":
                    case "Android":
                    case "page":
                        isAvailable = true;
                        break;
                }
            }

            // A non-null action or a non-empty accessId marks the launch as a jump. A jump hides
            // the splash views and is routed through proceedWhenReady in exitToHome.
            if (action != null || !TextUtils.isEmpty(accessId)) {
                isJump = true;
            }

            // The home-return keys are written only when the type matched, value is order in any
            // case, and the flag set above is true.
            if (isAvailable && value != null && value.equalsIgnoreCase("order") && ActivityNames.debugMode) {
                MMKV.defaultMMKV().encode("DR_AD_backHome", true);
                MMKV.defaultMMKV().encode("DR_AD_HOME_NAME", "com.brivetor.lib_common.ui.activity.MainActivity");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (intentData != null) {
            LogUtils.error(TAG, " getIntentInfo, data = " + intentData.toString() + ",  " + new Gson().toJson(intentData));
        }
        LogUtils.error(TAG, " ConstantCommon.accessId = " + ConstantValue.accessId + " accessId = " + accessId + ", action = " + action + ", type = " + type + ", value = " + value + ", backmain = " + ActivityNames.debugMode);
    }


    private ImageView splashImage;
    private TextView hintText;
    private TextView skipText;

    /**
     * 启动页布局加载
     */
    private void readIntentExtras() {
        // Binds the splash views. For a jump launch it hides the version, loading and protocol
        // views and uses the main background; other launches get the channel-specific setup
        // instead. It reads isJump, so it must run after onIdle, and the pay type is stored in
        // every case.
        splashImage = findViewById(R.id.splashImageView);
        hintText = findViewById(R.id.hintText);
        skipText = findViewById(R.id.skipView);
        if (isJump) {
            versionView.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
            rootLayout.setBackgroundResource(R.drawable.new_main_bg);
        } else {// 非第三方启动
            finishIfDuplicateLaunch();
            ProjectItemValue.dalsaria.item.equalsIgnoreCase(AppConfig.sourceTag);
        }
        PayConfig.setPayType(PayTypeHelper.getPayType(this));
    }


    /**
     * 准备完毕 进入内容页面逻辑
     */
    private boolean proceedWhenReady() {
        // Maps the action string to one destination and returns true when a branch handled it. A
        // null or unrecognised action returns false, so exitToHome opens home instead. Exceptions
        // thrown here, such as a non-numeric resType in the Activity branch, are caught by
        // exitToHome, which also falls back to home.
        LogUtils.error(TAG, "openAct: data = " + intentData + ", action = " + action + ", type = " + type + ", value = " + value + ", resType =" + resType + ", backmain = " + backMain);
        if (action != null && action.equals("VideoActivity")) {
            // A missing type, or the literal text null, falls back to the default play type.
            if (TextUtils.isEmpty(type) || "null".equalsIgnoreCase(type)) {
                type = PlayType.DEFAULT_TYPE;
            }
            int resTypeInt = 0;
            // An unparseable resType keeps 0: resType=abc plays with 0, while resType=2 plays with
            // 2.
            if (!TextUtils.isEmpty(resType)) {
                try {
                    resTypeInt = Integer.parseInt(resType == null ? "0" : resType);
                } catch (Exception e) {
                    LogUtils.errorWithStack("==>", e);
                }
            }
            baseCommon.playVideo(type, value, resTypeInt, 0, 0);
            return true;
        } else if (action != null && action.equals("AlbumDetailActivity")) {
            AlbumDetailsActivity.start(context,value);
            return true;
        } else if (action != null && action.equals("SearchActivity")) {
            baseCommon.openSearch();
            return true;
        } else if (action != null && action.equals("OperaListActivity")) {
            baseCommon.openOperaListWithTag(value);
            return true;
        } else if (action != null && action.equals(ActivityNames.tagListActivityName)) {
            baseCommon.openTagList(value);
            return true;
        } else if (action != null && action.equals(ActivityNames.cdkeyActivityName)) {
            baseCommon.openActivity(CDKEYActivity.class);
            return true;
        } else if (action != null && action.equals(ActivityNames.tagListPlayActivityName)) {
            baseCommon.openTagListPlay(value);
            return true;
        } else if (action != null && action.equals(ActivityNames.myCouponActivityName)) {
            baseCommon.openActivity(MyCouponActivity.class);
            return true;
        } else if (action != null && action.equals(ActivityNames.getCouponActivityName)) {
            baseCommon.openActivity(GetCouponActivity.class);
            return true;
        } else if (action != null && action.equals("FamousActivity")) {
            return true;
        } else if (action != null && action.equals("ArtistActivity")) {
            // ArtistActivity, BuyActivity and LoginActivity reuse the generic jump with art or
            // link targets; the Buy and Login branches ignore value.
            baseCommon.jump("art", value, 0);
            return true;
        } else if (action != null && action.equals("BuyActivity")) {
            baseCommon.jump("link", "buy", 0);
            return true;
        } else if (action != null && action.equals("LoginActivity")) {
            baseCommon.jump("link", "login", 0);
            return true;
        } else if (action != null && action.equals("theme")) {
            EPGWebviewActivity.start(this, value, true);
            LogUtils.error("jc", "theme_activity_name");
            return true;
        } else if (action != null && action.equals("Activity")) {
            // An empty resType defaults to 1 here, unlike the VideoActivity branch, which defaults
            // to 0. A non-numeric value throws, and the caller then falls back to home.
            if (TextUtils.isEmpty(resType)) {
                resType = "1";
            }
            baseCommon.jump(type, value, Integer.parseInt(resType));
            return true;
        }
        return false;
    }


    /**
     * A normal launch opens home and finishes, unless keyWaiting is set, in which case message 101
     * is posted again 500 ms later instead. A jump launch dispatches through proceedWhenReady. It
     * opens home with a null code if nothing matched or an exception was thrown, and it finishes
     * in every case.
     */
    @Override
    public void exitToHome() {
        if (!isJump) {
            if (keyWaiting) {
                handler.removeMessages(101);
                handler.sendEmptyMessageDelayed(101, 500);
            } else {
                baseCommon.openHomeActivity();
                finish();
            }
        } else {
            try {
                if (!proceedWhenReady()) {
                    baseCommon.openHomeWithCode((String) null);
                }
            } catch (Exception e) {
                LogUtils.errorWithStack("openThird", e);
                baseCommon.openHomeWithCode((String) null);
            }
            finish();
        }

    }

    /**
     * Jump launches use the main background so that it matches what readIntentExtras sets on
     * rootLayout.
     */
    @Override
    protected int getBackgroundRes() {
        if (isJump) {
            return R.drawable.new_main_bg;
        }
        return super.getBackgroundRes();
    }


    /**
     * While true, DPAD_RIGHT skips the splash image, and exitToHome postpones opening home.
     */
    private boolean keyWaiting;

    /**
     * Key-up events return false here and never reach the base handler. On key-down while
     * keyWaiting, DPAD_RIGHT clears the wait, hides the image and both texts, and posts message
     * 101 again after 500 ms. Every other key-down goes to the base class.
     */
    @Override
    public boolean myDispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyWaiting) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                keyWaiting = false;
                splashImage.setVisibility(View.GONE);
                skipText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                handler.removeMessages(101);
                handler.sendEmptyMessageDelayed(101, 500);
                return false;
            }
        }
        return super.myDispatchKeyEvent(event);

    }

    /**
     * onIdle runs before super.onCreate so that isJump and the parsed fields are set before the
     * base setup. readIntentExtras runs after it because it looks up views. A direct action
     * without an accessId shortens the delay to 100 ms and skips the init-page request. With no
     * action and no accessId, or with any accessId, the init page is requested, and a non-empty
     * accessId is first stored globally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onIdle();
        super.onCreate(savedInstanceState);
        readIntentExtras();
        Log.e("jc" , "lanchTime"+(System.currentTimeMillis() - App.launchTime));
        if (action != null && TextUtils.isEmpty(accessId)) { // 其他应用跳转到子页面，不需要等接口返回，直接可以跳转
            splashDelay = 100;
        } else if (action == null && TextUtils.isEmpty(accessId)) {
            initViews();
        } else if (!TextUtils.isEmpty(accessId)) {
            ConstantValue.accessId = accessId;
            initViews();
        }

        pageOnclickRecord(PageRecordConstant.Companion.getSearchClear(), 0);
    }

    /**
     * Drops pending handler2 messages so that none run after destruction; this is skipped for
     * channels that never created handler2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            callback = null;
            handler2 = null;
        }
    }

    /**
     * 加载初始化页面
     */
    private void initViews() {
        // Requests the init page asynchronously. If the response has an element, the splash jumps
        // to it, clears pending handler work and finishes 3 seconds later. Without an element,
        // only accessId launches open home and finish; other launches are not changed here.
        InitPagePresenter initPagePresenter = new InitPagePresenter();
        initPagePresenter.requestInitPage(new InitPagePresenter.InitPageCallback() {
            @Override
            public void onInitPageLoaded(InitPageResponse pageResponse) {

                if (pageResponse != null) {
                    LogUtils.error(TAG, " getInitPage, pageResponse= " + new Gson().toJson(pageResponse));
                }
                if (pageResponse != null && pageResponse.getElement() != null) {
                    // Without an accessId the flag is forced to true and persisted before the
                    // jump, overriding what onIdle stored.
                    if (TextUtils.isEmpty(accessId)) {
                        ActivityNames.debugMode = true;
                        MMKV.defaultMMKV().encode("backmain", ActivityNames.debugMode);
                    }
                    baseCommon.jumpToElement(pageResponse.getElement());
                    if (null != handler) {
                        // Removing every callback and message also cancels a pending message 101
                        // posted by exitToHome.
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.postDelayed(() -> finish(),3000);
                } else {
                    if (!TextUtils.isEmpty(accessId)) {
                        baseCommon.openHomeActivity();
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Records the latest message code in adShown: code 1 sets it true, and any other code sets it
     * false.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adShown = true;
                    break;
                case 2:
                    adShown = false;
                    break;
                case -1:
                    adShown = false;
                    break;
                default:
                    adShown = false;
                    break;
            }
            return true;
        }
    }
}

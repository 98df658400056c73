/*
 * Runs an abstract splash screen that chooses between three paths: a user-protocol consent step, a
 * permission request, or a direct hand-off for launches from a link carrying an "action" query
 * parameter. Every path ends in polling through SplashHandler. proceedWhenReady reschedules itself
 * every 500 ms until splashDelay has passed since startTime and no splash ad is showing, then
 * opens home. Without a network it shows a toast and exits the app after 3 seconds. The ad
 * presenter's listener, init and the handler share adShown, startTime and isJump, and init runs at
 * most once.
 */
package com.brivetor.lib_common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;
import com.prisazo.ad.presenter.SplashAdPresenter;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.helper2.PermissionCallback;
import com.brivetor.lib_common.helper2.PermissionRequester;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.widget.dialog.BaseDialogFragment;
import com.brivetor.lib_common.widget.dialog.NiceDialogFragment;
import com.brivetor.lib_common.widget.dialog.ViewHolder2;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.util.LogUtils;
import app.util.LogUtils2;
import app.util.NetworkUtils;

import com.brivetor.library_player.utils.PlayerLog;

public abstract class BaseSplashActivity extends BaseActivity implements PermissionCallback, View.OnClickListener {

    private long startTime;
    /**
     * Minimum display time in milliseconds, measured from startTime.
     */
    protected int splashDelay = 1000 * 1;

    private PermissionRequester permissionHelper;
    public RelativeLayout rootLayout;
    protected LinearLayout loadLayout;  //加载进度

    protected boolean isJump = false;                             //用来控制是不是外部跳转进来的。
    protected boolean adShown = false;
    private SplashAdPresenter adPresenter;
    /** The splash ad's space at the ad server, which the ad SDK asks as its spaceCode. */
    private static final String SPLASH_AD_SPACE = "ad_start";

    /**
     * Set to null by clearHandler in onDestroy.
     */
    protected Handler handler = new SplashHandler(this);
    protected TextView versionView;
    protected LinearLayout protocolLayout;             //用户协议

    private CheckBox protocolCheckBox;
    private TextView confirmButton;

    @Override
    protected int getBackgroundRes() {
        return R.drawable.img_bg_splash_new;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The requester gets first claim on the result; only results it does not handle reach
        // super.
        if (permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检测是否需要跳过当前页面
     */
    private void finishIfDuplicateLaunch() {
        // Finishes this copy when it is not the task root yet was started by a launcher MAIN
        // intent.
        if (!isTaskRoot()) {
            Intent intent = getIntent();

            String action = intent.getAction();
            boolean canFinish = action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action)
                    && action.equals(Intent.ACTION_MAIN);

            if (canFinish) {
                finish();
            }
        }
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        intent.getBooleanExtra("Key_IsOpenHomeAct", true);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_activity_splash);
        versionView = (TextView) findViewById(R.id.text_view_version);
        loadLayout = (LinearLayout) findViewById(R.id.ll_show_load);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        FrameLayout adParent = (FrameLayout) findViewById(R.id.fl_ad);

        findViewById(R.id.tv_user_protol).setOnClickListener(this);
        findViewById(R.id.tv_private_protocol).setOnClickListener(this);
        findViewById(R.id.tv_private_protocol).setOnClickListener(this);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_user_protocol);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);

        // The splash ad holds the way home (adShown) from its load until it closes or fails.
        adPresenter = new SplashAdPresenter(this);
        adPresenter.setAdListener(new SplashAdListenerImpl() {
            @Override
            public void onAdLoad(AdInfo adInfo) {
                adShown = true;
                adPresenter.showSplashAd(adParent);
            }

            @Override
            public void onNoAd(AdNoInfo adNoInfo) {
                adShown = false;
            }

            @Override
            public void onAdClose(AdInfo adInfo) {
                adShown = false;
            }
        });
        // The ad load starts at once, in parallel with the protocol or permission step.
        adPresenter.loadSplashAd(SPLASH_AD_SPACE);

        // Gives e.g. "V 1.2 (abc)" for version name 1.2 and source tag abc.
        versionView.setText("V " + AppConfig.versionName + " (" + AppConfig.sourceTag + ")");
        rootLayout.setBackground(getResources().getDrawable(R.drawable.shape_app_bg));
    }

    /**
     * With startTime 10000 and splashDelay 1000, calls at 10300 and 10800 each reschedule after
     * 500 ms, and the call at 11300 opens home if no ad is showing. On the link path init is never
     * called, so startTime is 0, the elapsed time is huge, and only adShown holds the poll back.
     */
    private void proceedWhenReady() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (System.currentTimeMillis() - startTime >= splashDelay && !adShown) {                                  //超过最短显示时间且未展示广告时才进入首页
                handler.removeCallbacksAndMessages(null);
                exitToHome();
            } else {
                // Removing first keeps a single pending poll even when several paths trigger one.
                handler.removeMessages(_Msg_Recline);
                handler.sendEmptyMessageDelayed(_Msg_Recline, 500);
            }
        } else {//没有网络的情况
            LogUtils2.showToast(context, context.getString(R.string.no_network_tip));
            // A fresh Handler is used here, so clearHandler does not cancel the exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.getInstance().exitApp();
                }
            }, 3000);
        }
    }

    private void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Protected and not final, so subclasses may replace the hand-off to home.
     */
    protected void exitToHome() {
        baseCommon.openHomeActivity();
        finish();
    }

    /**
     * Writes the default only when "main_model" is missing or empty, keeping any earlier choice.
     */
    private void initDefaultModel() {
        MMKV mmkv = MMKV.defaultMMKV();
        String main_model = mmkv.getString("main_model", "");
        if (TextUtils.isEmpty(main_model)) {
            mmkv.encode("main_model", "model_old_man");
        }
    }

    @Override
    protected void init() {
        // onGranted and onDenied both call init, and the confirm button can request permissions
        // again, so a nonzero startTime makes later calls return.
        if (startTime != 0) {
            return;
        }
        startTime = System.currentTimeMillis();
        readIntentExtras();
        // When consent is not needed, the protocol block is hidden and the loading view appears
        // after 200 ms. The poll starts at once in every case.
        if (!AppConfig.needAgreeProtocol()) {
            protocolLayout.setVisibility(View.GONE);
            HandlerUtils.sendDelayedMessage(handler, _Msg_ShowLoad, 200);
        }

        HandlerUtils.sendEmpty(handler, _Msg_Recline);
    }

    /**
     * Message codes that SplashHandler dispatches; _Msg_Recline and _Msg_Proceed both lead to
     * proceedWhenReady.
     */
    private static final int _Msg_ShowLoad = 104;

    private static final int _Msg_Idle = 107;
    private static final int _Msg_Recline = 101;
    private static final int _Msg_DelayNext = 106;
    private static final int _Msg_Proceed = 108;


    @Override
    public void onGranted() {
        init();
    }

    /**
     * A denial continues exactly like a grant, so the splash never stops on permissions.
     */
    @Override
    public void onDenied() {
        init();
    }

    @Override
    public String[] getPermissions() {
        // Both branches return a zero-length array.
        if (ProjectItemValue.dalsaria.item.equalsIgnoreCase(AppConfig.sourceTag)) {
            return new String[0];
        }
        return new String[]{};
    }

    @Override
    public int getRequestCode() {
        return 10000;
    }


    /**
     * 展示Loading
     */
    private void showLoad() {
        LogUtils.info(TAG, "showLoad: ");

        // Link launches keep the loading view hidden.
        if (isJump) {
            loadLayout.setVisibility(View.GONE);
        } else {
            loadLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 用户协议
     */

    private void showProtocol() {
        LogUtils.info(TAG, "showProtocol: ");

        if (isJump) {
            protocolLayout.setVisibility(View.GONE);
        } else {
            protocolLayout.setVisibility(View.VISIBLE);
            // When isAlitv is true the box keeps its laid-out state and only gets focus, so the
            // user ticks it. Elsewhere it is pre-checked.
            if (AppConfig.isAlitv()) {
                protocolCheckBox.requestFocus();
            } else {
                // 默认勾选并聚焦确认按钮
                protocolCheckBox.setChecked(true);
                confirmButton.requestFocus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_user_protol == v.getId()) {
            showProtocolDialog("user_protocol.txt");
        } else if (R.id.tv_private_protocol == v.getId()) {
            showProtocolDialog("private_protocol.txt");

        } else if (R.id.tv_confirm == v.getId()) {
            // Confirming needs the box ticked. After that, the permission request leads to init
            // through onGranted or onDenied, and the agreement is stored in MMKV.
            if (!protocolCheckBox.isChecked()) {
                LogUtils2.showToast(this, getString(R.string.agree_protocol_tip));
            } else {
                permissionHelper.requestPermissions();
                MMKV.defaultMMKV().encode("is_agree_user_protocol", true);
            }

        }
    }

    private void onIdle() {

    }


    private void showProtocolDialog(String assetName) {

        if (TextUtils.isEmpty(assetName)) {
            return;
        }
        NiceDialogFragment fragment = NiceDialogFragment.newInstance();
        fragment.setLayoutId(R.layout.dialog_layout_user_protocol);
        fragment.setConvertListener(new BaseDialogFragment.ConvertListener() {
            @Override
            public void convert(ViewHolder2 holder, final BaseDialogFragment dialogFragment) {
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);

                // Reads the whole asset into a buffer sized by available(), decodes it as UTF-8
                // HTML, and rethrows any IOException unchecked.
                try {
                    InputStream inputStream = getAssets().open(assetName);
                    byte b[] = new byte[inputStream.available()];
                    inputStream.read(b);
                    inputStream.close();

                    tvContent.setText(Html.fromHtml(new String(b, "UTF-8")));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            }
        });
        fragment.showFragment(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isJump must be set before initViews and the path choice below, since showProtocol,
        // showLoad and the branch all read it.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                if (getIntent().getData().getQueryParameter("action") != null) {
                    isJump = true;

                    initDefaultModel();
                }
            }

        }
        finishIfDuplicateLaunch();
        setContentView(R.layout.act_splash);
        initViews();

        permissionHelper = new PermissionRequester(this, this);

        PlayerLog.log(TAG, "isJump " + isJump);
        // Consent needed and not a link: wait for the confirm button. Not a link: request
        // permissions. Link: start polling directly, skipping init.
        if (AppConfig.needAgreeProtocol() && !isJump) {
            showProtocol();
        } else {
            if (!isJump) {
                permissionHelper.requestPermissions();
            } else {
                HandlerUtils.sendEmpty(handler, _Msg_Recline);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // The handler is cleared before super so no queued poll runs on a destroyed activity.
        clearHandler();
        super.onDestroy();
        rootLayout.setBackgroundResource(0);
        rootLayout.removeAllViews();
        if (adPresenter != null) {
            adPresenter.release();
            adPresenter = null;
        }
    }

    /**
     * Reads the activity through a WeakReference and drops any message that arrives after the
     * activity has been collected.
     */
    class SplashHandler extends Handler {
        final WeakReference<BaseSplashActivity> activityRef;

        private SplashHandler(BaseSplashActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseSplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case _Msg_DelayNext:
                    activity.finish();
                    break;
                case _Msg_Idle:
                    activity.onIdle();
                    break;
                case _Msg_Recline:
                    activity.proceedWhenReady();
                    break;
                case _Msg_Proceed:
                    activity.proceedWhenReady();
                    break;
                case _Msg_ShowLoad:
                    activity.showLoad();
                    break;

            }
        }
    }
}

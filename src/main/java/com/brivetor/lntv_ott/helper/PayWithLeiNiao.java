/*
 * Pays through a bound user-center AIDL service. initPay binds it; onServiceConnected registers
 * MyListener under appid and links a death recipient; toPay reshapes the caller's JSON order and
 * sends it with the "userPay" command. Binding is kept alive in two ways: a binder death rebinds
 * at once, and a disconnect clears the service and schedules checkServiceAliveRunnable to retry
 * the bind. The service reports a paid order through MyListener.onPaySuccess, which broadcasts
 * "payAction" and finishes the activity saved by the last toPay. unbindService undoes the handler,
 * the listener and the binding.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Toast;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

import app.util.LogUtils;
import app.tcl.usercenter.aidl.IUserCenterListener;
import app.tcl.usercenter.aidl.IUserCenterService;

import org.json.JSONObject;

public class PayWithLeiNiao implements IThirdPay {

    private static String TAG = PayWithLeiNiao.class.getSimpleName();
    /**
     * Set by each toPay and held weakly, so this helper does not keep the activity from being
     * collected. showToast needs it to be set.
     */
    private WeakReference<Activity> activity;
    ServiceConnection usercenterConnection;
    /**
     * Strong reference to the context of the last toPay, which onPaySuccessAnClose uses to
     * broadcast and then to finish it as an Activity.
     */
    private Context context;
    private static final int SHOW_TOAST = 11;
    private String content;

    private String appid = "YOUR_APP_ID";//分配的app id，用于区分不同的app
    private String userinfo;

    Application app;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect. toPay refuses to pay
     * while it is null.
     */
    IUserCenterService mIServiceCallback;
    MyListener myListener;

    /**
     * On binder death the old link is dropped and the same connection is bound again at once, so a
     * new connection re-registers the listener and the death link.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtils.debug(TAG, "enter Service binderDied ");

            if (mIServiceCallback != null) {
                mIServiceCallback.asBinder().unlinkToDeath(mDeathRecipient, 0);
                //重新bind计费后台
                Intent intent = new Intent();
                intent.setAction("com.tcl.usercenter.UserCenterService");
                intent.setPackage("com.tcl.usercenter");
                app.bindService(intent, usercenterConnection, Context.BIND_AUTO_CREATE);
            }
        }
    };

    /**
     * Retries the bind up to MAX_COUNT times, 2000 ms apart. The count rises only when bindService
     * returns false: three false results give counts 1, 2 and 3, and the third is not reposted.
     * The counter lives in this single instance, so it is not reset between disconnects.
     */
    Runnable checkServiceAliveRunnable = new Runnable() {
        private long mTryTime = 2000;
        private int mTryCount = 0;
        private static final int MAX_COUNT = 3;
        public void run() {
            LogUtils.debug(TAG, " checkServiceAliveRunnable, mTryCount = " + mTryCount);
            try {
                if (mIServiceCallback == null && app != null && mTryCount < MAX_COUNT) {
                    Intent pintent = new Intent();
                    pintent.setAction("com.tcl.usercenter.UserCenterService");
                    pintent.setPackage("com.tcl.usercenter");
                    boolean isConnection = app.bindService(pintent, usercenterConnection, Context.BIND_AUTO_CREATE);
                    LogUtils.debug(TAG, " checkServiceAliveRunnable, isConnection = " + isConnection);
                    if (!isConnection) {
                        mTryCount++; //未连接上,次数+1
                        if (mTryCount < MAX_COUNT) {
                            mHandler.postDelayed(this, mTryTime);
                        }
                    }
                } else { //停止尝试
                    // This branch is reached once the service is connected, the app is missing or
                    // the retries are used up. It clears all pending handler work and shows a
                    // toast.
                    mHandler.removeCallbacksAndMessages(null);
                    Toast.makeText(app, "计费后台服务绑定失败!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this helper. The retry runnable and the SHOW_TOAST message both run there.
     */
    Handler mHandler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.info(TAG, "handleMessage msg = " + msg);
            switch (msg.what) {
                case SHOW_TOAST:
                    showToast(content);
                    break;
            }
        }
    };

    @Override
    public void initPay(Application application) {

        // Kept for binding, rebinding and unbinding, which all go through the Application context.
        app = application;

        usercenterConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.debug(TAG, "onServiceConnected");
                // asInterface wraps the binder in a proxy. The listener is then registered under
                // appid, and the death link is set in its own try block, so a failed registration
                // does not skip it.
                mIServiceCallback = IUserCenterService.Stub.asInterface(service);
                if (mIServiceCallback != null) {

                    try {

                        //添加监听器
                        myListener = new MyListener();
                        mIServiceCallback.addListener(myListener, appid);
                        LogUtils.debug(TAG, "onServiceConnected -> addListener");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        service.linkToDeath(mDeathRecipient, 0);
                        LogUtils.debug(TAG, mIServiceCallback.toString());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mIServiceCallback = null;
                // The service reference is cleared first, so the retry runnable sees null and
                // binds again after one second.
                mHandler.postDelayed(checkServiceAliveRunnable, 1000);
                LogUtils.debug(TAG, "onServiceDisconnected");
            }
        };

        Intent intent = new Intent();
        intent.setAction("com.tcl.usercenter.UserCenterService");
        intent.setPackage("com.tcl.usercenter");
        app.bindService(intent, usercenterConnection, Context.BIND_AUTO_CREATE);

    }

    public void showToast(final String content) {

        final Activity activity1 = activity.get();

        if (activity1 != null) {
            activity1.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void toPay(Context context, String payOrder) {

        this.context = context;
        activity = new WeakReference<Activity>((Activity) context);

        String content = "";

        if (mIServiceCallback != null && payOrder != null) {
            try {
                LogUtils.debug(TAG, "userPay, payOrder = " + payOrder);

                // Maps the caller's camelCase keys to the service's snake_case keys. A missing key
                // makes getString or getInt throw, which lands in the catch below and shows the
                // parameter toast. totalAmount must be an integer.
                JSONObject mPayOrder = new JSONObject(payOrder);
                JSONObject obj = new JSONObject();
                obj.put("app_pkgname", mPayOrder.getString("appPkgName"));
                obj.put("out_trade_no", mPayOrder.getString("outTradeNo"));
                obj.put("order_time", mPayOrder.getString("orderTime"));
                obj.put("product_name", mPayOrder.getString("productName"));
                obj.put("product_id", mPayOrder.getString("productId"));
                obj.put("product_desc", mPayOrder.getString("productDesc"));
                obj.put("total_amount", mPayOrder.getInt("totalAmount"));
                obj.put("notify_url", mPayOrder.getString("notifyUrl"));
                obj.put("merchant_code", mPayOrder.getString("merchantCode"));
                JSONObject biinfo = new JSONObject();
                biinfo.put("bi_product_type", "梨园行");
                biinfo.put("bi_product_id", mPayOrder.getString("productId"));
                biinfo.put("bi_product_name", mPayOrder.getString("productName"));
                biinfo.put("bi_product_ext1", "");
                biinfo.put("bi_product_ext2", "");
                // bi_info is nested as a JSON string, not as an object, and payOrder is replaced
                // by the reshaped JSON before it is sent.
                obj.put("bi_info", biinfo.toString());
                payOrder = obj.toString();

                // The out trade number is saved under the shared "PrisazoOrderId" key before
                // execute, so it is stored even when the remote call throws.
                MMKV.defaultMMKV().encode("PrisazoOrderId",mPayOrder.getString("outTradeNo"));

                mIServiceCallback.execute(appid, payOrder, userinfo, "userPay");
            } catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
                Throwable cause = e.getCause();
                // A dead remote service is recognised by "DeadObjectException" appearing in the
                // message of the exception or of its cause. That case gets the service toast;
                // anything else gets the parameter toast.
                boolean deadObject = (message != null && message.contains("DeadObjectException"))
                        || (cause != null && cause.getMessage() != null
                        && cause.getMessage().contains("DeadObjectException"));
                if (deadObject) {
                    content = "计费后台服务异常!";
                    showToast(content);
                } else {
                    showToast("后台支付参数异常!");
                }

            }
        } else {
            // Chooses the toast by which precondition failed, checking the service before the
            // order.
            if (mIServiceCallback == null) {
                content = "计费后台服务绑定失败!";
            } else if (payOrder == null) {
                content = "后台支付参数为空!";
            } else {
                content = "网络支付异常!";
            }
            showToast(content);
        }

    }

    /**
     * Tears down in order: clear and drop the handler, then, if connected, unlink the death
     * recipient, remove the listener and unbind. A RemoteException from removeListener skips the
     * unbind.
     */
    public void unbindService() {
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mIServiceCallback != null) {
                mIServiceCallback.asBinder().unlinkToDeath(mDeathRecipient, 0);
                mIServiceCallback.removeListener(myListener, appid);
                app.unbindService(usercenterConnection);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from MyListener.onPaySuccess. It uses the context stored by the last toPay, which
     * must be an Activity for the finish call.
     */
    private void onPaySuccessAnClose() {
        LogUtils.info(TAG, " onPaySuccess: ");
        Intent intent = new Intent("payAction");
        intent.putExtra("data", true);
        context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
        ((Activity)context).finish();
    }

    @Override
    public void clean(Context context) {

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }

    /**
     * Callbacks from the remote service; for calls from another process, Binder runs them on a
     * binder thread rather than the main thread. Only onPaySuccess acts; the rest log or do
     * nothing.
     */
    public class MyListener extends IUserCenterListener.Stub {

        @Override
        public void userDetail(String info) {
            LogUtils.debug(TAG, "userDetail info:" + info);
        }

        @Override
        public void onPaySuccess(String payType, String tradeNo) {
            //// 支付成功之后
            LogUtils.debug(TAG, "onPaySuccess, payType = " + payType +
                    ", tradeNo = " + tradeNo + ", thread id =" + Thread.currentThread().getId());
            onPaySuccessAnClose();
        }

        @Override
        public void onPayFail(String resultMsg, String payType, String tradeNo) {
            // 支付失败
            LogUtils.debug(TAG, "onPayFail payType = " + payType +
                    ", tradeNo = " + tradeNo + ", reason = " + resultMsg);
        }

        @Override
        public void onAutoLoginSuccess(String userinfo) {

        }

        @Override
        public void onAutoLoginFail() {
        }

        @Override
        public void onLoginSuccess() {
            LogUtils.debug(TAG, "onLoginSuccess...");
        }

        @Override
        public void onLoginFail() {
            LogUtils.debug(TAG, "onLoginFail...");
        }

        @Override
        public void onMemberExpires(String reason) {
        }

        @Override
        public void onGetAddressSuccess(String address) {
        }

        @Override
        public void onGetAddressFail(String reason) {
        }

        @Override
        public void onEditAddressFinish() {
        }

        @Override
        public void isUserLogin(boolean isLogin) {
            LogUtils.debug(TAG, "isUserLogin isLogin:" + isLogin);
        }

        @Override
        public void onLogoutSuccess() {
            LogUtils.debug(TAG, "onLogoutSuccess...");
        }

        @Override
        public void onLogoutFail() {
            LogUtils.debug(TAG, "onLogoutFail...");
        }

        @Override
        public void onPayQRCodeSuccess(String appid, String outTradeNo, String url) {
        }

        @Override
        public void onPayQRCodeFail(String reason, String appid, String outTradeNo) {
        }

    }
}

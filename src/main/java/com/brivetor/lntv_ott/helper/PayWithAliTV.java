/*
 * Payment adapter for the AliTV AppPaySDK. toPay reads the order from JSON, stores its number in
 * MMKV, initialises the SDK with PayConfig credentials, maps the order type and creates the order.
 * A PAID status broadcasts "payAction" and finishes the activity. cancelContinue sends a
 * cancel-monthly request and relays each SDK callback to the caller's listener. The SDK instance
 * is cached in a static field, and initPay, onResult and clean do nothing.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.listener.CancelResultListener;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.bean.AliTVOrder;
import com.tencent.mmkv.MMKV;
import com.yunos.tv.apppaysdk.business.AppPaySDK;
import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CancelMonthlyOrderCallBack;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CancelMonthlyOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.OrderTypeEnum;

import app.util.LogUtils;

public class PayWithAliTV implements IThirdPay {
    private static final String TAG = "PayWithAliTV";

    @Override
    public void initPay(Application application) {

    }

    private static AppPaySDK appPaySDK;

    /**
     * Synchronized lazy cache of AppPaySDK.getInstance(), shared by every instance of this class.
     */
    private static synchronized AppPaySDK getInstance() {
        if (appPaySDK == null) {
            appPaySDK = AppPaySDK.getInstance();
        }

        return appPaySDK;
    }

    /**
     * getInstance fills the cache first, so the null check only tests what AppPaySDK.getInstance
     * returned.
     */
    public void destroy() {
        if (getInstance() != null)
            getInstance().destroy();
    }

    @Override
    public void toPay(Context context, String payParam) {
        // payParam must be JSON matching AliTVOrder; an empty string makes Gson return null and
        // the next line throw NullPointerException.
        AliTVOrder aliTVOrder = new Gson().fromJson(payParam, AliTVOrder.class);
        // The order number is stored in the default MMKV store before the SDK call, so it stays
        // saved even if order creation fails.
        MMKV.defaultMMKV().encode("PrisazoOrderId",aliTVOrder.orderNo);
        // context must be an Activity; any other Context throws ClassCastException. The SDK is
        // initialised again on every payment.
        AppPaySDK.init(((Activity)context).getApplication(), PayConfig.AliTV_app_key, PayConfig.AliTV_app_secret);
        //设置是否支持多次连续支付
        OrderTypeEnum orderTypeEnum;
        // orderType 1 maps to MONTHLY_ORDER and 2 to CANCEL_MONTHLY_ORDER; any other value, such
        // as 0, maps to DEFAULT_ORDER.
        switch (aliTVOrder.orderType) {
            case 1:
                orderTypeEnum = OrderTypeEnum.MONTHLY_ORDER;
                break;
            case 2:
                orderTypeEnum = OrderTypeEnum.CANCEL_MONTHLY_ORDER;
                break;

            default:
                orderTypeEnum = OrderTypeEnum.DEFAULT_ORDER;
                break;//无连续支付
        }
        // Turned off before the order is created, so it applies to this request.
        getInstance().setDebuggable(false);
        CreateOrderParams createOrderParams = new CreateOrderParams();
        createOrderParams.setBuyer(aliTVOrder.buyer)
                .setOrderNo(aliTVOrder.orderNo)
                .setPrice(aliTVOrder.price)
                .setProductId(aliTVOrder.productId)
                .setProductName(aliTVOrder.productName)
                .setOrderType(orderTypeEnum)
                .setRealPrice(aliTVOrder.realPrice)
                .setCallbackUrl(aliTVOrder.callback_url);
        Log.d(TAG, "123==>" + payParam);
        getInstance().createOrder(createOrderParams, new CreateOrderCallBack() {
            public void createOrderFailed(BusinessError businessError) {
                // The business error message is shown to the user as well as logged.
                Toast.makeText(context, "创建订单失败，" + businessError.errorMsg, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "create order failed! errorCode:" + businessError.errorCode + "errorMessage:" + businessError.errorMsg);
            }

            public void createOrderSuccess(String orderNo) {
                Log.d(TAG, "create order success! orderNo:" + orderNo);
            }

            public void orderPayStatus(OrderPayStatus orderPayStatus) {
                Log.d(TAG, "current order pay status:" + orderPayStatus.orderStatus);
                // Only PAID acts; every other status is just logged.
                if (orderPayStatus == OrderPayStatus.PAID) {
                    //通知支付状态
                    Intent intent = new Intent("payAction");
                    intent.putExtra("data", true);
                    // Sends the same "payAction" broadcast with data true as the Funshion path,
                    // limited to receivers holding the PayConfig permission.
                    context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                    ((Activity) context).finish();
                }
            }

            // Network-level failures get a long toast and are not retried.
            public void requestFailure(String errorMsg, Exception exception) {
                Toast.makeText(context, "request failure! errorMsg:" + errorMsg, Toast.LENGTH_LONG).show();
                Log.d(TAG, "request failure! errorMsg:" + errorMsg);
            }
        });
    }


    /**
     * Activity results are ignored; the outcome arrives only through the createOrder callback.
     */
    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }

    /**
     * Nothing is held per context, so there is nothing to clean.
     */
    @Override
    public void clean(Context context) {

    }

    /**
     * 发起取消连续包月请求
     *
     * @param buyer               购买用户ID
     * @param orderNo             订单号
     * @param productId           商品id
     * @param productName         商品名称
     * @param callbackUrl         异步通知地址
     * @param originalOrderNo     首次支付订单号
     * @param cancelResultListener 请求结果响应
     */
    public void cancelContinue(String buyer, String orderNo, String productId, String productName, String callbackUrl, String originalOrderNo, final CancelResultListener cancelResultListener) {

        // Built before the SDK init below, and logged as JSON so the exact cancel request can be
        // checked.
        CancelMonthlyOrderParams cancelMonthlyOrderParams = new CancelMonthlyOrderParams();
        cancelMonthlyOrderParams.setBuyer(buyer)
                .setOrderNo(orderNo)
                .setProductId(productId)
                .setProductName(productName)
                .setCallbackUrl(callbackUrl)
                .setOriginalOrderNo(originalOrderNo);

        LogUtils.debug("cancelContinue", new Gson().toJson(cancelMonthlyOrderParams));

        // Initialises with the application from AppCommon instead of an Activity, so this can be
        // called without an Activity context.
        AppPaySDK.init(AppCommon.getInstance(), PayConfig.AliTV_app_key, PayConfig.AliTV_app_secret);
        getInstance().cancelMonthlyOrder(cancelMonthlyOrderParams, new CancelMonthlyOrderCallBack() {
            @Override
            public void cancelFailed(BusinessError businessError) {
                // Business failures reach the listener's onError with the SDK message.
                cancelResultListener.onError(businessError.errorMsg);
            }

            @Override
            public void requestFailure(String errorMsg, Exception exception) {
                // A request-level failure is passed to onSuccess2 with its message, not to
                // onError.
                cancelResultListener.onSuccess2(errorMsg);
            }

            @Override
            public void cancelSuccess(String successMsg) {
                // Confirmed cancellation is forwarded unchanged to the listener's cancelSuccess.
                cancelResultListener.cancelSuccess(successMsg);
            }

        });

    }

}

/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business;

import android.app.Application;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CancelMonthlyOrderCallBack;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CancelMonthlyOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;

public class AppPaySDK {

    private static AppPaySDK instance;

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static synchronized AppPaySDK getInstance() {
        if (instance == null) {
            instance = new AppPaySDK();
        }
        return instance;
    }

    public void setDebuggable(boolean debuggable) {
    }

    public void createOrder(CreateOrderParams params, CreateOrderCallBack callBack) {
        callBack.createOrderSuccess(params.getOrderNo());
        callBack.orderPayStatus(OrderPayStatus.NOT_PAID);
    }

    public void cancelMonthlyOrder(CancelMonthlyOrderParams params, CancelMonthlyOrderCallBack callBack) {
        callBack.cancelFailed(new BusinessError("NO_MONTHLY_ORDER", "no monthly order to cancel"));
    }

    public void destroy() {
    }
}

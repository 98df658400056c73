/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business.listener;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;

public interface CreateOrderCallBack {
    void createOrderFailed(BusinessError businessError);

    void createOrderSuccess(String orderNo);

    void orderPayStatus(OrderPayStatus orderPayStatus);

    void requestFailure(String errorMsg, Exception exception);
}

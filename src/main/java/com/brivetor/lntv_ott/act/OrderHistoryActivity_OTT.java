/*
 * Extends the shared order history screen with a button that cancels a continuous monthly
 * subscription on the alitv build. The button is shown only after the base class reports its
 * orders loaded, and only for users whose saved continueType is 1 and whose source tag is the
 * alitv item. A click opens a confirm dialog, and confirming asks orderRepository to cancel. Its
 * result comes back to onGetDataSuccess, which on the alitv channel hands the returned order
 * details to PayWithAliTV. That helper reports back through cancelSuccess or onError; on success
 * the button is hidden, continueType 0 is saved and the server is notified.
 */
package com.brivetor.lntv_ott.act;

import android.os.Bundle;
import android.view.View;

import com.dr.iptv.msg.res.base.Response;
import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.bean.req.CancelAliContinueRequest;
import com.brivetor.lib_common.bean.response.CancelContinueResponse;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.listener.CancelResultListener;
import com.brivetor.lib_common.ui.member.OrderHistoryActivity;
import com.brivetor.lib_common.view.dialogs.CancelContinueDialog;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lntv_ott.R;
import com.brivetor.lntv_ott.helper.PayWithAliTV;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;
import app.util.LogUtils2;
import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

public class OrderHistoryActivity_OTT extends OrderHistoryActivity implements DataCallback<CancelContinueResponse>, View.OnClickListener, CancelResultListener {


    private final String className = OrderHistoryActivity_OTT.class.getSimpleName();
    private View cancelButton;
    private int continueType;
    private UserInfo userInfo;

    /**
     * True when the configured channel is the alitv channel. It gates the PayWithAliTV cancel
     * step.
     */
    private boolean releaseListeners() {
        return ProjectItemValue.alitv.channel.equals(AppConfig.channel);
    }


    private void loadOrders() {
        // The button is looked up only after super.onCreate returns, so an earlier call does
        // nothing.
        if (null == cancelButton) return;
        if (continueType == 1 && ProjectItemValue.alitv.item.equalsIgnoreCase(AppConfig.sourceTag)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onOrdersLoaded() {
        super.onOrdersLoaded();
        loadOrders();
    }

    @Override
    public void cancelSuccess(String s) {
        /**取消成功回调**/
        LogUtils.info(className, "cancelSuccess: " + s);
        LogUtils2.showToast(context, "取消连续包月成功");
        cancelButton.setVisibility(View.INVISIBLE);
        // Clears the flag and saves it, so a later visit no longer shows the cancel button.
        userInfo.continueType = 0;
        UserSession.saveUserInfo(userInfo);
        //通知服务端
        String context = com.brivetor.process.constant.Okhttps_host.Host_ubp + "sdk/alitv/get/cancelMonthlyOrder";
        CancelAliContinueRequest request = new CancelAliContinueRequest(UserSession.getMemberId(), ConstantValue.project);
        // The server's response is only logged, because the local cancellation has already taken
        // effect.
        ApiClient.request(context, request, new ResponseCallback<Response>(Response.class) {
            @Override
            public void onSuccess(Response response) {
                LogUtils.info(className, "onSuccess: " + response);
            }
        });
    }

    @Override
    public void onSuccess2(String s) {
        LogUtils.info(className, "requestFailure: " + s);
    }

    @Override
    public void onError(String s) {
        /**取消失败回调**/
        LogUtils.info(className, "cancelFailed: " + s);
    }

    @Override
    public void onClick(View view) {
        CancelContinueDialog cancelContinueDialog = new CancelContinueDialog(context);
        cancelContinueDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The result comes back through this activity's onGetDataSuccess or onFailed.
                orderRepository.cancelContinue(UserSession.getMemberId(), OrderHistoryActivity_OTT.this);
            }

            @Override
            public void onCancel() {

            }
        });
        if (!cancelContinueDialog.isShowing())
            cancelContinueDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelButton = findView(R.id.cancel_continue);
        userInfo = UserSession.getUserInfo();
        if (null != userInfo) {
            // Without saved user info, continueType stays 0 and the button stays hidden.
            continueType = userInfo.continueType;
        }

    }

    @Override
    public void onGetDataSuccess(CancelContinueResponse cancelContinueResponse) {
        if (releaseListeners()) {
            PayWithAliTV aliTV = new PayWithAliTV();
            aliTV.cancelContinue(cancelContinueResponse.buyer, cancelContinueResponse.orderNo, cancelContinueResponse.productId,
                    cancelContinueResponse.productName, cancelContinueResponse.callbackUrl, cancelContinueResponse.originalOrderNo, this);
        }
    }

    @Override
    public void onFailed(String content) {
    }

}

/*
 * Implements the order service against the Host_ubp server: member orders, continuous-monthly
 * cancellation, order checks, product sales, logout and order sync. Each method fills a request
 * bean and calls request(), which wraps ApiClient in a deferred Observable. The chain runs on the
 * IO scheduler, delivers on the main thread and is registered with addSubscription so cancelAll
 * can drop it. Responses go through getConsumer, which treats anything but
 * ConstantCode.code_success as failure, and stream errors go through errorConsumer with a fixed
 * message. The lazily created gson is shared by the logging in getConsumer, request and syncOrder.
 */
package com.brivetor.lib_common.data.source;

import android.text.TextUtils;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.BesTVCheckOrderRequest;
import com.brivetor.lib_common.bean.req.CancelContinueRequest;
import com.brivetor.lib_common.bean.req.OrderSynRequest;
import com.brivetor.lib_common.bean.req.ProductSalesRequest;
import com.brivetor.lib_common.bean.response.BesTVCheckOrderResponse;
import com.brivetor.lib_common.bean.response.CancelContinueResponse;
import com.brivetor.lib_common.bean.response.MemberOrderResponse;
import com.brivetor.lib_common.bean.response.ProductSalesInfoGetResponse;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.OrderDataSource;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.MemberLoginInfoRequest;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;

import app.util.EncryptUtils;
import app.util.LogUtils;

import lib.base.net.http.ResponseCallback;
import lib.base.net.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import tv.prisazo.cn.libfocuslayout.base.BaseDataSource;
import tv.prisazo.cn.libfocuslayout.callback.DataCallback;
import tv.prisazo.cn.libfocuslayout.base.RequestParams;

/**
 * 订单业务模块
 */
public class UbpDataSource extends BaseDataSource<DataCallback<Object>, Object> implements OrderDataSource {

    /**
     * Every endpoint path in this class is relative to this host; request concatenates the two, so
     * each path starts without a leading slash.
     */
    private static final String ubpHost = Okhttps_host.Host_ubp;


    public UbpDataSource() {
    }

    @Override
    protected Observable<Object> getDataObservable(RequestParams params) {
        return null;
    }

    private <X extends Response> io.reactivex.functions.Consumer<X> getConsumer(final DataCallback<X> callback) {
        return new io.reactivex.functions.Consumer<X>() {
            @Override
            public void accept(X response) {
                // The JSON dump is logged only for non-null responses. A null response still goes
                // to onFailed with "数据错误".
                if (response != null) {
                    LogUtils.info("UBPDataSource", "==>" + getGson().toJson(response));
                }
                if (response == null || response.getCode() != ConstantCode.code_success) {
                    LogUtils.warn("", response != null ? response.getText() : "数据错误");
                    callback.onFailed(response != null ? response.getText() : "数据错误");
                } else {
                    callback.onGetDataSuccess(response);
                }
            }
        };
    }

    /**
     * 封装好的rxjava方法，网络请求封装
     *
     * @param url   接口地址
     * @param body  请求对象
     * @param clazz 解析类型
     * @param <T>   响应类型
     * @param <Y>   请求体类型
     */
    private <T, Y> Observable<T> request(final String url, final Y body, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                // Unlike the other sources, the request log happens inside subscribe, so it is
                // written once per subscription on the IO thread.
                if (body != null) {
                    LogUtils.info("UBPDataSource", url + getGson().toJson(body));
                }
                ApiClient.request(ubpHost + url, body, new ResponseCallback<T>(clazz) {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.errorWithStack("error==>", e);
                        emitter.onError(e);
                    }

                    @Override
                    public void onSuccess(T response) {
                        emitter.onNext(response);
                    }
                });
            }
        });
    }

    @Override
    public void cancelContinue(String memberId, DataCallback<CancelContinueResponse> callback) {
        // An empty or null memberId is logged and the method returns early without calling the
        // callback, so the caller gets neither onGetDataSuccess nor onFailed.
        if (TextUtils.isEmpty(memberId)) {
            LogUtils.error("sdk/alitv/get/cancelMonthlyOrderParams", "memberId 不能为空");
            return;
        }
        CancelContinueRequest request = new CancelContinueRequest();
        request.memberId = memberId;
        request.projectCode = ConstantValue.project;
        addSubscription(
                request("sdk/alitv/get/cancelMonthlyOrderParams", request, CancelContinueResponse.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                errorConsumer(callback)));
    }

    @Override
    public void checkOrder(String orderId, DataCallback<BesTVCheckOrderResponse> callback) {
        // Only the order id is set on this request; no project or member fields are added.
        BesTVCheckOrderRequest request = new BesTVCheckOrderRequest();
        request.setOrderId(orderId);
        addSubscription(
                request("product/ott/tp/getorder", request, BesTVCheckOrderResponse.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                errorConsumer(callback)));
    }

    public void getProductSales(DataCallback<ProductSalesInfoGetResponse> callback) {
        ProductSalesRequest request = new ProductSalesRequest();
        // Area, member and province all come from the cached user info in UserSession, which is
        // read three separate times.
        request.areas = UserSession.getUserInfo().userCityId;
        request.project = ConstantValue.project;
        request.memberId = UserSession.getUserInfo().memberId;
        request.province = UserSession.getUserInfo().userProvinceId;
        addSubscription(
                request("product/sales/info/get", request, ProductSalesInfoGetResponse.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                errorConsumer(callback)));
    }

    @Override
    public void logout(DataCallback<Response> callback) {
        // The member id comes from the session, while the user id comes from PayConfig rather than
        // UserUtils.
        MemberLoginInfoRequest request = new MemberLoginInfoRequest();
        request.memberId = UserSession.getMemberId();
        request.project = ConstantValue.project;
        request.userId = PayConfig.getUserId();
        addSubscription(request("product/member/logout", request, MemberOrderResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        getConsumer(callback),
                        errorConsumer(callback)));
    }

    private Gson gson;

    /**
     * Lazily creates one Gson per instance on first use; callers that reach gson through this
     * method never see null.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void getMemberOrder(String userId, DataCallback<MemberOrderResponse> callback) {
        // The userId argument is sent as the memberId field of the request. An empty value returns
        // early without invoking the callback.
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error("product/member/order/get", "userId 不能为空");
            return;
        }
        MemberLoginInfoRequest request = new MemberLoginInfoRequest();
        request.memberId = userId;
        request.project = ConstantValue.project;
        addSubscription(request("product/member/order/get", request, MemberOrderResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        getConsumer(callback),
                        errorConsumer(callback)));
    }

    /**
     * Any throwable, whatever its type or message, is logged and reported as the fixed text
     * "服务错误".
     */
    private io.reactivex.functions.Consumer<Throwable> errorConsumer(final DataCallback callback) {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                LogUtils.info("UBPDataSource", "==>服务错误");
                if (callback != null) {
                    callback.onFailed("服务错误");
                }
            }
        };
    }

    /**
     * 同步订单
     *
     * @param orderId 订单id
     */
    public void syncOrder(String orderId) {
        OrderSynRequest request = new OrderSynRequest();
        request.orderId = orderId;
        // The sign is the MD5 of the order id with a constant suffix appended, so the same order
        // id always produces the same sign.
        request.sign = EncryptUtils.md5(orderId + "SIGN_SALT");
        request.proVersion = AppConfig.versionName;
        // syncOrder has no caller callback; this internal callback only logs the outcome, so
        // success or failure is visible only in the logs.
        DataCallback<Response> synCallback = new DataCallback<Response>() {
            @Override
            public void onGetDataSuccess(Response response) {
                LogUtils.debug("==>", "==:" + gson.toJson(response));
            }

            @Override
            public void onFailed(String s) {
                LogUtils.errorWithStack("syn order erorr:", new Exception("==>"+s));
            }
        };
        addSubscription(
                request("pay/apk/notify", request, MemberOrderResponse.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(synCallback),
                                errorConsumer(synCallback)));
    }

    /**
     * Satisfies OrderDataSource.cancelAll by delegating to BaseDataSource.cancelAllRequest for
     * every subscription added here.
     */
    @Override
    public void cancelAll() {
        cancelAllRequest();
    }
}

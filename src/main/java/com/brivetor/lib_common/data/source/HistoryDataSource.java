/*
 * Sends watch-history requests to the Host_rop server and hands each result to a DataCallback.
 * Each public method builds a request bean from session and constant values and gets an Observable
 * from request(). request wraps ApiClient in Observable.create, so the HTTP call only starts on
 * subscribe. The chain subscribes on the IO scheduler, observes on the main thread and is
 * registered through addSubscription. On the main thread, getConsumer sorts responses into success
 * or failure by their code, and errorConsumer turns stream errors into onFailed messages.
 */
package com.brivetor.lib_common.data.source;

import android.content.Context;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.HistoryMergeRequest;
import com.brivetor.lib_common.bean.req.HistoryPlayDelRequest;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;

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
 * description：观看记录/播放记录 数据服务
 */
public class HistoryDataSource extends BaseDataSource<DataCallback<Object>, Object> {

    private final Gson gson = new Gson();

    public HistoryDataSource() {
    }

    @Override
    protected Observable<Object> getDataObservable(RequestParams parameter) {
        return null;
    }

    /**
     * A null response, or one whose code differs from ConstantCode.code_success, goes to onFailed
     * with the server text or the fallback "数据错误". Only a success code reaches onGetDataSuccess.
     * Both branches tolerate a null callback.
     */
    private <X extends Response> io.reactivex.functions.Consumer<X> getConsumer(final DataCallback<X> callback) {
        return new io.reactivex.functions.Consumer<X>() {
            @Override
            public void accept(X response) {
                LogUtils.debug("==>", gson.toJson(response));
                if (response == null || response.getCode() != ConstantCode.code_success) {
                    if (callback != null) {
                        callback.onFailed(response != null ? response.getText() : "数据错误");
                    }
                } else {
                    if (callback != null) {
                        callback.onGetDataSuccess(response);
                    }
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
        // This logs when the Observable is built, not when it is subscribed, so it runs on the
        // caller's thread.
        LogUtils.debug("==>", url + "==>" + gson.toJson(body));
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                // The url argument is relative and always prefixed with Okhttps_host.Host_rop. For
                // example, "user/store/res/merge" becomes Host_rop + "user/store/res/merge".
                ApiClient.request(Okhttps_host.Host_rop + url, body, new ResponseCallback<T>(clazz) {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The stream completes from onAfter rather than onSuccess, so a successful
                        // response emits onNext first and completes only when the library calls
                        // onAfter.
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.errorWithStack("error==>", e);
                        emitter.onError(e);
                    }

                    @Override
                    public void onSuccess(T pageResponse) {
                        emitter.onNext(pageResponse);
                    }
                });
            }
        });
    }

    /**
     * 观看记录合并
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void mergeHistory(final Context context, final DataCallback<Response> callback) {
        // The merge body pairs the device-level id from UserUtils with the logged-in member id
        // from UserSession.
        HistoryMergeRequest request = new HistoryMergeRequest();
        request.project = ConstantValue.project;
        request.userId = UserUtils.getUserId();
        request.memberId = UserSession.getMemberId();
        addSubscription(
                request("user/store/res/merge", request, Response.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                errorConsumer(context, callback)));
    }

    /**
     * 播放记录去除
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void deletePlayHistory(final Context context, String accountNum, final DataCallback<Response> callback) {
        // The user id comes from the accountNum argument, not from the session. resType and range
        // are fixed at 1.
        HistoryPlayDelRequest request = new HistoryPlayDelRequest();
        request.setProject(ConstantValue.project);
        request.setResType(1);
        request.setUserId(accountNum);
        request.setRange(1);
        addSubscription(
                request("user/play/del/res", request, Response.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                errorConsumer(context, callback)));
    }

    /**
     * Stream errors such as network exceptions become onFailed with the exception message, or
     * "数据错误" when the throwable or its message is null.
     */
    private io.reactivex.functions.Consumer<Throwable> errorConsumer(final Context context, final DataCallback<?> callback) {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (callback != null) {
                    callback.onFailed(e != null && e.getMessage() != null ? e.getMessage() : "数据错误");
                }
            }
        };
    }
}

/*
 * Fetches home-page popups and submits user feedback against the Host_rop server. getPopupList and
 * addFeedback each fill a request bean from AppConfig, ConstantValue, UserSession and PayConfig.
 * They pass it to request(), which defers the ApiClient call until subscription. The resulting
 * chain runs the call on the IO scheduler and delivers on the main thread, with getConsumer
 * handling responses and getError handling stream errors. Every subscription goes through
 * addSubscription, so cancelAll can drop all pending requests through the base class's
 * cancelAllRequest.
 */
package com.brivetor.lib_common.data.source;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.req.FeedBackAddRequest;
import com.brivetor.lib_common.bean.req.PopupListRequest;
import com.brivetor.lib_common.bean.response.PopupListResponse;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.CommonUtils;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.PayConfig;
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
 * description：首页弹窗  提交反馈问题反馈
 */
public class PopupFeedbackDataSource extends BaseDataSource<DataCallback<Object>, Object> {

    @Override
    protected Observable<Object> getDataObservable(RequestParams parameter) {
        return null;
    }

    /**
     * Responses with a null body or a non-success code are logged and reported through onFailed
     * with the server text, or "数据错误" when the body is null. This consumer calls the callback
     * without a null check, unlike getError.
     */
    private <X extends Response> io.reactivex.functions.Consumer<X> getConsumer(final DataCallback<X> callback) {
        return new io.reactivex.functions.Consumer<X>() {
            @Override
            public void accept(X response) {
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
     * Both the throwable and the context are ignored, so every stream error reaches the callback
     * as the same text, "服务错误".
     */
    private io.reactivex.functions.Consumer<Throwable> getError(final Context context, final DataCallback callback) {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (callback != null) {
                    callback.onFailed("服务错误");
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
        // The debug log is skipped for a null body, and it is written when the Observable is built
        // rather than on subscribe.
        if (body != null) {
            LogUtils.debug("==>", url + "?" + new Gson().toJson(body));
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                // The relative url is prefixed with Okhttps_host.Host_rop; emission ends through
                // onAfter, which calls onComplete after any onNext from onSuccess.
                ApiClient.request(Okhttps_host.Host_rop + url, body, new ResponseCallback<T>(clazz) {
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
                    public void onSuccess(T pageResponse) {
                        emitter.onNext(pageResponse);
                    }
                });
            }
        });
    }

    /**
     * 获取弹窗数据
     *
     * @param data     请求内容
     * @param callback 结果回调
     */
    public void getPopupList(@NonNull PopupListRequest data, DataCallback<PopupListResponse> callback) {
        // These four assignments overwrite fields on the caller's own PopupListRequest object, so
        // any values the caller set for item, nodeCode, project or userType are replaced.
        data.item = AppConfig.sourceTag;
        data.nodeCode = ConstantValue.nodeCode;
        data.project = ConstantValue.project;
        data.userType = UserSession.getMemberType();
        // getError receives a null context here, which is fine because it never reads it.
        addSubscription(
                request("page/popup/get", data, PopupListResponse.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                getError(null, callback)));
    }

    /**
     * 提交反馈
     *
     * @param context  上下文
     * @param feedback 反馈问题 id
     */
    public void addFeedback(Context context, int feedback, DataCallback<Response> callback) {
        FeedBackAddRequest request = new FeedBackAddRequest();
        String memberId = UserSession.getMemberId();
        // A logged-in member is reported as userType 1 with the member id. Otherwise the user is
        // reported as userType 0 with the device user id from UserUtils, which is what happens for
        // a null or empty memberId.
        if (memberId == null || TextUtils.isEmpty(memberId)) {
            request.userType = 0;
            request.userId = UserUtils.getUserId();
        } else {
            request.userType = 1;
            request.userId = memberId;
        }
        // AppConfig.versionName is preferred. When it is empty, the version name is read from the
        // application context instead.
        request.proVersion = TextUtils.isEmpty(AppConfig.versionName) ? CommonUtils.getVersionName(AppCommon.getInstance().getApplicationContext()) : AppConfig.versionName;
        request.project = ConstantValue.project;
        request.problemId = feedback;
        request.nodeCode = ConstantValue.nodeCode;
        request.item = PayConfig.getProjectItem();
        addSubscription(
                request("user/feedback/add", request, Response.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                getConsumer(callback),
                                getError(context, callback)));
    }

    /**
     * Delegates to BaseDataSource.cancelAllRequest, which covers the subscriptions this class
     * registered through addSubscription.
     */
    public void cancelAll() {
        cancelAllRequest();
    }
}

/*
 * Wraps each ApiClient call in an Observable, runs it on the io scheduler and delivers the result
 * on the main thread. subscribe sends a null response, or one whose code is not
 * ConstantCode.code_success, to onFailed with the server text; a thrown error goes to onFailed
 * with a fixed message, and any other response goes to onGetDataSuccess. Every subscription is
 * handed to BaseDataSource's addSubscription.
 */
package com.brivetor.lib_member.datasource;

import android.content.Context;

import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.FeedBackListGetResponse;
import com.brivetor.lib_member.bean.MemberLoginInfoRequest;
import com.brivetor.lib_member.bean.MemberLoginInfoResponse;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;
import com.dr.iptv.msg.res.base.Response;
import com.brivetor.process.constant.ConstantCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import tv.prisazo.cn.libfocuslayout.base.BaseDataSource;
import tv.prisazo.cn.libfocuslayout.base.RequestParams;
import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

/**
 * The member's requests: the feedback list, and the member's login state that MemberDelegate
 * checks on a timer.
 */
public class MemberDataSource extends BaseDataSource<DataCallback<Object>, Object> {

    @Override
    protected Observable<Object> getDataObservable(RequestParams parameter) {
        return null;
    }

    /**
     * Adapts the callback API to a stream: onSuccess emits the response and completes, and onError
     * fails the stream. clazz tells ResponseCallback which type to parse. The request starts only
     * when the Observable is subscribed.
     */
    private <T> Observable<T> request(final String url, final Object body, final Class<T> clazz) {
        return Observable.create(emitter -> ApiClient.request(url, body, new ResponseCallback<T>(clazz) {
            @Override
            public void onError(Exception e) {
                emitter.onError(e);
            }

            @Override
            public void onSuccess(T response) {
                emitter.onNext(response);
                emitter.onComplete();
            }
        }));
    }

    /**
     * Only Response subclasses are accepted, because getCode and getText decide between success
     * and failure.
     */
    private <X extends Response> void subscribe(Observable<X> observable, final DataCallback<X> callback) {
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // For example, a reply with a non-success code and the text "expired" reaches
                    // onFailed("expired"). A null reply gets the fixed data-error text instead.
                    if (response == null || response.getCode() != ConstantCode.code_success) {
                        callback.onFailed(response != null ? response.getText() : "数据错误");
                    } else {
                        callback.onGetDataSuccess(response);
                    }
                }, e -> callback.onFailed("服务错误")));
    }

    /**
     * Sends the member id from UserSession, the project, and the userId given to PayConfig.init.
     * The request goes to Okhttps_host.Host_rop.
     */
    public void getFeedbackList(Context context, DataCallback<FeedBackListGetResponse> callback) {
        MemberLoginInfoRequest request = new MemberLoginInfoRequest();
        request.memberId = UserSession.getMemberId();
        request.project = ConstantValue.project;
        request.userId = PayConfig.getUserId();
        subscribe(request(Okhttps_host.Host_rop + "user/feedback/list", request, FeedBackListGetResponse.class), callback);
    }

    /**
     * Uses the memberId as passed in and sends no userId. The request goes to PayConfig.Host_ubp,
     * which stays empty until HostConfig sets it, and a logoutFlag of 0 in the reply means the
     * member is still logged in.
     */
    public void getMemberInfo(String memberId, DataCallback<MemberLoginInfoResponse> callback) {
        MemberLoginInfoRequest request = new MemberLoginInfoRequest();
        request.memberId = memberId;
        request.project = ConstantValue.project;
        subscribe(request(PayConfig.Host_ubp + "product/member/login/info", request, MemberLoginInfoResponse.class), callback);
    }
}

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

import p.a.h_2;
import p.a.i;
import p.a.j;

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
    protected h_2<Object> getDataObservable(RequestParams parameter) {
        return null;
    }

    private <X extends Response> p.a.q.c<X> getConsumer(final DataCallback<X> callback) {
        return new p.a.q.c<X>() {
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
    private <T, Y> h_2<T> request(final String url, final Y body, final Class<T> clazz) {
        LogUtils.debug("==>", url + "==>" + gson.toJson(body));
        return h_2.a(new j<T>() {
            @Override
            public void subscribe(final i<T> emitter) {
                ApiClient.request(Okhttps_host.Host_rop + url, body, new ResponseCallback<T>(clazz) {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        emitter.a();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.errorWithStack("error==>", e);
                        emitter.a(e);
                    }

                    @Override
                    public void onSuccess(T pageResponse) {
                        emitter.a(pageResponse);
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
        HistoryMergeRequest request = new HistoryMergeRequest();
        request.project = ConstantValue.project;
        request.userId = UserUtils.getUserId();
        request.memberId = UserSession.getMemberId();
        addSubscription(
                request("user/store/res/merge", request, Response.class)
                        .b(p.a.t.a_2.a())
                        .a(p.a.n.b.a_2.a())
                        .a(
                                getConsumer(callback),
                                errorConsumer(context)));
    }

    /**
     * 播放记录去除
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void deletePlayHistory(final Context context, String accountNum, final DataCallback<Response> callback) {
        HistoryPlayDelRequest request = new HistoryPlayDelRequest();
        request.setProject(ConstantValue.project);
        request.setResType(1);
        request.setUserId(accountNum);
        request.setRange(1);
        addSubscription(
                request("user/play/del/res", request, Response.class)
                        .b(p.a.t.a_2.a())
                        .a(p.a.n.b.a_2.a())
                        .a(
                                getConsumer(callback),
                                errorConsumer(context)));
    }

    private p.a.q.c<Throwable> errorConsumer(final Context context) {
        return new p.a.q.c<Throwable>() {
            @Override
            public void accept(Throwable e) {

            }
        };
    }
}

/*
 * Wraps each network call in an RxJava Flowable whose result reaches the subscriber on the Android
 * main thread. A call to request builds a Flowable whose subscribe step runs loadFromNetwork.
 * loadFromNetwork hands the body to ApiClient and relays success, error and completion to the
 * emitter. The stream then passes through nullCheckTransformer, which turns a null item into an
 * error, and finally through schedulerTransformer. initPage is the one concrete endpoint, and it
 * routes through the same request pipeline.
 */
package com.brivetor.lib_common.data;

import com.dr.iptv.msg.req.page.InitPageRequest;
import com.dr.iptv.msg.res.page.InitPageResponse;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.NetError;
import com.brivetor.lib_common.config.UrlHelper;

import okhttp3.Call;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.LogUtils;

import lib.base.net.http.ResponseCallback;
import lib.base.net.http.ApiClient;

public class PageRepository {

    public PageRepository() {
    }

    /**
     * 线程切换：在子线程请求，在主线程回调
     */
    private <T> FlowableTransformer<T, T> schedulerTransformer() {
        // subscribeOn(io) makes ApiClient.request run on an IO thread, and observeOn(mainThread)
        // moves onNext, onError and onComplete to the UI thread; with only one of them, either the
        // request or the callbacks land on the wrong thread.
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 初始化页面请求
     */
    public Flowable<InitPageResponse> initPage(InitPageRequest request) {
        return request(request, UrlHelper.getInstant().page_init(null),
                InitPageResponse.class);
    }

    /**
     * 发起请求
     * @param body      请求体
     * @param url       请求地址
     * @param clazz     相应实体类
     * @param <X>       响应类型
     * @param <Y>       请求体类型
     */
    public <X, Y> Flowable<X> request(Y body, String url, Class<X> clazz) {
        // BackpressureStrategy.ERROR is enough here because each call emits at most one item
        // before completing.
        return Flowable.<X>create(emitter -> loadFromNetwork(body, url, emitter, clazz), io.reactivex.BackpressureStrategy.ERROR)
                .compose(nullCheckTransformer())
                .compose(schedulerTransformer());
    }

    private <T> FlowableTransformer<T, T> nullCheckTransformer() {
        // Each item is flatMapped into either a one-item Flowable or an error Flowable, so a null
        // item ends the stream with NetError code 3 instead of reaching the subscriber.
        return upstream -> upstream.flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<Object, org.reactivestreams.Publisher>) data -> {
            //如果接口返回为空，不发射数据，返回一个错误情况
            return data == null
                    ? Flowable.error(new NetError("返回数据为空", 3))
                    : Flowable.just(data);
        }));
    }

    /**
     * Lazily created in onSuccess, and only when debug logging is on, so release builds never
     * allocate it.
     */
    private Gson gson;

    /**
     * 网络请求
     * @param body      请求体
     * @param url       网络请求地址
     * @param emitter   发射器
     * @param clazz     返回实体的类型
     * @param <T>       请求体
     * @param <D>       响应实体
     */
    private <T, D> void loadFromNetwork(T body, String url,
                                        FlowableEmitter<D> emitter, Class<D> clazz) {
        ApiClient.request(url, body, new ResponseCallback<D>(clazz) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Completion is driven by onAfter; the isCancelled guard keeps a late callback
                // from signalling a subscriber that has already disposed.
                if (!emitter.isCancelled()) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (!emitter.isCancelled())
                    emitter.onError(e);
            }

            @Override
            public void onSuccess(D pageResponse) {
                if (!emitter.isCancelled()) {
                    if (LogUtils.debugEnabled && pageResponse != null) {
                        gson = gson == null ? new Gson() : gson;
                        LogUtils.debug("==>", "from network:" + url + ":"+gson.toJson(body) + "\n result==>"+new Gson().toJson(pageResponse));
                    }
                    emitter.onNext(pageResponse);
                }
            }
        });
    }
}

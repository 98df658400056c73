/*
 * Builds an init-page request from fixed configuration values and the current user id, sends it
 * through PageRepository, and passes the response to InitPageCallback. The callback runs only on
 * success; failures and empty replies end in a log line.
 */
package com.brivetor.lib_common.presenter2;

import com.dr.iptv.msg.req.page.InitPageRequest;
import com.dr.iptv.msg.res.page.InitPageResponse;
import com.google.gson.Gson;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.data.PageRepository;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

import java.util.NoSuchElementException;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

import app.util.LogUtils;

public class InitPagePresenter {
    PageRepository api = new PageRepository();

    public void requestInitPage(InitPageCallback callback) {
        //接口数据拼装
        InitPageRequest mRequest = new InitPageRequest();
        mRequest.setAccessId(ConstantValue.accessId);
        mRequest.setNodeCode(ConstantValue.nodeCode);
        mRequest.setProject(ConstantValue.project);
        mRequest.setUserId(UserUtils.getUserId());
        mRequest.setProvince(ConstantValue.provinceId);
        mRequest.setArea(  ConstantValue.areaCode);
        // The order-status field is filled with AppConfig's build number.
        mRequest.setOrderStatus(AppConfig.buildNumber);

        LogUtils.error("InitPagePresenter"," getInitPage, request = " + new Gson().toJson(mRequest));
        
        // switchIfEmpty turns a stream that completes with no item into a NoSuchElementException,
        // so an empty reply reaches the error logger rather than ending silently.
        api.initPage(mRequest).switchIfEmpty(new Flowable<InitPageResponse>() {

            @Override
            protected void subscribeActual(Subscriber<? super InitPageResponse> subscriber) {
                subscriber.onError(new NoSuchElementException());
            }
        })
                .subscribe(initPageResponse -> {
                    //结果处理
                    if (callback != null) {
                        try {
                        // Callback exceptions are caught and printed here, so they do not flow
                        // back into the subscriber and show up as request errors.
                        callback.onInitPageLoaded(initPageResponse);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    LogUtils.error("REQUEST ERROR-->",throwable.getMessage());
                });
    }


    public interface InitPageCallback {
        void onInitPageLoaded(InitPageResponse initPageResponse);
    }
}

/*
 * Implements the data source by building store requests and posting them with ApiClient, logging
 * each request as JSON first. Both the list request and the delete request pass a parsed reply to
 * the caller's onFailure. On a network error, the list call passes null to onFailure, while the
 * delete call passes null to onSuccess.
 */
package com.brivetor.lib_common.ui.collect;

import android.util.Log;

import com.dr.iptv.msg.req.user.store.StoreDelRequest;
import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.StoreResListRequest;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.collect.presenter.CollectDataSource;
import com.brivetor.lib_common.ui.collect.presenter.ResultCallback;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public class CollectRepository implements CollectDataSource {
    private final String tag = CollectRepository.class.getSimpleName();
    @Override
    public void loadList(int cur, int pageSize, String userId, ResultCallback<ResListResponse> callback) {
        // Resource type 4 and the project constant scope the query; cur and pageSize page it
        // exactly as given.
        StoreResListRequest request = new StoreResListRequest();
        request.setCur(cur);
        request.setUserId(userId);
        request.setPageSize(pageSize);
        request.setResType(4);
        request.setProject(ConstantValue.project);
        request.setItem(AppConfig.sourceTag);
        request.setItem(AppConfig.sourceTag);
        Log.i(tag, "requestCollectData: request = " + new Gson().toJson(request));

        // Every parsed reply, whatever its code, goes to onFailure; the caller checks the code
        // itself.
        ApiClient.post(ConstantArg.getInstant().store_get_reslist(""), request, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse response) {
                callback.onFailure(response);
            }

            @Override
            public void onError(Exception e) {
                // super.onError keeps the base callback's own error handling before the caller is
                // told.
                super.onError(e);
                callback.onFailure(null);
            }
        });

    }

    @Override
    public void deleteStoreItems(String[] codes, String userId, int isDeleteAll, ResultCallback<StoreDelResponse> callback) {
        StoreDelRequest request = new StoreDelRequest();
        request.setUserId(userId);
        request.setResType(4);
        request.setProject(ConstantValue.project);
        // range carries the flag; when it is 1, codes are left unset, so codes may be null for a
        // delete-all call.
        request.setRange(isDeleteAll);
        if (isDeleteAll != 1) {
            request.setCodes(codes);
        }
        Log.i(tag, "requestDelCollect: request = " + new Gson().toJson(request));
        ApiClient.post(ConstantArg.getInstant().store_del_res(""), request, new ResponseCallback<StoreDelResponse>(StoreDelResponse.class) {
            @Override
            public void onSuccess(StoreDelResponse response) {
                callback.onFailure(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // With the presenter's empty onSuccess, a network error on delete produces no view
                // update.
                callback.onSuccess(null);
            }
        });
    }
}

/*
 * A lazily created singleton that wraps one HistoryDataSource. mergeData starts a history merge
 * and only logs the outcome: the response as Gson JSON, or the failure text. fetchMerge passes
 * bodyBase64 and the caller's callback straight to deletePlayHistory.
 */
package com.brivetor.lib_common.helper;

import android.content.Context;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.data.source.HistoryDataSource;

import app.util.LogUtils;
import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

public class MergeManager {

    private final HistoryDataSource requester;


    private MergeManager() {
        requester = new HistoryDataSource();
    }

    private static MergeManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MergeManager getInstance() {
        if (instance == null) {
            instance = new MergeManager();
        }
        return instance;
    }

    public void mergeData(Context context) {
        requester.mergeHistory(context, new DataCallback<Response>() {
            @Override
            public void onGetDataSuccess(Response response) {
                // A null response counts as success but logs nothing.
                if (response != null) {
                    LogUtils.debug("==>", "mergeData==>" + new Gson().toJson(response));
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                LogUtils.debug("==>", "merge==>" + failedMsg);
            }
        });
    }

    public void fetchMerge(Context context, String bodyBase64, DataCallback<Response> callback) {
        requester.deletePlayHistory(context, bodyBase64, callback);
    }

}

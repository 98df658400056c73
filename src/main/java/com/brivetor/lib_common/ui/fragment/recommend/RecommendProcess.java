/*
 * Builds a paged recommendation request from the project, user id, page number and page size, logs
 * it as JSON, and posts it to the recommend path on Host_rop, with the reply going to the caller's
 * callback.
 */
package com.brivetor.lib_common.ui.fragment.recommend;

import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.RecommendRequest;
import com.brivetor.process.constant.Okhttps_host;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;

public class RecommendProcess {

    public void requestRecommend(String project, String mUserId, int mCur, int mPageSize, ResponseCallback callback){
        RecommendRequest request = new RecommendRequest();
        request.cur = mCur;
        request.pageSize = mPageSize;
        request.project = project;
        request.userId = mUserId;
        LogUtils.info("RecommendProcess", "recommendRes: " + new Gson().toJson(request));
        ApiClient.post(null, Okhttps_host.Host_rop + "recommand/res", "", request, callback, false);
    }
}

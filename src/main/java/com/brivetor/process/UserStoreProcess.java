/*
 * Posts paged list requests for a user's play history and collection through ApiClient. Each
 * request is built from the caller's resource type, user and page, plus the project in
 * ConstantValue. Results go to the given callback, and showLoading is passed through to ApiClient.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.user.play.PlayHisResListRequest;
import com.brivetor.lib_common.bean.req.StoreResListRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

/**
 * A user's play history and collection lists, one page at a time. project comes from ConstantValue.
 */
@Deprecated
public class UserStoreProcess {

    private String TAG = "UserStoreProcess";
    private Context mContext;

    public UserStoreProcess(Context context) {
        mContext = context;
    }

    //播放记录列表
    public void getUserPlayHisResList(int resType, String userId, int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        PlayHisResListRequest bean = new PlayHisResListRequest();
        bean.setProject(ConstantValue.project);
        // Only the play history request carries nodeCode; the collection request below does not
        // set it.
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setResType(resType);
        bean.setUserId(userId);
        bean.setCur(cur);
        bean.setPageSize(pageSize);
        // An empty host makes ConstantArg use Okhttps_host.Host_rop, so that host must be set
        // before this runs.
        ApiClient.request(mContext, ConstantArg.getInstant().reslist(""), "", bean, callback, showLoading);
    }

    //收藏列表
    public void getUserStoreResList(int resType, String userId, int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        StoreResListRequest bean = new StoreResListRequest();
        bean.setProject(ConstantValue.project);
        bean.setResType(resType);
        bean.setUserId(userId);
        bean.setCur(cur);
        bean.setPageSize(pageSize);
        ApiClient.request(mContext, ConstantArg.getInstant().store_get_reslist(""), "", bean, callback, showLoading);
    }
}

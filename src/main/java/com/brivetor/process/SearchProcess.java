/*
 * Sends a paged resource search by keyword and type through ApiClient with the stored Context and
 * the caller's showLoading flag. Node code and project come from ConstantValue.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.search.ResListRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class SearchProcess {


    private String TAG = "SearchProcess";

    /**
     * 检索列表接口
     *
     * @param letter       查询关键字
     * @param resType      资源类型
     * @param cur          当前页码
     * @param pageSize     页面记录数
     */
    private Context context;

    /**
     * The Context is kept for the search request.
     */
    public SearchProcess(Context context) {
        this.context = context;
    }

    public void getResList(String letter, int resType, String userId, int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        ResListRequest bean = new ResListRequest();
        // Node code and project are read from ConstantValue on each call. Keyword, type, user and
        // paging come from the caller.
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setProject(ConstantValue.project);
        bean.setLetter(letter);
        bean.setResType(resType);
        bean.setCur(cur);
        bean.setPageSize(pageSize);
        bean.setUserId(userId);
        ApiClient.request(context, ConstantArg.getInstant().search_reslist(""), "", bean, callback, showLoading);

    }
}

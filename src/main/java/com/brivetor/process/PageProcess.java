/*
 * Sends page and element list requests through ApiClient with the stored Context and the caller's
 * showLoading flag. The first request carries only a code. The second adds a part type and paging.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.page.ElementRequest;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.process.constant.ConstantArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class PageProcess {

    private String TAG = "PageProcess";
    private Context mContext;

    public PageProcess(Context context) {
        mContext = context;
    }

    /**
     * 页面接口
     *
     * @param code     节点ID
     */
    public void get(String code, ResponseCallback callback, boolean showLoading) {
        // Only the code is set, so the server gets no paging or project fields for a page lookup.
        PageRequest bean = new PageRequest();
        bean.setCode(code);
        ApiClient.request( mContext,ConstantArg.getInstant().page_get(""),"", bean, callback,showLoading);
    }

    /**
     * 节目接口
     * @param code  首页模版编码
     * @param partType  页面组件ID
     * @param cur    当前页
     * @param pageSize   每页记录数量
     * @param callback   回调
     */
    public void getElementList(String code,String partType,int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        // The code, cur, pageSize and partType are all taken from the caller, and no ConstantValue
        // globals are used.
        ElementRequest bean = new ElementRequest();
        bean.setCode(code);
        bean.setCur(cur);
        bean.setPageSize(pageSize);
        bean.setPartType(partType);
        ApiClient.request(mContext,ConstantArg.getInstant().element_get(""),"", bean, callback,showLoading);
    }


}

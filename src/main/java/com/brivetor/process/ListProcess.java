/*
 * Sends two paged list requests through ApiClient with the stored Context: a resource list by code
 * and a tag resource list by tag. Each method passes on the caller's showLoading flag. getResList
 * also keeps its request in the bean field.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.list.ListRequest;
import com.dr.iptv.msg.req.tag.TagResListRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class ListProcess {

    private String TAG = "ListProcess";

    /**
     * 列表接口
     *
     * @param code         编码
     * @param userId       用户ID
     * @param cur          当前页码
     * @param pageSize     页面记录数
     */
    private ListRequest bean;
    /**
     * Set by the constructor and passed to both requests.
     */
    private Context context;

    public ListProcess(Context context) {
        this.context = context;
    }

    /**
     * Replaces the bean field with a fresh ListRequest on every call, so the field holds only the
     * most recent request.
     */
    public void getResList(String code, String userId, int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        bean = new ListRequest();
        // Project and node code come from the globals in ConstantValue. Code, paging and user come
        // from the caller.
        bean.setProject(ConstantValue.project);
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setCode(code);
        bean.setCur(cur);
        bean.setPageSize(pageSize);
        bean.setUserId(userId);
        ApiClient.request(context, ConstantArg.getInstant().menu_detail(""), "", bean, callback, showLoading);

    }

    //获取分类推荐资源列表
    public void getTagResList(String tagCode, int cur, int pageSize, String resType,String[] musicType,ResponseCallback callback,boolean showLoading){
        // Only musicType, pageSize, cur and tagId are set on this request, with tagCode becoming
        // the tag id.
        TagResListRequest tagResListRequest = new TagResListRequest();
        tagResListRequest.setMusicType(musicType);
        tagResListRequest.setPageSize(pageSize);
        tagResListRequest.setCur(cur);
        tagResListRequest.setTagId(tagCode);
        ApiClient.request(context,ConstantArg.getInstant().get_tag_list(""), "", tagResListRequest, callback, showLoading);
    }

}

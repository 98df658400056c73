/*
 * Sends media list requests through ApiClient with the stored Context: querying a play list,
 * adding a resource in two different ways, and running a list operation. Most endpoints come from
 * static OkhttpsArg fields, but addRes uses ConstantArg. Every sending method passes on the
 * caller's showLoading flag. controlMedia has an empty body.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.media.MediaAddResRequest;
import com.dr.iptv.msg.req.media.MediaAddRessRequest;
import com.dr.iptv.msg.req.media.MediaResListOptRequest;
import com.dr.iptv.msg.req.media.MediaResListRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.OkhttpsArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class MediaPlayerProcess {

    private String TAG = "MediaPlayerProcess";
    /**
     * Set by the constructor and shared by every request method.
     */
    private Context mContext;


    public MediaPlayerProcess(Context context) {
        mContext = context;
    }

//    媒体播放列表查询接口

    public void getMediaResList(int mediaType ,String listCode,int cur, int pageSize, ResponseCallback callback, boolean showLoading) {
        // The listCode argument is written into the request's userId field. Project and node code
        // come from ConstantValue.
        MediaResListRequest bean = new MediaResListRequest();
        bean.setCur(cur);
        bean.setProject(ConstantValue.project);
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setMediaType(mediaType);
        bean.setPageSize(pageSize);
        bean.setUserId(listCode);
        // Sends to the OkhttpsArg.get_reslist endpoint.
        ApiClient.request(mContext, OkhttpsArg.get_reslist, "", bean, callback, showLoading);
    }

    //添加媒体资源到列表
    public void addRess(String resCode, String project, String nodeCode, int mediaType, int cur, String userId, ResponseCallback callback, boolean showLoading) {
        // Sends userId, project, resCode (written as code) and nodeCode to OkhttpsArg.add_res. The
        // mediaType and cur arguments are not written to the request.
        MediaAddRessRequest bean = new MediaAddRessRequest();
        bean.setUserId(userId);
        bean.setProject(project);
        bean.setCode(resCode);
        bean.setNodeCode(nodeCode);
        ApiClient.request(mContext, OkhttpsArg.add_res, "", bean, callback, showLoading);
    }

    //添加媒体资源到列表
    public void addRes(String resCode, int mediaType, String listCode, ResponseCallback callback, boolean showLoading) {
        // Writes listCode into userId, like getMediaResList, and sends only that field and resCode
        // to the ConstantArg add_res endpoint.
        MediaAddResRequest bean = new MediaAddResRequest();
        bean.setUserId(listCode);
        bean.setResCode(resCode);
        ApiClient.request(mContext, ConstantArg.getInstant().add_res(""), "", bean, callback, showLoading);
    }
    @Deprecated
    public void controlMedia(String listCode,String resCodeId,ResponseCallback callback) {
    }

    //播放列表操作接口
    public void optResList(String resCode,int mediaType ,String optType, String userId, ResponseCallback callback, boolean showLoading) {
        // Sends resCode, mediaType, optType and userId to OkhttpsArg.opt_reslist. The optType
        // value comes from the caller as is.
        MediaResListOptRequest bean = new MediaResListOptRequest();
        bean.setResCode(resCode);
        bean.setMediaType(mediaType);
        bean.setOptType(optType);
        bean.setUserId(userId);

       ApiClient.request(mContext,OkhttpsArg.opt_reslist, "", bean, callback, showLoading);
    }



}

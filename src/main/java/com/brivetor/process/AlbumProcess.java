/*
 * Builds one paged album track list request and sends it through ApiClient without a Context. The
 * caller's callback receives the reply.
 */
package com.brivetor.process;

import android.util.Log;

import com.brivetor.lib_common.bean.req.AlbumResListRequest;
import com.google.gson.Gson;
import com.brivetor.process.constant.ConstantArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class AlbumProcess {

    /**
     * 专辑单曲列表接口
     * @param albumCode   专辑ID
     * @param userId      用户ID
     * @param project     平台应用编号
     * @param cur         当前页码
     * @param pageSize    每页数量
     * @param callback    回调
     */
    private String  TAG = "AlbumProcess";
    /**
     * Unlike most classes here, the project comes from the caller and not from ConstantValue. The
     * request is sent with the three-argument ApiClient.request, which takes no Context.
     */
    public void getAlbumResList(String albumCode,String userId,String project,int cur,int pageSize ,ResponseCallback callback){
        AlbumResListRequest albumResListRequest = new AlbumResListRequest();
        albumResListRequest.setAlbumCode(albumCode);
        albumResListRequest.setCur(cur);
        albumResListRequest.setPageSize(pageSize);
        albumResListRequest.setUserId(userId);
        albumResListRequest.setProject(project);
        Gson gson =new Gson();
        // Logs the whole request as JSON at error level before it is sent.
        Log.e(TAG,"AlbumResListRequest" +gson.toJson(albumResListRequest));
        ApiClient.request(ConstantArg.getInstant().album_res_list(""),albumResListRequest,callback);
    }
}

/*
 * Sends one local hot album recommendation request, built from the user id, project and IP the
 * caller passes, through the Context-less ApiClient.request.
 */
package com.brivetor.process;

import com.dr.iptv.msg.req.recommend.localhot.LocalHotAlbumRequest;
import com.brivetor.process.constant.ConstantArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class RecommandProcess {

    private String TAG = "RecommandProcess";
    /**

     * 推荐本地热播专辑
     * @param userId      用户ID
     * @param project     平台应用编号
     * @param ip          用户IP地址
     * @param callback    回调
     */
    public void localhot(String userId,String project,String ip,ResponseCallback callback){
        // Nothing comes from ConstantValue. The caller supplies all three fields.
        LocalHotAlbumRequest bean = new LocalHotAlbumRequest();
        bean.setUserId(userId);
        bean.setProject(project);
        bean.setIp(ip);
        ApiClient.request(ConstantArg.getInstant().recommand_local_album(""),bean,callback);
    }
}

/*
 * Sends artist and resource detail requests through ApiClient. Three methods use the stored
 * Context and pass false in the last argument. The second getResInfo overload takes project and
 * node code from its arguments and uses the Context-less ApiClient.request.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.res.ArtistInfoRequest;
import com.dr.iptv.msg.req.res.ArtistResListRequest;
import com.dr.iptv.msg.req.res.ResInfoRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class ResProcess {

    private String TAG = "ResProcess";
    private Context mContext;


    public ResProcess(Context context) {
        mContext = context;
    }

    /**
     * 歌手介绍接口
     *
     * @param artisrCode     歌手ID
     *
     */
    public void getArtistInfo( String artisrCode,  ResponseCallback callback){
        // Only the artist code is set on the request.
        ArtistInfoRequest bean = new ArtistInfoRequest();
        bean.setArtistCode(artisrCode);
        ApiClient.request( mContext,ConstantArg.getInstant().artist_info(""),"", bean, callback,false);
    }

    /**
     * 歌手单曲列表接口
     * @param artistCode    歌手ID
     * @param resType       媒体类型
     * @param userId        用户ID
     * @param cur           当前页码
     * @param pageSize      每页数量
     * @param callback   回调
     */
    public void getArtistResList(String artistCode,int resType,String userId ,int cur,int pageSize,ResponseCallback callback){
        // Project and node code come from ConstantValue. Type, paging, artist and user come from
        // the caller.
        ArtistResListRequest bean = new ArtistResListRequest();
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setProject(ConstantValue.project);
        bean.setResType(resType);
        bean.setPageSize(pageSize);
        bean.setCur(cur);
        bean.setArtistCode(artistCode);
        bean.setUserId(userId);
        ApiClient.request( mContext,ConstantArg.getInstant().artist_reslist(""),"", bean, callback,false);
    }


    /**
     * 资源详情接口
     * @param resCode   资源ID
     * @param resType   媒体类型
     * @param userId   用户ID
     * @param callback   回调
     */
    public void getResInfo(String resCode,int resType,String userId,ResponseCallback callback){
        // The short overload: project and node code are read from ConstantValue, and the request
        // is sent with the stored Context.
        ResInfoRequest bean = new ResInfoRequest();
        bean.setProject(ConstantValue.project);
        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setResType(resType);
        bean.setUserId(userId);
        bean.setResCode(resCode);
        ApiClient.request( mContext,ConstantArg.getInstant().get_info(""),"", bean, callback,false);
    }

    /**
     * 资源详情接口
     * @param resCode   资源ID
     * @param resType   媒体类型
     * @param userId   用户ID
     * @param callback   回调
     */
    public void getResInfo(String project,String nodeCode,String resCode,int resType,String userId,String artistCode,ResponseCallback callback){
        // The long overload: project and node code come from the caller, and the artistCode
        // argument is written into the request's albumCode field.
        ResInfoRequest bean = new ResInfoRequest();
        bean.setProject(project);
        bean.setNodeCode(nodeCode);
        bean.setResType(resType);
        bean.setUserId(userId);
        bean.setResCode(resCode);
        bean.setAlbumCode(artistCode);
        // Uses the Context-less ApiClient.request, unlike the other overload, although both target
        // the same get_info endpoint.
        ApiClient.request(ConstantArg.getInstant().get_info(""),bean,callback);
    }


}

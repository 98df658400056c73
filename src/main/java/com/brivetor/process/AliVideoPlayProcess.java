/*
 * Builds signed request URLs for video-on-demand actions with AliVcUtil, keyed by an action name
 * and a video id, and sends two of them through ApiClient with the stored Context. getVideoInfo
 * only builds its URL. The list, update and delete methods have empty bodies.
 */
package com.brivetor.process;

import android.content.Context;

import com.brivetor.process.utils.AliVcUtil;
import com.brivetor.process.vo.UpdateVideoInfoRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class AliVideoPlayProcess {

    private Context context;

    /**
     * The Context is kept for the ApiClient calls made by the request methods.
     */
    public AliVideoPlayProcess(Context context) {
        this.context = context;
    }

    /**
     * 获取视频播放凭证
     * @param videoId 阿里视频云点播返回的视频id
     * @param callback 回调
     */
    public void getVideoPlayAuth(String videoId, ResponseCallback callback) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // A new AliVcUtil is created on every call, so no signing state is kept between requests.
        AliVcUtil aliVcUtil = new AliVcUtil();
        // The action name "GetVideoPlayAuth" selects what the built URL asks for. If get throws
        // one of the declared exceptions, no request is sent.
        String url = aliVcUtil.get("GetVideoPlayAuth", videoId);
        ApiClient.request(context,url,callback);
    }

    /**
     * Same flow as getVideoPlayAuth, but it builds the URL for the "GetPlayInfo" action.
     */
    public void getPlayInfo(String videoId, ResponseCallback callback) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        AliVcUtil aliVcUtil = new AliVcUtil();
        String url = aliVcUtil.get("GetPlayInfo", videoId);
        ApiClient.request(context,url,callback);
    }

    /**
     * 构造视频信息请求地址，不发送请求
     * @param videoId 阿里视频云点播返回的视频id
     * @param callback 回调
     */
    public void getVideoInfo(String videoId, String authInfo, ResponseCallback callback) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        AliVcUtil aliVcUtil = new AliVcUtil();
        // The URL is kept only in a local variable and the callback is never called.
        String url = aliVcUtil.get("GetVideoInfo", videoId);
    }

    /**
     * 获取视频列表
     */
    public void getVideoList(String videoId, String authInfo,ResponseCallback callback){

    }

    /**
     * 更新视频信息
     * @param updateVideoInfoRequest 请求类
     */
    public void updateVideoInfo(UpdateVideoInfoRequest updateVideoInfoRequest, String videoId, String authInfo, ResponseCallback callback){

    }

    public void deleteVideo(String videoId, String authInfo, ResponseCallback callback){

    }


}

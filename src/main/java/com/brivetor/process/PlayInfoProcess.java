/*
 * Sends two play-time requests through ApiClient with the stored Context: the background list for
 * an artist, and a playable resource. Both pass on the caller's showLoading flag.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.play.PlayBgListRequest;
import com.dr.iptv.msg.req.play.PlayResRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class PlayInfoProcess {

    private String TAG = "PlayInfoProcess";
    private Context mContext;


    public PlayInfoProcess(Context context) {
        mContext = context;
    }

//    获取音寻背景

    public void getPlayBgList(String artistCode,String listCode,ResponseCallback callback, boolean showLoading) {
        PlayBgListRequest bean = new PlayBgListRequest();
        bean.setArtistCode(artistCode);

        // The listCode argument goes into the request's resCode field.
        bean.setResCode(listCode);
        ApiClient.request(mContext,ConstantArg.getInstant().bglist(""),"", bean, callback,showLoading);
    }


//    获取资源

    public void getPlayRes(String resCode, int mediaType ,String listCode, ResponseCallback callback, boolean showLoading) {
        PlayResRequest bean = new PlayResRequest();

        bean.setNodeCode(ConstantValue.nodeCode);
        bean.setResType(mediaType);
        // The listCode argument goes into userId and mediaType goes into resType. The node code
        // comes from ConstantValue.
        bean.setUserId(listCode);
        bean.setResCode(resCode);


        ApiClient.request(mContext,ConstantArg.getInstant().playres(""), "",bean, callback, showLoading);
    }



}

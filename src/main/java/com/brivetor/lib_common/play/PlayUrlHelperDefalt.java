package com.brivetor.lib_common.play;

import android.text.TextUtils;

import com.dr.iptv.msg.req.play.PlayResRequest;
import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.library_player.PlayUrlProvider;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;

import java.util.Calendar;

import app.util.DateUtils;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

public  class PlayUrlHelperDefalt implements PlayUrlProvider {
    public static int defini = 1;
    private String rtspScheme;
    private PlayUrlHelperALi mPlayUrlHelperALi;
    /**
     * 根据资源编码，获取播放地址
     */
    @Override
    public void getPlayResVo(ResVo resVo, final int resType, final PlayCallback playUrlCallback, final int token) {
        // The request time is stamped into the shared play-log record before sending; network
        // errors only record their text there.
        PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        PlayResRequest playResRequest = new PlayResRequest();
        playResRequest.setNodeCode(ConstantValue.nodeCode);
        playResRequest.setResType(resType);
        playResRequest.setUserId(UserUtils.getUserId());
        playResRequest.setResCode(resVo.getCode());
        ApiClient.send(ConstantArg.getInstant().playres(null),playResRequest , new ResponseCallback<PlayResResponse>(PlayResResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = e.getCause() + " " + e.getMessage();
                e.printStackTrace();
            }

            @Override
            public void onSuccess(PlayResResponse response) {
                // On success the reply is returned with the caller's token untouched.
                playUrlCallback.onPlayResponse(response, token);
            }
        });

    }

    @Override
    public void handlePlayUrl(String playUrl, long wsPlayDuration, PlayCallback playUrlCallback, int token) {
        if (!TextUtils.isEmpty(playUrl)){
            if (playUrl.startsWith("http://")) {
                rtspScheme = "rtsp://";
                if (playUrl.contains(rtspScheme)) {
                    playUrl = playUrl.replace(rtspScheme, "http://");
                }

                if (playUrl.endsWith(".mp3")) {
                    if (!playUrl.startsWith("http://")) {
                        playUrl = Okhttps_host.Host_file + playUrl;
                    }
                }

                if (playUrl.endsWith(".m3u8")) {
                    playUrl.startsWith("http://");
                }
                PlayLogDataHolder.getInstance().getPlayLogData().handlePlayUrlTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
                playUrlCallback.onPlayUrl(playUrl, token);

            } else {//如果是阿里视频
               // One Ali helper is kept per instance, so its retry counter and callback reference
               // carry over between calls.
               if (mPlayUrlHelperALi == null){
                   mPlayUrlHelperALi = new PlayUrlHelperALi();
               }
               // The Ali helper delivers asynchronously, so the callback may arrive after this
               // method returns.
               mPlayUrlHelperALi.handlePlayUrl(playUrl,wsPlayDuration,playUrlCallback,token);
            }

        }

    }
}

package com.brivetor.lib_common.play;

import android.text.TextUtils;

import com.dr.iptv.msg.req.play.PlayResRequest;
import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.library_player.PlayUrlProvider;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;

import java.util.Calendar;

import app.util.DateUtils;
import app.util.LogUtils;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

public class PlayUrlHelper_default implements PlayUrlProvider {
    private String rtspScheme;

    @Override
    public void getPlayResVo(ResVo resVo, final int resType, final PlayCallback playUrlCallback, final int token) {

        PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());

        PlayResRequest playResRequest = new PlayResRequest();
        playResRequest.setNodeCode(ConstantValue.nodeCode); //节点编码
        playResRequest.setResType(resType);
        playResRequest.setUserId(UserUtils.getUserId());
        playResRequest.setResCode(resVo.getCode());
        // The full request is logged as JSON at error level before sending.
        LogUtils.error("PlayUrlHelper_default","getPlayResVo, PlayResRequest = " + new Gson().toJson(playResRequest));

        ApiClient.send(ConstantArg.getInstant().playres(null), playResRequest, new ResponseCallback<PlayResResponse>(PlayResResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors only record their cause and message in the play log; the callback is not
                // notified.
                PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = e.getCause() + " " + e.getMessage();
                e.printStackTrace();
            }

            @Override
            public void onSuccess(PlayResResponse response) {
                playUrlCallback.onPlayResponse(response, token);
            }
        });

    }

    @Override
    public void handlePlayUrl(String playUrl, long wsPlayDuration, PlayCallback playUrlCallback, int token) {
        if (!TextUtils.isEmpty(playUrl)) {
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
        }
        // Stamped even when the URL was empty, just before handing it on.
        PlayLogDataHolder.getInstance().getPlayLogData().handlePlayUrlTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        // Receives the rewritten URL, or the original null or empty value unchanged.
        playUrlCallback.onPlayUrl(playUrl, token);
    }

}

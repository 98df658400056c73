/*
 * Resolves a radio resource into a play response by posting a RadioPlayAddress (px 2 plus the
 * resource code) to ApiUrls.PLAY_URL. It hands the parsed PlayResResponse to the caller's
 * PlayCallback with the same token. Both provider methods send the same request: getPlayResVo
 * takes the code from the ResVo, while handlePlayUrl uses the given play URL itself as the
 * resource code. Timing and error text go into the shared PlayLogDataHolder record. On a network
 * error only that record and the stack trace are written, and the callback is not invoked.
 */
package com.brivetor.lib_common.play;

import android.text.TextUtils;

import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.RadioPlayAddress;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.library_player.PlayUrlProvider;
import com.brivetor.library_player.utils.PlayLogDataHolder;

import java.util.Calendar;

import app.util.DateUtils;
import app.util.LogUtils;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

/**
 * 获取广播地址
 */
public class PlarUrlHelperRadio implements PlayUrlProvider {
    @Override
    public void getPlayResVo(ResVo resVo, final int resType, final PlayCallback playUrlCallback, final int token) {
        // Stamps the request start time in the shared play-log record before any network work.
        PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        RadioPlayAddress radioPlayAddress = new RadioPlayAddress();
        radioPlayAddress.setPx(2);
        radioPlayAddress.setResCode(resVo.getCode());
        LogUtils.error("PlarUrlHelperRadio","getPlayResVo, PlayResRequest = " + new Gson().toJson(radioPlayAddress));
        ApiClient.send(ApiUrls.PLAY_URL, radioPlayAddress, new ResponseCallback<PlayResResponse>(PlayResResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = e.getCause() + " " + e.getMessage();
                e.printStackTrace();
            }

            @Override
            public void onSuccess(PlayResResponse response) {
                // The token is passed back unchanged so the caller can match the response to its
                // request.
                playUrlCallback.onPlayResponse(response, token);
            }
        });
    }

    @Override
    public void handlePlayUrl(String playUrl, long wsPlayDuration, PlayCallback playUrlCallback, int token) {
        // An empty or null URL sends nothing, so the callback is never reached in that case.
        if (!TextUtils.isEmpty(playUrl)){
            PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
            RadioPlayAddress radioPlayAddress = new RadioPlayAddress();
            radioPlayAddress.setPx(2);
            radioPlayAddress.setResCode(playUrl);
            LogUtils.error("PlarUrlHelperRadio","getPlayResVo, PlayResRequest = " + new Gson().toJson(radioPlayAddress));
            ApiClient.send(ApiUrls.PLAY_URL, radioPlayAddress, new ResponseCallback<PlayResResponse>(PlayResResponse.class) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = e.getCause() + " " + e.getMessage();
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(PlayResResponse response) {
                    playUrlCallback.onPlayResponse(response, token);
                }
            });
        }
        // Set on every call, including the empty-URL case, and before the asynchronous reply
        // arrives.
        PlayLogDataHolder.getInstance().getPlayLogData().handlePlayUrlTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
    }
}

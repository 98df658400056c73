/*
 * Fetches play URLs for a resource through a GetPlayUrlRequest and picks one definition before
 * handing the result to the PlayCallback. The sd, hd and sk URLs of a successful reply are
 * gathered into a map. With two or more, logged-in users get hd and guests get sd, wrapped in a
 * new PlayResResponse; otherwise the original response is forwarded. The chosen label is stored in
 * the static defini field and posted with the map as a HashMapResPlayUrl event on EventBus after
 * the callback. URL post-processing is inherited from PlayUrlHelperDefalt.
 */
package com.brivetor.lib_common.play;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dr.iptv.msg.res.play.PlayResResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.response.PlayResListResponse;
import com.brivetor.lib_common.bean.vo.HashMapResPlayUrl;
import com.brivetor.lib_common.bean.vo.PlayUrlsBase;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UrlHelper;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.process.constant.ConstantValue;

import java.util.Calendar;
import java.util.HashMap;

import app.util.DateUtils;
import app.util.LogUtils2;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PlayUrlHelperApp extends PlayUrlHelperDefalt {

    /**
     * Static String that hides the int defini of PlayUrlHelperDefalt; it holds the last definition
     * chosen, "hd" or "sd", across all instances.
     */
    public static String defini = "";

    /**
     * Reused for every reply and cleared at the start of each success callback.
     */
    private HashMap<String, String> hashMap = new HashMap<>();


    @Override
    public void getPlayResVo(ResVo resVo, final int resType, final PlayCallback playUrlCallback, final int token) {
        PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        // A null resource records an error, shows a toast and returns without calling the
        // callback.
        if (resVo == null) {
            PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = "resVo is null";
            LogUtils2.showToast(AppCommon.getInstance(), "播放资源编码为空");
            return;
        }
        String resCode = resVo.getCode();
        String userId = UserSession.getMemberId();
        // Users without a member id fall back to ConstantValue.userId.
        if (TextUtils.isEmpty(userId)) {
            userId = ConstantValue.userId;
        }
        getPlayUrl(resCode, userId, ConstantValue.nodeCode, new ResponseCallback<PlayResListResponse>(PlayResListResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                PlayLogDataHolder.getInstance().getPlayLogData().getPlayResVoError = "i = " + i + " " + e.getCause() + " " + e.getMessage();
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    LogUtils2.showToast(currentActivity, "获取播放链接错误" + e.getMessage(), 1);
                }
                e.printStackTrace();
            }

            @Override
            public void onSuccess(PlayResListResponse response) {
                // Clearing first keeps URLs from an earlier reply out of this one.
                hashMap.clear();
                PlayUrlsBase playUrls = response.getPlayUrls();
                if (playUrls != null) {
                    if (playUrls.getSd() != null) {
                        hashMap.put("sd", playUrls.getSd());
                    }
                    if (playUrls.getHd() != null) {
                        hashMap.put("hd", playUrls.getHd());
                    }
                    if (playUrls.getSk() != null) {
                        hashMap.put("sk", playUrls.getSk());
                    }
                }
                PlayResResponse playResponse = new PlayResResponse();
                PlayResVo playres = response.getPlayres();
                // With zero or one URL there is nothing to choose, so the reply is forwarded
                // unchanged and labelled hd.
                if (hashMap.size() <= 1) {
                    defini = "hd";
                    playUrlCallback.onPlayResponse(response, token);
                } else {
                    // Logged-in users get the hd URL; if it is missing, the original reply is
                    // forwarded.
                    if (UserSession.isLogin()) {
                        if (playUrls != null && playUrls.getHd() != null) {
                            playres.setPlayurl(playUrls.getHd());
                            playResponse.setPlayres(playres);
                            defini = "hd";
                            playUrlCallback.onPlayResponse(playResponse, token);
                        } else {
                            defini = "hd";
                            playUrlCallback.onPlayResponse(response, token);
                        }
                    } else {
                        // Example: with sd and hd present and no login, the map holds 2 entries,
                        // so the sd URL replaces the playurl in playres and defini becomes sd.
                        if (playUrls != null && playUrls.getSd() != null) {
                            playres.setPlayurl(playUrls.getSd());
                            playResponse.setPlayres(playres);
                            defini = "sd";
                            playUrlCallback.onPlayResponse(playResponse, token);
                        } else {
                            defini = "hd";
                            playUrlCallback.onPlayResponse(response, token);
                        }
                    }
                }
                // Posted on every successful reply, after the callback, carrying the map and the
                // label just chosen.
                EventBus.getDefault().post((new HashMapResPlayUrl(hashMap, defini)));
            }
        });
    }

    /**
     * Builds the request with px 2 and platform "018", logs it as JSON and sends it to the play
     * URL from UrlHelper; a raw callback is taken so each caller picks the response type.
     */
    public void getPlayUrl(String resCode, String userId, String nodeCode, ResponseCallback responseCallback) {
        GetPlayUrlRequest request = new GetPlayUrlRequest();
        request.setResCode(resCode);
        request.setUserId(userId);
        request.setNodeCode(nodeCode);
        request.setPx(2);
        request.setProject(ConstantValue.project);
        request.setItem(AppConfig.sourceTag);
        request.setPlatform("018");
        Log.i("url","getPlayUrl: " + new Gson().toJson(request));
        ApiClient.send(UrlHelper.getInstant().getPlayUrl(null), request, responseCallback);
    }

    @Override
    public void handlePlayUrl(String playUrl, long wsPlayDuration, PlayCallback playUrlCallback, int token) {
        // Adds nothing to the parent: HTTP URLs are normalised there and others go to the Ali
        // helper.
        super.handlePlayUrl(playUrl, wsPlayDuration, playUrlCallback, token);
    }
}

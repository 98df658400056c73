/*
 * Sends three activity requests: lottery info, win info and a times update. Each one fills a
 * request object with the user id, the activity code and the fixed ConstantValue.project, then
 * passes it to ApiClient together with the stored Context. The callback receives the response, and
 * all three calls run with the last ApiClient flag set to false.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.act.LotteryInfoGetRequest;
import com.dr.iptv.msg.req.act.TimesUpdateRequest;
import com.dr.iptv.msg.req.act.WinInfoGetRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

/**
 * 活动相关接口
 */
@Deprecated
public class ActivityProcess {
    /**
     * Set once by the constructor and passed to every ApiClient call.
     */
    private Context context;

    public ActivityProcess(Context context) {
        this.context = context;
    }

    //获取抽奖信息
    public void getLotteryInfo(String userId, String actCode, int orderStatus, ResponseCallback callback){
        LotteryInfoGetRequest lotteryInfoGetRequest = new LotteryInfoGetRequest();
        lotteryInfoGetRequest.setUserId(userId);
        lotteryInfoGetRequest.setActCode(actCode);
        // The project is read from the global ConstantValue at call time, not taken as an
        // argument.
        lotteryInfoGetRequest.setProject(ConstantValue.project);
        lotteryInfoGetRequest.setOrderStatus(orderStatus);
        // Passes an empty second string and false in the slot where other classes pass their
        // showLoading flag.
        ApiClient.request(context, ConstantArg.getInstant().getLotteryInfo(""), "", lotteryInfoGetRequest, callback, false);
    }

    //获取中奖信息
    public void getWinInfo(String userId, String actCode, ResponseCallback callback){
        WinInfoGetRequest winInfoGetRequest = new WinInfoGetRequest();
        winInfoGetRequest.setUserId(userId);
        winInfoGetRequest.setActCode(actCode);
        winInfoGetRequest.setProject(ConstantValue.project);
        ApiClient.request(context, ConstantArg.getInstant().getWinInfo(""), "", winInfoGetRequest, callback, false);
    }

    /**
     * Uses the same user, activity and project fields as getWinInfo but posts to the updateTimes
     * endpoint.
     */
    public void updateTimes(String userId, String actCode, ResponseCallback callback){
        TimesUpdateRequest timesUpdateRequest = new TimesUpdateRequest();
        timesUpdateRequest.setUserId(userId);
        timesUpdateRequest.setActCode(actCode);
        timesUpdateRequest.setProject(ConstantValue.project);
        ApiClient.request(context, ConstantArg.getInstant().updateTimes(""), "", timesUpdateRequest, callback, false);
    }


}

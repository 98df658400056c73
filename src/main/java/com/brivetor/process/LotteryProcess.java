/*
 * Sends two lottery requests through ApiClient with the stored Context: saving a phone number for
 * a record, and drawing for a user in an activity. Both pass false in the last ApiClient argument.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.act.LotteryRequest;
import com.dr.iptv.msg.req.act.TelAddRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class LotteryProcess {


    private Context context;

    public LotteryProcess(Context context) {
        this.context = context;
    }

    //添加手机号码
    public void addTel(String recId, String tel, ResponseCallback callback){
        // Only the record id and phone number are sent. No project or user fields are set.
        TelAddRequest telAddRequest = new TelAddRequest();
        telAddRequest.setRecId(recId);
        telAddRequest.setTel(tel);
        ApiClient.request(context, ConstantArg.getInstant().addTel(""), "", telAddRequest, callback, false);
    }

    //抽奖
    public void lottery(String userId, String actCode, int orderStatus, ResponseCallback callback){
        // Fills the same fields as ActivityProcess.getLotteryInfo, with project taken from
        // ConstantValue, but posts to the lottery endpoint.
        LotteryRequest lotteryRequest = new LotteryRequest();
        lotteryRequest.setUserId(userId);
        lotteryRequest.setActCode(actCode);
        lotteryRequest.setProject(ConstantValue.project);
        lotteryRequest.setOrderStatus(orderStatus);
        ApiClient.request(context, ConstantArg.getInstant().lottery(""), "", lotteryRequest, callback, false);
    }

}

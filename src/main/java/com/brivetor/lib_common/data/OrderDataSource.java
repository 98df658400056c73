package com.brivetor.lib_common.data;

import com.dr.iptv.msg.res.base.Response;
import com.brivetor.lib_common.bean.response.BesTVCheckOrderResponse;
import com.brivetor.lib_common.bean.response.CancelContinueResponse;
import com.brivetor.lib_common.bean.response.MemberOrderResponse;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

/**
 * 订单服务接口
 */
public interface OrderDataSource {

    /**
     * 获取订单信息
     */
    void getMemberOrder(String memberId, DataCallback<MemberOrderResponse> callback);

    /**
     * 发送解除连续包月
     */
    void cancelContinue(String memberId, DataCallback<CancelContinueResponse> callback);

    /**
     * 查询订单信息
     */
    void checkOrder(String orderCode, DataCallback<BesTVCheckOrderResponse> callback);

    /**
     * 退出登录
     */
    void logout(DataCallback<Response> callback);

    /**
     * 取消所有订阅
     */
    void cancelAll();
}

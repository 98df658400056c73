package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.OrderInfoHistoryVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.util.PageBean;

/**
 * One page of the orders of a member.
 */
public class MemberOrderResponse extends Response {
    private PageBean<OrderInfoHistoryVo> pb;

    public PageBean<OrderInfoHistoryVo> getPb() {
        return pb;
    }
}

/*
 * Order state response: the inherited Response fields plus a status string read through getStatus.
 */
package com.brivetor.lntv_ott.bean.resp;

import com.dr.iptv.msg.res.base.Response;

/**
 * State of an order.
 */
public class PayOrderStatus extends Response {
    /**
     * "1": paid
     */
    private String status;

    public String getStatus() {
        return status;
    }
}

package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;

/**
 * The parameters that cancel a monthly renewal through AliTV.
 */
public class CancelContinueResponse extends Response {
    public String buyer;
    public String orderNo;
    public String productId;
    public String productName;
    public String callbackUrl;
    public String originalOrderNo;
}

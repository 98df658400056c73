package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;

/**
 * Answer to a BesTV order state query.
 */
public class BesTVCheckOrderResponse extends Response {

}

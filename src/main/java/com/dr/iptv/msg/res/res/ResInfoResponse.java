/*
 * Adds one resource field, res, to the base Response code and text.
 */
package com.dr.iptv.msg.res.res;

import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.ResVo;

/**
 * One resource's details.
 */
public class ResInfoResponse extends Response {

    private ResVo res;

    public ResVo getRes() {
        return res;
    }
}

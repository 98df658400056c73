package com.dr.iptv.msg.res.page;

import com.brivetor.lib_common.bean.vo.ElementVo;
import com.dr.iptv.msg.res.base.Response;

/**
 * The element the app opens with.
 */
public class InitPageResponse extends Response {

    private ElementVo element;

    public ElementVo getElement() {
        return element;
    }
}

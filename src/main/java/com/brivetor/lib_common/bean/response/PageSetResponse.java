/*
 * Wraps a list of SectVo in a Response, read through getSects; nothing in this class sets it.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.SectVo;
import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The sections of a page.
 */
public class PageSetResponse extends Response {
    private List<SectVo> sects;

    public List<SectVo> getSects() {
        return sects;
    }
}

/*
 * getData returns the section list as held, or null when no list was filled.
 */
package com.brivetor.lib_common.bean;

import com.brivetor.lib_common.bean.vo.SectVo;
import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The opera sections.
 */
public class OperaCategoryResponse extends Response {
    private List<SectVo> data;

    public List<SectVo> getData() {
        return data;
    }
}

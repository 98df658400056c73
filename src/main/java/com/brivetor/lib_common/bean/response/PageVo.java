/*
 * Holds a background image address and four separate ElementVo lists (layrecs, dynrecs, extrecs
 * and pagerecs), each with its own getter; none is set or defaulted here, so a list never filled
 * stays null.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.ElementVo;
import java.util.List;

/**
 * A page layout: its background and its groups of elements.
 */
public class PageVo {
    private String bgImage;
    private List<ElementVo> layrecs;
    private List<ElementVo> dynrecs;
    private List<ElementVo> extrecs;
    private List<ElementVo> pagerecs;

    public String getBgImage() {
        return bgImage;
    }

    public List<ElementVo> getDynrecs() {
        return dynrecs;
    }

    public List<ElementVo> getExtrecs() {
        return extrecs;
    }

    public List<ElementVo> getLayrecs() {
        return layrecs;
    }

    public List<ElementVo> getPagerecs() {
        return pagerecs;
    }
}

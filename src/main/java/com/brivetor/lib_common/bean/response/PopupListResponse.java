/*
 * Wraps a list of PopupVo in a Response; the list is public, readable directly or through
 * getPopups.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.PopupVo;
import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The popups of one position.
 */
public class PopupListResponse extends Response {
    public List<PopupVo> popups;

    public List<PopupVo> getPopups() {
        return popups;
    }
}

package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.util.PageBean;

/**
 * One page of the radio play history.
 */
public class RadioHistoryListResponse extends Response {
    private PageBean<AlbumResVo> pb;

    public PageBean<AlbumResVo> getPb() {
        return pb;
    }
}

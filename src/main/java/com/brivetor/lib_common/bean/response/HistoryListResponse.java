/*
 * Wraps one PageBean of AlbumVo, held as listpb, in a Response; each AlbumVo also carries a
 * process value for its play progress.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.util.PageBean;

/**
 * One page of the play history.
 */
public class HistoryListResponse extends Response {
    private PageBean<AlbumVo> listpb;

    public PageBean<AlbumVo> getListpb() {
        return listpb;
    }
}

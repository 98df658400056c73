/*
 * Pairs an AlbumVo with a PageBean of ResVo items on top of the shared Response type; both fields
 * have getters only, no setters.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;

/**
 * An album and one page of its resources.
 */
public class AlbumDetailResponse extends Response {
    private AlbumVo album;
    private PageBean<ResVo> pb;

    public AlbumVo getAlbum() {
        return album;
    }

    public PageBean<ResVo> getPb() {
        return pb;
    }
}

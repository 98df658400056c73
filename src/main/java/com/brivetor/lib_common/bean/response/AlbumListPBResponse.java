/*
 * Carries two separate PageBean fields of AlbumVo, pb and listpb, each read through its own getter
 * and neither set in this class.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.util.PageBean;

/**
 * One page of albums.
 */
public class AlbumListPBResponse extends Response {
    private PageBean<AlbumVo> pb;
    private PageBean<AlbumVo> listpb;

    public PageBean<AlbumVo> getListpb() {
        return listpb;
    }

    public PageBean<AlbumVo> getPb() {
        return pb;
    }
}

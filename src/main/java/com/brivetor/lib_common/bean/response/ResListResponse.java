/*
 * Carries three PageBean fields, pb of ResVo and listpb and albpb of AlbumVo, each with a getter;
 * only pb also has a setter, so it alone can be replaced after the response is built.
 */
package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;

/**
 * One page of resources (pb) or of albums (listpb, albpb).
 */
public class ResListResponse extends Response {
    private PageBean<ResVo> pb;
    private PageBean<AlbumVo> listpb;
    private PageBean<AlbumVo> albpb;

    public PageBean<AlbumVo> getAlbpb() {
        return albpb;
    }

    public PageBean<AlbumVo> getListpb() {
        return listpb;
    }

    public PageBean<ResVo> getPb() {
        return pb;
    }

    public void setPb(PageBean<ResVo> pb) {
        this.pb = pb;
    }
}

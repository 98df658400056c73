package com.dr.iptv.msg.res.album;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;

/**
 * One page (pb) of an album's resources, with the album itself.
 */
public class AlbumResListResponse extends Response {

    private PageBean<ResVo> pb;

    private AlbumVo album;

    public PageBean<ResVo> getPb() {
        return pb;
    }

    public AlbumVo getAlbum() {
        return album;
    }
}

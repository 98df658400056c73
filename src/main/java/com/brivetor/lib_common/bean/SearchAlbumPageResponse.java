/*
 * getPb returns the single PageBean of AlbumVo; with no setter here, it stays null unless filled.
 */
package com.brivetor.lib_common.bean;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.util.PageBean;

/**
 * One page of albums found.
 */
public class SearchAlbumPageResponse extends Response {
    private PageBean<AlbumVo> pb;

    public PageBean<AlbumVo> getPb() {
        return pb;
    }
}

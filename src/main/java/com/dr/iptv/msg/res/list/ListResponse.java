package com.dr.iptv.msg.res.list;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;

/**
 * One page (pb) of a menu's resources, with the menu itself (list).
 */
public class ListResponse extends Response {

    private PageBean<ResVo> pb;

    private AlbumVo list;

    public PageBean<ResVo> getPb() {
        return pb;
    }

    public AlbumVo getList() {
        return list;
    }
}

/*
 * setData stores the caller's list itself and getAlbums returns it; getAlbums gives null until
 * setData runs.
 */
package com.brivetor.lib_common.bean;

import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * A list of albums.
 */
public class AlbumListResponse extends Response {
    private List<AlbumVo> albums;

    public List<AlbumVo> getAlbums() {
        return albums;
    }

    public void setData(List<AlbumVo> data) {
        this.albums = data;
    }
}

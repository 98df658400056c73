/*
 * Copies the result code and the pb page data of an album list or a column list response into a
 * new ResListResponse. Both overloads copy just these two fields, so anything else in the source
 * response is dropped.
 */
package com.brivetor.library_player.core;

import com.dr.iptv.msg.res.album.AlbumResListResponse;
import com.dr.iptv.msg.res.list.ListResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;

/**
 * 把专辑、栏目的资源列表响应转成 ResListResponse，播放列表按同一种方式缓存
 */
public class ResponseConverter {

    public static ResListResponse toResListResponse(AlbumResListResponse response) {
        ResListResponse listResponse = new ResListResponse();
        listResponse.setCode(response.getCode());
        listResponse.setPb(response.getPb());
        return listResponse;
    }

    public static ResListResponse toResListResponse(ListResponse response) {
        ResListResponse listResponse = new ResListResponse();
        listResponse.setCode(response.getCode());
        listResponse.setPb(response.getPb());
        return listResponse;
    }
}

package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.PlayUrlsBase;
import com.dr.iptv.msg.res.base.Response;
import com.dr.iptv.msg.vo.PlayResVo;

/**
 * A resource to play and its play addresses by definition.
 */
public class PlayResListResponse extends Response {
    private PlayResVo playres;
    private PlayUrlsBase playUrls;

    public PlayUrlsBase getPlayUrls() {
        return playUrls;
    }

    public PlayResVo getPlayres() {
        return playres;
    }
}

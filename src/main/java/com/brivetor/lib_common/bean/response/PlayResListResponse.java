package com.brivetor.lib_common.bean.response;

import com.brivetor.lib_common.bean.vo.PlayUrlsBase;
import com.dr.iptv.msg.res.play.PlayResResponse;

/**
 * A resource to play (playres) and its play addresses by definition.
 */
public class PlayResListResponse extends PlayResResponse {
    private PlayUrlsBase playUrls;

    public PlayUrlsBase getPlayUrls() {
        return playUrls;
    }
}

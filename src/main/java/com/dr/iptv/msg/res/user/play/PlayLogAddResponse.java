package com.dr.iptv.msg.res.user.play;

import com.dr.iptv.msg.res.base.Response;

/**
 * Reply to adding a play record: the ids that later progress updates name.
 */
public class PlayLogAddResponse extends Response {

    private String playhisId;

    private String playlogId;

    public String getPlayhisId() {
        return playhisId;
    }

    public String getPlaylogId() {
        return playlogId;
    }
}

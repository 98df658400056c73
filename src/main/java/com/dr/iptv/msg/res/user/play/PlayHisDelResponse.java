package com.dr.iptv.msg.res.user.play;

import com.dr.iptv.msg.res.base.Response;

/**
 * Reply to deleting play history.
 */
public class PlayHisDelResponse extends Response {
}

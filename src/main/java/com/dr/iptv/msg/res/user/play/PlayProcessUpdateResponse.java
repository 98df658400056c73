package com.dr.iptv.msg.res.user.play;

import com.dr.iptv.msg.res.base.Response;

/**
 * Reply to a play progress update.
 */
public class PlayProcessUpdateResponse extends Response {
}

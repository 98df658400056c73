/*
 * Receives asynchronous play results, each tagged with its request's token.
 */
package com.brivetor.library_player;

import com.dr.iptv.msg.res.play.PlayResResponse;

public interface PlayCallback {
    void onPlayUrl(String playUrl, int token);

    void onPlayResponse(PlayResResponse response, int token);
}

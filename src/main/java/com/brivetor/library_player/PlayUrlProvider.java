/*
 * Resolves resources or raw URLs asynchronously, answering through PlayCallback with tokens.
 */
package com.brivetor.library_player;

import com.dr.iptv.msg.vo.ResVo;

public interface PlayUrlProvider {

    void getPlayResVo(ResVo resVo, int curPosition, PlayCallback callback, int token);

    void handlePlayUrl(String playUrl, long seekTime, PlayCallback callback, int token);
}

/*
 * Picks the playable URL of a MateVo and classifies URLs as HTTP or as .m3u8 playlists.
 */
package com.prisazo.ad.util;

import android.text.TextUtils;

import com.prisazo.ad.data.vo.MateVo;

/**
 * 视频链接处理
 */

public class VideoUrlUtils {

    //获取地址
    public static String getPlayUrl(MateVo item) {
        if (item == null)
            return null;
        String showUrl = item.getShowUrl();
        if (isHttpUrl(showUrl))
            return showUrl;

        String playUrl = item.getHdPlayUrl();
        // The HD URL is used only when the item is HD and the URL is non-empty; otherwise the SD
        // URL, which may itself be null or empty.
        if (!item.isHD() || TextUtils.isEmpty(playUrl))
            playUrl = item.getSdPlayUrl();
        return playUrl;
    }

    /**
     * 是否包含http://协议
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("http://");
    }
    public static boolean isM3u8Url(String url) {
        // The ".m3u8?" check matches playlist URLs with a query string, e.g. "a.m3u8?t=1".
        return !TextUtils.isEmpty(url) && (url.endsWith(".m3u8") || url.contains(".m3u8?"));
    }
}

/*
 * Builds the play and log URLs from an optional base, falling back to Host_rop when the base is
 * null or empty.
 */
package com.brivetor.lib_common.config;

import android.text.TextUtils;

import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.Okhttps_host;

/**
 * 媒资url
 */
public class UrlHelper extends ConstantArg {
    private final static UrlHelper instance=new UrlHelper();

    public static UrlHelper getInstant(){
        return instance;
    }


    /**
     * get 播放地址,为空时使用默认媒资地址
     * @return
     */
    public String getPlayUrl(String playUrl) {
        // A given base is used as is, so it must end where the path can follow; for example null
        // gives Host_rop followed by play/get/playurl.
        return (TextUtils.isEmpty(playUrl) ? Okhttps_host.Host_rop : playUrl) + "play/get/playurl";
    }


    /**
     * get 日志地址,为空时使用默认媒资地址
     * @return
     */
    public String getLogUrl(String logUrl) {
        return (TextUtils.isEmpty(logUrl) ? Okhttps_host.Host_rop : logUrl) + "log/unite/log";
    }


}

/*
 * Builds backend request addresses on demand from one shared instance. Each method joins a host
 * with a fixed path through url. The default host is looked up at call time, so a later change to
 * Okhttps_host.Host_rop is picked up. The paths cover pages, playback, play history, collections,
 * search, albums, artists, user and activity requests.
 */
package com.brivetor.process.constant;

import android.text.TextUtils;

/**
 * Request addresses. Each takes a host; null or empty means Okhttps_host.Host_rop. A given host
 * must end with a slash.
 */
public class ConstantArg {
    /**
     * Holds no state, so sharing one instance carries nothing between callers.
     */
    private final static ConstantArg instance = new ConstantArg();

    public static ConstantArg getInstant() {
        return instance;
    }

    private String url(String host, String path) {
        return (TextUtils.isEmpty(host) ? Okhttps_host.Host_rop : host) + path;
    }

    public String page_get(String host) {
        return url(host, "page/get");
    }

    public String page_init(String host) {
        return url(host, "page/init");
    }

    public String element_get(String host) {
        return url(host, "page/element/get");
    }

    /**
     * Playback address request; bglist below shares the play/get prefix.
     */
    public String playres(String host) {
        return url(host, "play/get/playurl");
    }

    public String bglist(String host) {
        return url(host, "play/get/bglist");
    }

    /**
     * This path and the next three share the user/play prefix used for play history.
     */
    public String reslist(String host) {
        return url(host, "user/play/get/reslist");
    }

    public String play_add_res(String host) {
        return url(host, "user/play/add/res");
    }

    public String play_del_res(String host) {
        return url(host, "user/play/del/res");
    }

    public String processUpdate(String host) {
        return url(host, "user/play/process/update");
    }

    /**
     * The three user/store paths serve the collection list; UserStoreProcess calls this one with
     * an empty host.
     */
    public String store_get_reslist(String host) {
        return url(host, "user/store/get/reslist");
    }

    public String store_add_res(String host) {
        return url(host, "user/store/add/res");
    }

    public String store_del_res(String host) {
        return url(host, "user/store/del/res");
    }

    public String menu_detail(String host) {
        return url(host, "list/detail");
    }

    public String get_tag_list(String host) {
        return url(host, "tag/res/list");
    }

    public String search_reslist(String host) {
        return url(host, "search/res/list");
    }

    public String album_res_list(String host) {
        return url(host, "album/res/list");
    }

    public String get_info(String host) {
        return url(host, "res/get/info");
    }

    public String artist_info(String host) {
        return url(host, "artist/get/info");
    }

    public String artist_reslist(String host) {
        return url(host, "artist/res/list");
    }

    public String recommand_local_album(String host) {
        return url(host, "recommand/local/album");
    }

    /**
     * media/get/reslist and media/add/res also exist as fixed constants in OkhttpsArg, which,
     * unlike these, keep the host read when that class was initialized.
     */
    public String get_reslist(String host) {
        return url(host, "media/get/reslist");
    }

    public String add_res(String host) {
        return url(host, "media/add/res");
    }

    public String apkversionGet(String host) {
        return url(host, "apk/version/get");
    }

    public String userLoginInit(String host) {
        return url(host, "user/login/init");
    }

    public String synUserInfo(String host) {
        return url(host, "user/info/syn");
    }

    public String getLotteryInfo(String host) {
        return url(host, "activity/lottery/info/get");
    }

    public String getWinInfo(String host) {
        return url(host, "activity/win/info/get");
    }

    public String updateTimes(String host) {
        return url(host, "activity/times/update");
    }

    public String addTel(String host) {
        return url(host, "lottery/tel/add");
    }

    public String lottery(String host) {
        return url(host, "lottery/draw");
    }
}

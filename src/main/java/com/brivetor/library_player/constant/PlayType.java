/*
 * Several constants here share one string, so they cannot be told apart once passed to the play
 * page.
 */
package com.brivetor.library_player.constant;

/**
 * 播放列表类型：播放页按类型和值请求播放数据
 */
public class PlayType {
    public static final String ALBUM = "album";
    /**
     * TYPE_ALBUM and VIDEO are both "album", so a VIDEO list is requested exactly like an album
     * list.
     */
    public static final String TYPE_ALBUM = ALBUM;
    public static final String ARTIST = "artist";
    public static final String BU = "bu";
    public static final String CHIP = "chip";
    public static final String GOV_CHIP = "gov_chip";
    public static final String COLLECT = "collect";
    public static final String CUSTOM = "custom";
    public static final String DAILY = "daily";
    public static final String DEFAULT_TYPE = "default";
    public static final String HISTORY = "history";
    public static final String LIVE = "live";
    public static final String LIVE_STREAMING_AD = "live_streaming_ad";
    public static final String MEDIA = "media";
    public static final String MENU = "menu";
    public static final String PLIST = "plist";
    public static final String RES = "res";
    public static final String SEARCH = "search";
    public static final String SERIES = "series";
    public static final String STORE = "store";
    public static final String TAG = "tag";
    public static final String TASK = "task";
    public static final String TEACH = "teach";
    public static final String URL = "url";
    public static final String VIDEO = ALBUM;
}

/*
 * Many names here are aliases of a few strings. Extras written under one alias are read under
 * another, so changing one string changes every alias of it.
 */
package com.brivetor.library_player.constant;

/**
 * 播放页 Intent / Bundle 参数的键
 */
public class PlayerArgKeys {
    /**
     * "type" is shared by KEY_TYPE, INTENT_TYPE, PLAY_TYPE and MEDIA_ID. Note that PLAY_TYPE is
     * "type", while KEY_PLAY_TYPE is "play_type".
     */
    public static final String KEY_TYPE = "type";
    public static final String INTENT_TYPE = KEY_TYPE;
    /**
     * "value" is shared by KEY_CODE, KEY_VALUE, INTENT_VALUE, PLAY_VALUE and MEDIA_TYPE.
     * PLAY_RES_CODE is a separate key, "play_value".
     */
    public static final String KEY_CODE = "value";
    public static final String KEY_VALUE = KEY_CODE;
    public static final String INTENT_VALUE = KEY_CODE;
    public static final String KEY_RES_TYPE = "res_type";
    public static final String RES_TYPE = KEY_RES_TYPE;
    public static final String KEY_CONTENT_POSITION = "content_position";
    /**
     * "position" is also LAST_POSITION and PlayerArgs.START_PLAY_INDEX. By contrast,
     * START_POSITION maps to "content_position", and KEY_START_POSITION is "start_position".
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_PLAY_LIST = "play_list";
    public static final String KEY_ALBUM_LIST = KEY_PLAY_LIST;
    public static final String KEY_START_POSITION = "start_position";
    public static final String KEY_ALBUM_INDEX = KEY_START_POSITION;
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_PLAY_TYPE = "play_type";
    public static final String PLAY_TYPE = KEY_TYPE;
    public static final String PLAY_VALUE = KEY_CODE;
    public static final String PLAY_RES_CODE = "play_value";
    public static final String PROCESS_TIME = "process_time";
    public static final String TITLE = "title";
    /**
     * VideoActivity 读取跳转 Intent 的键：播放类型、播放值、开始进度、节目位置
     */
    public static final String MEDIA_ID = KEY_TYPE;
    public static final String MEDIA_TYPE = KEY_CODE;
    public static final String START_POSITION = KEY_CONTENT_POSITION;
    public static final String LAST_POSITION = KEY_POSITION;
    /**
     * The only key behind PlayerArgs.POSITION.
     */
    public static final String CHANNEL_INDEX = "channel_index";
}

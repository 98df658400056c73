package com.brivetor.library_player.config;

/**
 * 播放页 Fragment 参数的键
 */
public class PlayerArgs {
    public static final String PLAY_URL = "play_url";
    public static final String PLAY_NAME = "play_name";
    public static final String PLAY_TYPE = "play_type";
    public static final String START_PLAY_TIME = "start_play_time";
    public static final String START_PLAY_INDEX = "start_play_index";
    public static final String POSITION = "position";
}

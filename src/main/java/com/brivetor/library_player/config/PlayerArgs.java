/*
 * Aliases over PlayerArgKeys, so a value put under one of these names is read back under the
 * matching PlayerArgKeys name.
 */
package com.brivetor.library_player.config;

import com.brivetor.library_player.constant.PlayerArgKeys;

/**
 * 播放页 Fragment 参数的键，与 VideoPlayFragment 读取的 PlayerArgKeys 相同
 */
public class PlayerArgs {
    /**
     * The names do not match their strings: PLAY_URL is the "type" key and PLAY_NAME is the
     * "value" key.
     */
    public static final String PLAY_URL = PlayerArgKeys.KEY_TYPE;
    public static final String PLAY_NAME = PlayerArgKeys.KEY_VALUE;
    public static final String PLAY_TYPE = PlayerArgKeys.KEY_PLAY_TYPE;
    public static final String START_PLAY_TIME = PlayerArgKeys.KEY_PROGRESS;
    public static final String START_PLAY_INDEX = PlayerArgKeys.KEY_POSITION;
    public static final String POSITION = PlayerArgKeys.CHANNEL_INDEX;
}

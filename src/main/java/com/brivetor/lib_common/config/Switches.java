package com.brivetor.lib_common.config;

/**
 * 控制开关常量
 */
public class Switches {

    /**
     * 全局控制，此项活动对外开放
     */
    public static boolean enabled = false;

    /**
     * 活动控制，此项活动是否启动
     */
    public static boolean active = false;
}

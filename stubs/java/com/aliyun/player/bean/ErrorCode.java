// Stand-in for the Aliyun player SDK (com.aliyun.player, a native video renderer this machine
// cannot have): only the members MediaPlayer_ALi calls; it renders nothing and reports no events.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

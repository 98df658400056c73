package com.brivetor.lib_common.bean.vo;

/**
 * EventBus event: a play state of the radio player, with the album and resource positions.
 */
public class RadioPlayStatus {
    public String playStatus;
    public int ablumPosition;
    public int position;

    public RadioPlayStatus(String playStatus, int ablumPosition, int position) {
        this.playStatus = playStatus;
        this.ablumPosition = ablumPosition;
        this.position = position;
    }
}

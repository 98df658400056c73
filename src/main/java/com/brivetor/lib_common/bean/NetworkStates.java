package com.brivetor.lib_common.bean;

/**
 * EventBus event sent by NetWorkStateReceiver: state 2 means connected, 1 means no network.
 */
public class NetworkStates {
    private int state;

    public NetworkStates(int state) {
        this.state = state;
    }

    public boolean isConnect() {
        return state == 2;
    }
}

package com.brivetor.lib_common.bean;

/**
 * Error handed down a stream when a request brings back no data.
 */
public class NetError extends Exception {
    private int code;

    public NetError(String message, int code) {
        super(message);
        this.code = code;
    }
}

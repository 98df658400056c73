package com.brivetor.lib_common.bean;

/**
 * Answer that carries the short key of a Xiaomi pay QR code.
 */
public class XiaomiPayParams {
    private int status;
    private Data data;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class Data {
        private String shortKey;

        public String getShortKey() {
            return shortKey;
        }
    }
}

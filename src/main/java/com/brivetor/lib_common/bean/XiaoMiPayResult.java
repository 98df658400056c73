package com.brivetor.lib_common.bean;

/**
 * Answer of the Xiaomi pay order query; result 3 means paid.
 */
public class XiaoMiPayResult {
    private int status;
    private Data data;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class Data {
        private int result;

        public int getResult() {
            return result;
        }
    }
}

package com.dalsaria.dangbeipaysdknew.model;

/** The pay server's answer to a pay code request: code 0 with the code's url, or a message. */
public class PayQRInfo {

    private int code;
    private String message;
    private Data data;

    public PayQRInfo(int code, String message, Data data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

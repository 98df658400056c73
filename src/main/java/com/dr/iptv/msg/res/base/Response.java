package com.dr.iptv.msg.res.base;

/**
 * Base of the backend's replies: a result code (ConstantCode.code_success on success) and the
 * text the server sends with it.
 */
public class Response<T> {

    private int code;

    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }
}

package com.prisazo.ad.data.response;

/**
 * Status part of every answer of the ad server: code 200 means success.
 */
public class BaseResponse {

    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}

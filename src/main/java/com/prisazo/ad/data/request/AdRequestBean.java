package com.prisazo.ad.data.request;

/**
 * An ad request: its parameters and the extra data sent with them.
 */
public class AdRequestBean {

    private RequestParams requestParams;
    private String data;

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public String getData() {
        return data;
    }
}

package com.brivetor.lib_common.bean.req;

/**
 * Asks for the opera albums of one resource type.
 */
public class NewOperaReq {
    private int resType;

    public void setResType(int resType) {
        this.resType = resType;
    }
}

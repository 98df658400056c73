package com.brivetor.lib_common.bean.req;

/**
 * Asks for the opera sections, by client address or by province.
 */
public class OperaCategoryRequest extends BaseRequest {
    private String type;
    private String ip;
    private String province;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(String type) {
        this.type = type;
    }
}

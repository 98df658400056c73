package com.brivetor.lib_common.bean.vo;

/**
 * City of the device found from its address: city code, address and city name.
 */
public class CityBean {
    public String cid;
    public String cip;
    public String cname;
}

package com.dr.iptv.msg.req.act;

/**
 * Attaches a phone number to a lottery win record.
 */
public class TelAddRequest {

    private String recId;

    private String tel;

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

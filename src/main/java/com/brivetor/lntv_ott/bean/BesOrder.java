/*
 * Plain holder for an order. It carries request-style fields such as trade number, nonce, fee,
 * sign and callback URL, along with a result code and text, display titles, a stream number, a
 * description and an untyped tag. Every field has a getter and a setter that store and return
 * values with no checks or conversion.
 */
package com.brivetor.lntv_ott.bean;

public class BesOrder {


    private String biz_trade_no;
    private String nonce_str;
    /**
     * consume_fee is an int, so it reads 0 when never set, and Gson fails on a JSON value that is
     * not a whole number, such as 12.5.
     */
    private int consume_fee;
    private String api_service_code;
    private String account_type;
    private String sign;
    private String account_id;
    private String callback_url;
    private String client_code;
    private String item_name;

    /**
     * code defaults to 0 when absent, so a missing code cannot be told apart from a zero code.
     */
    private int code;
    private String text;

    private String description_title;
    private String item_name_title;
    private String streamNo;
    /**
     * tag is typed Object, so Gson fills it with whatever generic form the JSON has (map, list,
     * string, number or boolean), and callers must check its type before casting.
     */
    private Object tag;
    private String description;

    /**
     * Accessors pass values through unchanged; nothing is validated or defaulted here.
     */
    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getApi_service_code() {
        return api_service_code;
    }

    public String getBiz_trade_no() {
        return biz_trade_no;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public String getClient_code() {
        return client_code;
    }

    public int getCode() {
        return code;
    }

    public int getConsume_fee() {
        return consume_fee;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_title() {
        return description_title;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_name_title() {
        return item_name_title;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public Object getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setApi_service_code(String api_service_code) {
        this.api_service_code = api_service_code;
    }

    public void setBiz_trade_no(String biz_trade_no) {
        this.biz_trade_no = biz_trade_no;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public void setClient_code(String client_code) {
        this.client_code = client_code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConsume_fee(int consume_fee) {
        this.consume_fee = consume_fee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_title(String description_title) {
        this.description_title = description_title;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_name_title(String item_name_title) {
        this.item_name_title = item_name_title;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }
}

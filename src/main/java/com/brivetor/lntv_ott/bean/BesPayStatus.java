/*
 * Holds a payment status result: trade number, create time, order id, item name, description,
 * return code and message, overall trade status, and a list of per-trade entries. The entries are
 * TradesBean objects, each with its own status, gateway code, scene, fee and timestamps. All
 * values are kept as given, and times are plain strings rather than parsed dates.
 */
package com.brivetor.lntv_ott.bean;

import java.util.List;

public class BesPayStatus {


    private String biz_trade_no;
    private String create_time;
    private String order_id;
    private String item_name;
    /**
     * return_code and trade_status are Strings, so checks against them must use string equality,
     * not numeric comparison.
     */
    private String return_code;
    private String description;
    private String return_msg;
    private String trade_status;
    /**
     * trades stays null when never set or absent from the data, so callers must check for null as
     * well as for an empty list.
     */
    private List<TradesBean> trades;

    public String getBiz_trade_no() {
        return biz_trade_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getTrade_status() {
        return trade_status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object.
     */
    public List<TradesBean> getTrades() {
        return trades;
    }

    public void setBiz_trade_no(String biz_trade_no) {
        this.biz_trade_no = biz_trade_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrades(List<TradesBean> trades) {
        this.trades = trades;
    }

    /**
     * Static nested class, so entries can be created without an enclosing BesPayStatus instance.
     */
    public static class TradesBean {

        private String create_time;
        private String gateway_code;
        private String update_time;
        /**
         * payment_fee is an int and reads 0 when absent, so a zero fee and a missing fee look the
         * same.
         */
        private int payment_fee;
        private String pay_scene;
        private String trade_status;

        public String getCreate_time() {
            return create_time;
        }

        public String getGateway_code() {
            return gateway_code;
        }

        public String getPay_scene() {
            return pay_scene;
        }

        public int getPayment_fee() {
            return payment_fee;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGateway_code(String gateway_code) {
            this.gateway_code = gateway_code;
        }

        public void setPay_scene(String pay_scene) {
            this.pay_scene = pay_scene;
        }

        public void setPayment_fee(int payment_fee) {
            this.payment_fee = payment_fee;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}

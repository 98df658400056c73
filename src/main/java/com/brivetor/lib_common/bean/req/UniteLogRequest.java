package com.brivetor.lib_common.bean.req;

/**
 * One log sent to the log server: its type and its JSON text.
 */
public class UniteLogRequest {
    private String logType;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Keeps one process-wide PayLogRecord, created lazily by getPayLog and dropped by clear, so the
 * next getPayLog starts a fresh record.
 */
package com.brivetor.lib_common.helper2;

import com.brivetor.lib_common.bean.PayLogRecord;

public class PayLogManager {


    public static PayLogManager instance;

    public PayLogRecord payLog;

    public synchronized static PayLogManager getInstance() {
        if (instance == null) {
            instance = new PayLogManager();
        }
        return instance;
    }

    public void clear() {
        payLog = null;
    }

    public PayLogRecord getPayLog() {
        if (payLog == null) {
            payLog = new PayLogRecord();
        }
        return payLog;
    }

}

/*
 * Sets this app's id, project code, node code, payment debug flag and a time value on shared
 * config statics when the class first loads.
 */
package com.brivetor.lntv_ott.config;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.process.constant.ConstantValue;

public class AppConfig extends com.brivetor.lib_common.config.AppConfig {

    static {

        appId = "lntv_ott";
        ConstantValue.project = "lyshxt";
        ConstantValue.nodeCode = "001000";

// 是否支付调试
        PayConfig.CHANNEL_DEBUG = false;

        ConstantValue.timeFree = 60;

    }
}

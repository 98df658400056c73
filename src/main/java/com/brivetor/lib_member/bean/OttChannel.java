/*
 * Fixed list of pay channels. Each entry copies its channel name and item code from a
 * ProjectItemValue, and MemberUtil finds the app's channel by comparing channel with the manifest
 * value, ignoring case.
 */
package com.brivetor.lib_member.bean;

import com.brivetor.lib_common.bean.ProjectItemValue;

/**
 * The third party pay channels: channel is the channel name, type its item code (see
 * ProjectItemValue).
 */
public enum OttChannel {
    shafa(ProjectItemValue.shafa),
    alitv(ProjectItemValue.alitv),
    xiaomi(ProjectItemValue.xiaomi),
    dalsaria(ProjectItemValue.dalsaria),
    kangjia(ProjectItemValue.kangjia),
    kukai(ProjectItemValue.kukai),
    bestv(ProjectItemValue.bestv),
    jianguo(ProjectItemValue.jianguo),
    huangpay(ProjectItemValue.huangpay),
    changhong(ProjectItemValue.changhong),
    damai(ProjectItemValue.damai),
    fengxing(ProjectItemValue.fengxing),
    leshi(ProjectItemValue.leshi),
    haixin(ProjectItemValue.haixin),
    jimi(ProjectItemValue.jimi);
    public final String channel;
    public final String type;

    /**
     * Both strings are copied once, when the enum is loaded. After that they are read as plain
     * final fields.
     */
    OttChannel(ProjectItemValue value) {
        this.channel = value.channel;
        this.type = value.item;
    }
}

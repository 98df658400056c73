package com.brivetor.lib_common.bean.vo;

/**
 * EventBus event that names an action, such as "set_Drama".
 */
public class EnvenBusMessage {
    public String mAction;

    public EnvenBusMessage(String mAction) {
        this.mAction = mAction;
    }
}

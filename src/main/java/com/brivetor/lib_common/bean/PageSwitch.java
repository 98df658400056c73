package com.brivetor.lib_common.bean;

/**
 * EventBus event: the tab at postion takes the focus.
 */
public class PageSwitch {
    private int postion;

    public int getPostion() {
        return postion;
    }
}

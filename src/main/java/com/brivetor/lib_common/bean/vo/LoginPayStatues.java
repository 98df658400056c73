package com.brivetor.lib_common.bean.vo;

/**
 * EventBus event: a login or pay step (mAction) and its outcome.
 */
public class LoginPayStatues {
    public String mAction;
    public boolean mStatues;

    public LoginPayStatues(String mAction, boolean mStatues) {
        this.mAction = mAction;
        this.mStatues = mStatues;
    }
}

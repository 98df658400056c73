package com.brivetor.lib_common.bean.response;

/**
 * EventBus event: the play list was loaded (mSuccess), and whether to play from it now (mIsGoPlay).
 */
public class PlayListDataBean {
    public boolean mIsGoPlay;
    public boolean mSuccess;

    public PlayListDataBean(boolean mIsGoPlay, boolean mSuccess) {
        this.mIsGoPlay = mIsGoPlay;
        this.mSuccess = mSuccess;
    }
}

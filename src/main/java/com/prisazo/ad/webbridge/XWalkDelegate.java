/*
 * Wraps Crosswalk's activity delegate and relays its setup outcome to a Listener. init must run
 * before the other methods do anything; until then, the queries return false or null and
 * resumeDelegate does nothing.
 */
package com.prisazo.ad.webbridge;

import android.app.Activity;
import android.os.Bundle;

import org.xwalk.core.XWalkActivityDelegate;
import org.xwalk.core.XWalkDialogManager;
import org.xwalk.core.XWalkPreferences;

/**
 * 委托类,需要加载Crosswalk
 */
public class XWalkDelegate {

    private Activity activity;
    private XWalkActivityDelegate delegate;
    private Listener listener;

    public XWalkDelegate(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void notifyHide() {
        if (listener != null)
            listener.onHide();
    }

    private void notifyShow() {
        if (listener != null)
            listener.onShow();
    }

    public XWalkDialogManager getDialogManager() {
        if (delegate != null)
            return delegate.getDialogManager();
        return null;
    }

    public boolean isDownloadMode() {
        if (delegate != null)
            return delegate.isDownloadMode();
        return false;
    }

    public boolean isSharedMode() {
        if (delegate != null)
            return delegate.isSharedMode();
        return false;
    }

    public boolean isXWalkReady() {
        if (delegate != null)
            return delegate.isXWalkReady();
        return false;
    }

    public void resumeDelegate() {
        // Meant to be forwarded from the hosting activity's onResume.
        if (delegate != null)
            delegate.onResume();
    }

    public interface Listener {
        void onShow();
        void onHide();
    }

    public void init(Bundle savedInstanceState) {
        Runnable mShowRunnable = this::notifyShow;
        Runnable mHideRunnable = this::notifyHide;
        // Crosswalk takes the second constructor argument as its cancel command and the third as
        // its completion command. So onHide reports a cancelled setup, and onShow reports a ready
        // runtime.
        delegate = new XWalkActivityDelegate(activity, mHideRunnable, mShowRunnable);
        // Turns off remote debugging as a process-wide Crosswalk preference.
        XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, false);
    }
}

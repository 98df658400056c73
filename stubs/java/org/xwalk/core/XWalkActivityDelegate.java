/*
 * Plain stand-in for the Crosswalk web runtime (org.xwalk.core), which this machine cannot have.
 * Only the members the app calls are here; the runtime is never ready, and the app keeps using
 * the system WebView.
 */
package org.xwalk.core;

import android.app.Activity;

/**
 * Would load the runtime for an activity; here the runtime is never there, so onResume runs the
 * cancel command.
 */
public class XWalkActivityDelegate {

    private final Runnable cancelCommand;
    private final XWalkDialogManager dialogManager = new XWalkDialogManager();

    public XWalkActivityDelegate(Activity activity, Runnable cancelCommand, Runnable completeCommand) {
        this.cancelCommand = cancelCommand;
    }

    public XWalkDialogManager getDialogManager() {
        return dialogManager;
    }

    public boolean isDownloadMode() {
        return false;
    }

    public boolean isSharedMode() {
        return false;
    }

    public boolean isXWalkReady() {
        return false;
    }

    public void onResume() {
        if (cancelCommand != null) {
            cancelCommand.run();
        }
    }
}

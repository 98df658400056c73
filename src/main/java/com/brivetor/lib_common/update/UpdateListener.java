/*
 * Receives UpdateManager's update-check outcomes and tells it whether downloads are enabled.
 */
package com.brivetor.lib_common.update;

public interface UpdateListener {
    void onCheckFinished(boolean needUpdate);

    boolean isDownloadEnabled();

    void onUpdateChoice(boolean confirm);
}

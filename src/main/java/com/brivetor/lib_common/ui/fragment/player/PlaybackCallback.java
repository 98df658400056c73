/*
 * Package-private callback contract for readiness and video size changes.
 */
package com.brivetor.lib_common.ui.fragment.player;

interface PlaybackCallback {
    void onReady();

    void onVideoSizeChanged(int width, int height);

}

package com.brivetor.lib_common.ui.fragment.player;

/**
 * A player page that can be closed when playback has to end, and pages its play list for the
 * list view (see VideoPlayLoadMoreScrollListener).
 */
interface PlayerInterface extends LiveAdView {
    void finishPlay();
}

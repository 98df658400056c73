package com.brivetor.lib_common.ui.fragment.player;

/**
 * A player page that can be closed when playback has to end.
 */
interface PlayerInterface {
    void finishPlay();
}

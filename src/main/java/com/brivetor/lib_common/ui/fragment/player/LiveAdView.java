/*
 * Package-private view contract that adds a previous-media request and a loading query to
 * LoadMoreCallback.
 */
package com.brivetor.lib_common.ui.fragment.player;

import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;

interface LiveAdView extends LoadMoreCallback {
    void playPreviousMedia();
    boolean isLoading();
}

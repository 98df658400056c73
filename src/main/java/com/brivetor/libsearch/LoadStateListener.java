package com.brivetor.libsearch;

/**
 * Told whether the last search found results or came back empty.
 */
public interface LoadStateListener {
    void onLoadStateChanged(boolean hasResult, boolean isEmpty);
}

package com.brivetor.libsearch;

/**
 * Receives the whole search text each time it changes.
 */
public interface SearchTextListener {
    void onSearchTextChanged(String result);
}

package com.brivetor.libsearch;

import android.view.View;

/**
 * Keys of the search keyboard: a typed value, delete, clear and back.
 */
public interface KeyboardActionListener {
    void onViewClick(View key, String keyValue);

    void onDelete(View key);

    void onClear(View key);

    void onBack();
}

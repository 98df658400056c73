/*
 * View that reports changes in its window's visibility to a DataCallback: 1 when the window
 * becomes visible, and 0 when it becomes invisible or gone. The data argument is always null, and
 * each change is also logged.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

public class WindowVisibilityView extends View {
    public WindowVisibilityView(Context context) {
        super(context);
    }

    public WindowVisibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            Log.d("WindowVisibilityView", "可见");
            if (callback != null) {
                // Only changes that happen while a callback is set are delivered; earlier changes
                // are not replayed when setCallback is called.
                callback.onResponse(null, 1);
            }
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            Log.d("WindowVisibilityView", "不可见");
            if (callback != null) {
                callback.onResponse(null, 0);
            }
        }
    }

    private DataCallback callback;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
}

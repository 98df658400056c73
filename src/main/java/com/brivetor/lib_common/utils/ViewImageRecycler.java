/*
 * Empties a view tree so its images can be released. It walks every nested group, clears each
 * ImageView's drawable and tag, then removes all children from the root. Any exception during this
 * is logged and not rethrown.
 */
package com.brivetor.lib_common.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewImageRecycler {
    public static void recycleImages(ViewGroup root) {
        if (root == null) return;
        try {
            // Focus is cleared before the children are removed.
            root.clearFocus();
            clearImagesRecursively(root);
            root.removeAllViews();
        } catch (Exception e) {
            Log.e("ActivityUtils", "移除image错误==>" + e.getMessage());
        }
    }

    private static void clearImagesRecursively(ViewGroup root) {

        for (int i = 0, count = root.getChildCount(); i < count; ++i) {
            View child = root.getChildAt(i);

            // Groups are searched first; leaf ImageViews are then cleared, and other leaf views
            // are skipped.
            if (child instanceof android.view.ViewGroup) {
                clearImagesRecursively((android.view.ViewGroup) child);
            } else if (child instanceof ImageView) {
                final ImageView iv = (ImageView) child;
                iv.setImageDrawable(null);
                iv.setTag(null);
                // The transparent colour and then resource 0 are set after the null drawable,
                // ending with no image set.
                iv.setImageResource(android.R.color.transparent);
                iv.setImageResource(0);
            }
        }
    }
}

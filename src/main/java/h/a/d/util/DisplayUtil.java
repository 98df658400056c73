/*
 * Converts web-page coordinates to screen pixels in proportion to the screen's width and height.
 */
package h.a.d.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 网页按 1280x720 画布给出坐标，换算成屏幕像素
 */
public class DisplayUtil {

    public static int scaleWidth(int value, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 640 on a screen 1920 pixels wide gives 640 × 1920 / 1280 = 960; integer
        // division drops any fraction.
        return value * metrics.widthPixels / 1280;
    }

    public static int scaleHeight(int value, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return value * metrics.heightPixels / 720;
    }
}

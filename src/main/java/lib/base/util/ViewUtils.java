package lib.base.util;

import android.view.View;

/**
 * Helpers for recycled item views.
 */
public class ViewUtils {

    /**
     * Clears what focus effects leave on a recycled item view: a running animation, translation
     * and scale.
     */
    public static void reset(View view) {
        view.clearAnimation();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}

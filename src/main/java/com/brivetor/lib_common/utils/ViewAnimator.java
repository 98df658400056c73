package com.brivetor.lib_common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Show and hide animations of player panels, tips and dialog buttons. Each animation keeps its end
 * state (fillAfter) until the caller clears it.
 */
public class ViewAnimator {
    private static final long DURATION = 300;

    /**
     * Slides the view by its own size in the given direction ("up", "down", "left", "right").
     * "start" brings it in from outside to its place, "end" moves it from its place out.
     */
    public static void slide(View view, String direction, String phase, Animation.AnimationListener listener) {
        float dx = 0, dy = 0;
        if ("up".equals(direction)) {
            dy = -1;
        } else if ("down".equals(direction)) {
            dy = 1;
        } else if ("left".equals(direction)) {
            dx = -1;
        } else if ("right".equals(direction)) {
            dx = 1;
        }
        boolean in = "start".equals(phase);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, in ? -dx : 0, Animation.RELATIVE_TO_SELF, in ? 0 : dx,
                Animation.RELATIVE_TO_SELF, in ? -dy : 0, Animation.RELATIVE_TO_SELF, in ? 0 : dy);
        start(view, animation, listener);
    }

    /**
     * Fades the view in (show) or out.
     */
    public static void fade(View view, boolean show) {
        start(view, new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f), null);
    }

    /**
     * A scale about the view's centre, e.g. 1 to 1.05 to grow a focused button.
     */
    public static AnimationSet createScaleAnimation(float fromX, float toX, float fromY, float toY) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(200);
        set.setFillAfter(true);
        return set;
    }

    private static void start(View view, Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }
}

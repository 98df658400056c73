/*
 * Gives empty start and repeat callbacks for Animation.AnimationListener, so subclasses need only
 * implement onAnimationEnd.
 */
package com.brivetor.lib_common.listener;

import android.view.animation.Animation;

/**
 * 继承该类的监听器可以只关注onAnimationEnd回调即可
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Glide target that sets each loaded drawable as the background of the view given at construction;
 * the activity argument is not stored.
 */
package com.brivetor.lib_common.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ViewBackgroundTarget extends SimpleTarget<Drawable> {

    final View view;

    ViewBackgroundTarget(MainActivity context, View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }
}

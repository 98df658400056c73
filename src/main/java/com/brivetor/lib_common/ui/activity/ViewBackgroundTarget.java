package com.brivetor.lib_common.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.o.j.g_2;
import com.bumptech.glide.o.k.d;

class ViewBackgroundTarget extends g_2<Drawable> {

    final View view;

    ViewBackgroundTarget(MainActivity context, View view) {
        this.view = view;
    }

    /**
     * Puts each delivered drawable on the given view as its background. The context argument is
     * not stored.
     */
    @Override
    public void a(Drawable resource, d<? super Drawable> transition) {
        view.setBackground(resource);
    }
}

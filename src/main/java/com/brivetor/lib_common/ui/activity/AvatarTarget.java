/*
 * Glide target that receives the circle-cropped avatar and hands it to AvatarDrawableApplier,
 * posted on the TextView with a 200 ms delay instead of being set at once.
 */
package com.brivetor.lib_common.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivetor.lib_common.config.UserSession;

class AvatarTarget extends SimpleTarget<Drawable> {

    final TextView view;
    final BaseTitleActivity activity;

    AvatarTarget(BaseTitleActivity activity, TextView textView) {
        this.activity = activity;
        this.view = textView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Refreshes the activity's shared userInfo so the delayed runnable checks the current
        // session, not the one read when the load began.
        activity.userInfo = UserSession.getUserInfo();
        view.postDelayed(new AvatarDrawableApplier(this, resource), 200);


    }
}

/*
 * Applies a loaded avatar to the title bar's user TextView when the delayed post runs, deciding at
 * that moment between the avatar and the logged-out look.
 */
package com.brivetor.lib_common.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.brivetor.lib_common.R;

class AvatarDrawableApplier implements Runnable {
    final AvatarTarget target;
    final Drawable drawable;

    AvatarDrawableApplier(AvatarTarget avatarTarget, Drawable drawable) {
        this.target = avatarTarget;
        this.drawable = drawable;
    }


    @Override
    public void run() {
        // memberId is read at run time from the userInfo that AvatarTarget refreshed just before
        // posting. An empty id restores the login icon, the login hint text and the width_18 left
        // padding that bindUserView uses when logged out.
        if (TextUtils.isEmpty(target.activity.userInfo.memberId)) {
            target.view.setCompoundDrawablesWithIntrinsicBounds(target.activity.getResources().getDrawable(R.drawable.selector_home_user), null, null, null);
            target.view.setText(R.string.login_hint);
            target.view.setPadding(target.activity.getResources().getDimensionPixelOffset(R.dimen.width_18), target.view.getPaddingTop(), target.view.getPaddingRight(), target.view.getPaddingBottom());
        } else {
            target.view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}

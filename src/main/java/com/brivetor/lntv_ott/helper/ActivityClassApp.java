/*
 * Supplies the concrete activity classes that the common library's ActivityClassProvider hands
 * out, so shared code can open screens without depending on this app module.
 */
package com.brivetor.lntv_ott.helper;

import com.brivetor.lib_common.application.ActivityClassProvider;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lntv_ott.act.OrderHistoryActivity_OTT;
import com.brivetor.lntv_ott.act.SplashActivity;
import com.brivetor.lntv_ott.act.VideoActivity;

/**
 * Maps the provider's home, video, splash and order history slots to this app's own activity
 * classes.
 */
public class ActivityClassApp extends ActivityClassProvider {

    @Override
    public Class homeActivityClass() {
        // The home slot points at the common library's MainActivity, while the other three slots
        // use this module's activities.
        return MainActivity.class;
    }

    @Override
    public Class videoActivityClass() {
        return VideoActivity.class;
    }

    @Override
    public Class splashActivityClass() {
        return SplashActivity.class;
    }

    @Override
    public Class OrderHistoryActivity() {
        return OrderHistoryActivity_OTT.class;
    }
}

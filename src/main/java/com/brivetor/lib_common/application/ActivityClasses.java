/*
 * Interface whose methods each return an Activity class, one for each screen role named by the
 * method.
 */
package com.brivetor.lib_common.application;

import android.app.Activity;

public interface ActivityClasses {
    Class<Activity> splashActivityClass();

    Class<Activity> networkActivity();

    Class<Activity> homeActivityClass();

    Class<Activity> epgWebActivity();

    Class<Activity> videoActivityClass();
}

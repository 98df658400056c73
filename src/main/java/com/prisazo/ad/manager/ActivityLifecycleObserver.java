/*
 * Keeps a list of listeners and forwards three activity events to them: resume, pause and destroy.
 * Each event is passed on for every activity in the app, so a listener must check whether the
 * activity is its own. Every loop walks a copy of the list.
 */
package com.prisazo.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Registered once on the application by AdManager.init(); hands the destroy, pause and resume of
 * every activity on to the presenters' listeners.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public interface ActivityLifecycleListener {
        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);
    }

    /**
     * Not synchronized; the Android lifecycle callbacks that walk it arrive on the main thread.
     */
    private final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();

    public void registerListener(ActivityLifecycleListener listener) {
        // A null listener is ignored, and so is one already in the list, so a listener registered
        // twice still hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ActivityLifecycleListener listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        listeners.remove(listener);
    }

    // A listener may unregister itself while it is told (release on destroy), so a copy is walked.
    private ArrayList<ActivityLifecycleListener> copy() {
        return new ArrayList<>(listeners);
    }

    /**
     * The created, started, stopped and save-state events are not forwarded, since the listener
     * interface has no methods for them.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Listeners are told in the order they registered.
        for (ActivityLifecycleListener listener : copy()) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : copy()) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Called for every destroyed activity, not only the one that shows the ad.
        for (ActivityLifecycleListener listener : copy()) {
            listener.onActivityDestroyed(activity);
        }
    }
}

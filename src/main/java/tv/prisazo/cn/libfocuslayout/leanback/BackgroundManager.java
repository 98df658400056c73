/*
 * Keeps one manager per Activity in a weak map and shows its drawable on the window passed to
 * attach. setDrawable stores the drawable and applies it at once only when a window is attached.
 * attach applies the stored drawable and registers lifecycle callbacks. These callbacks clear and
 * restore the window background on stop and start while auto release is on. On destroy they drop
 * the window and the map entry.
 */
package tv.prisazo.cn.libfocuslayout.leanback;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import java.util.WeakHashMap;

/**
 * One per activity: shows a drawable as the background of the activity's window. With auto
 * release on, the drawable is let go when the activity stops and shown again when it starts.
 */
public class BackgroundManager {
    /**
     * Keyed by activity; the entry is removed when that activity is destroyed.
     */
    private static final WeakHashMap<Activity, BackgroundManager> MANAGERS = new WeakHashMap<>();
    private final Activity activity;
    /**
     * Null until attach, and null again after the activity is destroyed; isAttached reports this.
     */
    private Window window;
    private Drawable drawable;
    private boolean autoReleaseOnStop;

    private BackgroundManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Repeated calls for the same activity return the same manager until that activity is
     * destroyed.
     */
    public static BackgroundManager getInstance(Activity activity) {
        BackgroundManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new BackgroundManager(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Before attach, the drawable is only stored, and attach applies it later.
        if (window != null) {
            window.setBackgroundDrawable(drawable);
        }
    }

    public boolean isAttached() {
        return window != null;
    }

    /**
     * Each call registers one more lifecycle callback, so attach is meant to run once per
     * activity.
     */
    public void attach(Window window) {
        this.window = window;
        window.setBackgroundDrawable(drawable);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                // Lifecycle callbacks fire for every activity in the application, so each handler
                // first checks for the managed one.
                if (a == activity && autoReleaseOnStop && BackgroundManager.this.window != null) {
                    BackgroundManager.this.window.setBackgroundDrawable(drawable);
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity && autoReleaseOnStop && BackgroundManager.this.window != null) {
                    // Only the window background is cleared. The drawable field stays set so that
                    // onActivityStarted can put it back.
                    BackgroundManager.this.window.setBackgroundDrawable(null);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // After this, getInstance for the same activity builds a fresh, unattached
                    // manager.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    BackgroundManager.this.window = null;
                    MANAGERS.remove(a);
                }
            }
        });
    }

    /**
     * Read at each start and stop event, so it can change after attach.
     */
    public void setAutoReleaseOnStop(boolean autoReleaseOnStop) {
        this.autoReleaseOnStop = autoReleaseOnStop;
    }
}

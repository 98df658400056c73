/*
 * Process-wide ticker that calls every registered TickListener on the main thread, first after
 * delay ms and then every period ms (1000 and 500 by default). A daemon java.util.Timer fires a
 * TimerTask, which posts one Runnable per tick to a main-looper Handler. Listeners are held
 * weakly, so a collected listener is skipped. stop() cancels the task and also drops the handler
 * and every listener, so listeners must be added again after a stop or a restart.
 */
package com.prisazo.ad.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RefreshTimer {
    protected String tag = RefreshTimer.class.getSimpleName();
    private static RefreshTimer instance = new RefreshTimer();
    /**
     * A daemon thread, so the timer does not keep the process alive; only its tasks are cancelled,
     * never the timer itself.
     */
    private final Timer timer = new Timer(true);
    private long period = 500;
    private long delay = 1000;
    private TimerTask tickTask;
    private Handler handler;
    private List<WeakReference<TickListener>> listeners;

    private RefreshTimer() {
    }

    public static RefreshTimer getInstance() {
        if (instance == null) {
            synchronized (RefreshTimer.class) {
                if (instance == null)
                    instance = new RefreshTimer();
            }
        }
        return instance;
    }

    public long getPeriod () {
        return period;
    }

    public void start() {
        // Restarting goes through stop(), which clears the listeners too.
        if (tickTask != null)
            stop();
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        tickTask = new TimerTask() {
            @Override
            public void run() {
                // Copied to a local because stop() may null the field between the check and the
                // post.
                final Handler h = handler;
                if (h == null)
                    return;
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        final List<WeakReference<TickListener>> current = listeners;
                        if (current != null) {
                            // Iterates a snapshot so a listener that adds or removes listeners
                            // inside onTick cannot cause a ConcurrentModificationException.
                            for (WeakReference<TickListener> wf : new ArrayList<WeakReference<TickListener>>(current)) {
                                if (wf != null && wf.get() != null)
                                    wf.get().onTick();
                            }
                        }
                    }
                });
            }
        };
        // delay and period are read here, so setDelay and setPeriod take effect only at the next
        // start().
        timer.schedule(tickTask, delay, period);
    }

    public void stop () {
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        if (handler != null)
            handler = null;

        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public void setDelay (long delay) {
        this.delay = delay;
    }

    public long getDelay () {
        return this.delay;
    }

    public void addListener (TickListener listener) {
        if (listeners == null)
            listeners = new ArrayList<WeakReference<TickListener>>();

        if (listener != null) {
            WeakReference<TickListener> wf = new WeakReference<TickListener>(listener);
            // Duplicates are allowed; adding the same listener twice makes it tick twice.
            listeners.add(wf);
        }
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void removeListener(TickListener listener) {
        if (listeners == null)
            return;

        if (listener != null) {
            for (int ii = 0; ii < listeners.size(); ++ii) {
                // Removes only the first matching entry; cleared weak references are never pruned.
                if (listeners.get(ii).get() == listener) {
                    listeners.remove(ii);
                    return;
                }
            }
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public interface TickListener {
        void onTick();
    }
}

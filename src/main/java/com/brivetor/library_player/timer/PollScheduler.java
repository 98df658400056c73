/*
 * Runs one shared repeating timer that, after a delay, posts a tick to the main thread every
 * period and calls onTick on each registered listener still alive. Listeners are held through weak
 * references, so one that is no longer referenced elsewhere stops receiving ticks without
 * removeListener. stop() cancels the task and also drops every listener, and start() calls stop()
 * whenever a task exists, so listeners must be added after each start().
 */
package com.brivetor.library_player.timer;

import android.os.Handler;
import android.os.Looper;

import com.brivetor.library_player.utils.PlayerLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description: 轮询定时器，定时在主线程回调已注册的监听
 */
public class PollScheduler {

    public static PollScheduler getInstance() {
        if (instance == null) {
            synchronized (PollScheduler.class) {
                if (instance == null) {
                    instance = new PollScheduler();
                }
            }
        }
        return instance;
    }

    protected String tag = PollScheduler.class.getSimpleName();
    private static PollScheduler instance = new PollScheduler();

    private Timer timer;//控制定时任务
    private TimerTask task;
    private Handler handler;//定时任务在子线程执行，不能直接执行UI操作，所以引入主线程handler 进行 UI操作
    /**
     * Both values are in milliseconds and are read when start() schedules the task; with the
     * defaults, ticks arrive about 1000, 1500 and 2000 ms after start().
     */
    private long period = 500;//两次循环任务之间间隔
    private long delay = 1000;//延时开启循环任务


    //定义监听接口
    public interface TickListener {
        void onTick();
    }

    //私有的list，不对外提供接口
    private List<WeakReference<TickListener>> listeners;

    /**
     * 构造方法初始化定时器
     */
    private PollScheduler() {
        // A daemon timer that is never cancelled, so start() can schedule new tasks on it after
        // stop().
        timer = new Timer(true);
    }

    /**
     * 开启轮询任务
     */
    public void start() {
        //开启定时任务时，先检查是否已经在之前执行过 关闭定时任务的操作，如果没有则先关掉
        if (task != null) {
            PlayerLog.log(tag, "startTask: 之前的轮循任务没有关闭，自动关闭上次任务，清空任务集合");
            stop();
        }
        // Re-created here because stop() sets the handler to null.
        if (handler==null){
            handler=new Handler(Looper.getMainLooper());
        }
        //创建定时任务，并加入到定时器中
        task = new TimerTask() {
            @Override
            public void run() {
                // Read once into a local so that the null check and the post use the same handler.
                Handler h = handler;
                if (h==null){
                    return;
                }
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        // listeners is read when the runnable runs on the main thread, so ticks
                        // posted before stop() do nothing afterwards.
                        if (listeners != null) {
                            //监听循环回调
                            for (WeakReference<TickListener> wlistener : listeners) {
                                // Cleared references are skipped but stay in the list. onTick must
                                // not add or remove listeners, since the for-each iterator would
                                // then throw ConcurrentModificationException.
                                if (null != wlistener && wlistener.get() != null) {
                                    wlistener.get().onTick();
                                }
                            }
                        }
                    }
                });
            }
        };

        //设置定时任务
        timer.schedule(task, delay, period);
    }

    /**
     * 停止定时任务
     */
    public void stop() {
        if (task != null) {
            // Cancelling the task stops future runs, and dropping the handler makes a run already
            // under way post nothing.
            task.cancel();
            task = null;
        }
        if (handler!=null){
            handler=null;
        }
        //滴答监听去除
        if (listeners != null) {
            // Because the list is cleared, a later start() begins with no listeners.
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * 设置定时任务循环时间间隔
     */
    public void setPeriod(long period) {
        // Affects only the next start(); a running task keeps the period it was scheduled with.
        this.period = period;
    }

    /**
     * 添加滴答监听
     */
    public void addListener(TickListener listener) {
        // Created on demand because stop() sets the list to null. Duplicates are allowed, so a
        // listener added twice ticks twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (listener != null) {
            WeakReference<TickListener> wk = new WeakReference<>(listener);
            listeners.add(wk);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(TickListener listener) {
        if (listeners == null || listener == null) {
            return;
        }

        //移除列表中对应的弱引用对象
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<TickListener> wl = listeners.get(i);
            // Compares by identity and removes only the first match, so a listener added twice
            // needs two calls.
            if (wl.get() == listener) {
                listeners.remove(i);
                break;
            }
        }
    }
}

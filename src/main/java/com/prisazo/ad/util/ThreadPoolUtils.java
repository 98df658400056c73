/*
 * Lazily builds one shared ThreadPoolExecutor under the class lock, with 10 core threads, a
 * bounded queue of 10, and growth to at most 20 threads.
 */
package com.prisazo.ad.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 常用线程池的工具类
 */
public class ThreadPoolUtils {
    private static ThreadPoolExecutor executor;


    public static synchronized ThreadPoolExecutor getExecutor() {
        if(executor == null){
            // With 10 busy core threads, tasks 11 to 20 queue, tasks 21 to 30 start extra threads,
            // and the 31st is rejected by the default abort policy.
            ArrayBlockingQueue<Runnable> blockingQueue = new ArrayBlockingQueue<>(10);
            executor = new ThreadPoolExecutor(
                    10,
                    20,
                   300000L,
                    TimeUnit.MINUTES,
                    blockingQueue);
        }
        return executor;
    }
}

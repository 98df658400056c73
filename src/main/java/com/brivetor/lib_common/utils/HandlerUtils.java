package com.brivetor.lib_common.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Every method is a no-op for a null handler.
 */
public class HandlerUtils {

    /**
     * Send a message with the ability to associate arguments
     *
     * @param handler The Handler
     * @param what    The message what
     * @param arg1    The arg1 argument to associate with the message
     * @param arg2    The arg2 argument to associate with the message
     */
    public static void sendMessage(Handler handler, int what, int arg1, int arg2) {
        if (handler == null) return;
        // The message comes from the handler's pool and is already targeted at it.
        Message msg = handler.obtainMessage(what, arg1, arg2);
        msg.sendToTarget();
    }

    /**
     * Send an empty message without worrying about obtaining one.
     *
     * @param handler The Handler
     * @param what    What message
     */
    public static void sendEmpty(Handler handler, int what) {
        if (handler == null) return;
        // The boolean telling whether the message was queued is ignored.
        handler.sendEmptyMessage(what);
    }

    /**
     * Send a message with a delay.
     *
     * @param handler     The Handler
     * @param what        What message
     * @param milliseconds Delayed time in milliseconds
     */
    public static void sendDelayedMessage(Handler handler, int what, long milliseconds) {
        if (handler == null) return;
        handler.sendEmptyMessageDelayed(what, milliseconds);
    }

    /**
     * Remove messages.
     *
     * @param handler The Handler
     * @param what    Message to remove
     */
    public static void cancelMessages(Handler handler, int what) {
        if (handler == null) return;
        // Removes only pending messages with this what. A message already being handled keeps
        // running.
        handler.removeMessages(what);
    }
}

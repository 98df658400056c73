/*
 * Gives one action many names: every method ends in the three-argument showToast, which hands the
 * text to ToastUtils. Each overload without a duration passes Toast.LENGTH_SHORT.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.prisazo.ad.util.ToastUtils;

/**
 * Short messages to the user, all through the one reusable text toast of ToastUtils. The duration
 * is a Toast length; any value but Toast.LENGTH_LONG shows a short toast.
 */
public final class LogUtils2 {

    /**
     * The single route to ToastUtils, so a change here changes the toast for every alias.
     */
    public static void showToast(Context context, String message, int duration) {
        ToastUtils.showToast(context, message, duration);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int messageRes) {
        // The resource id is resolved through the context first; an id that does not exist makes
        // getString throw Resources.NotFoundException.
        showToast(context, context.getString(messageRes));
    }

    public static void showText(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void toast(Context context, String message) {
        showToast(context, message);
    }

    public static void toastWithDuration(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    /**
     * Shows a short toast like the other aliases; nothing is written to a log.
     */
    public static void log(Context context, String message) {
        showToast(context, message);
    }
}

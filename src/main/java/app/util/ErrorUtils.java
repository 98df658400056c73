/*
 * Builds and sends text reports for video playback errors, and turns stack traces into strings.
 * The static extras map is filled with the app version name and code by collectVersionInfo, and
 * its entries are appended to each later report. A report with no current activity carries
 * whatever an earlier call stored, or nothing. Each report goes to an on-screen log without the
 * url. It also goes with the url to the shared error log helper and to LogUtils.error, which
 * forwards it to its listener.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ErrorUtils {

    /**
     * Holds the latest version name and code; each collect call overwrites the same two keys.
     */
    private static Map<String, String> extras = new HashMap<>();

    public static String stackTraceToString(Throwable throwable) {
        StringWriter errorsWriter = null;
        PrintWriter printWriter = null;
        try {
            errorsWriter = new StringWriter();
            printWriter = new PrintWriter(errorsWriter);

            // A null throwable throws here and is caught, giving "".
            throwable.printStackTrace(printWriter);

            return errorsWriter.toString();
        } catch (Exception e) {
            return "";
        } finally {
            // The returned text is taken before this runs. Closing the PrintWriter also closes the
            // StringWriter, which holds no resources.
            if (printWriter != null) {
                printWriter.close();
            }
        }

    }

    /**
     * 播放错误上报
     */
    public static void reportPlayError(int error, int extra, String errorInfo, int type, String url, String urlError) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            // Refreshes extras from the current activity's package before the report text is
            // built.
            collectVersionInfo(activity);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("老友生活学堂视频播放错误")
                .append("memberId:").append(UserSession.getMemberId()).append("\n")
                .append("userId:").append(ConstantValue.userId).append("\n")
                .append("error:").append("(").append(error).append("," + extra).append(")").append("\n")
                .append("id:").append(urlError).append("\n")
                .append("channel=").append(AppConfig.channel).append("\n")
                .append("DEVICE=").append(Build.DEVICE).append("\n")
                .append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n")
                .append("CPU_ABI=").append(Build.CPU_ABI).append("\n")
                .append("MODEL=").append(Build.MODEL).append("\n")
                .append("RELEASE=").append(Build.VERSION.RELEASE).append("\n")
                .append("SDK=").append(Build.VERSION.SDK).append("\n")
                .append("SERIAL=").append(Build.SERIAL).append("\n")
                .append("playModel=").append(type).append("\n")
                .append("errorInfo:").append(errorInfo);

        // errorInfo ends without a newline, so the first extra shares its line.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        if (activity != null) {
            // Shown before the url is appended, so the on-screen text never contains the url.
            LogUtils2.show(activity, sb.toString(), 1);
        }
        sb.append("uri:").append(url).append("\n");


        // The recorded log and logcat both get the full text, including the url.
        AppCommon.getInstance().getLogHelper().recordErrorLog(sb.toString());
        LogUtils.error("ErrorUtils", sb.toString());
    }

    /**
     * 收集版本名称，版本号
     */
    public static void collectVersionInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                extras.put("versionName", versionName);
                extras.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Goes through LogUtils.error, so the listener also receives it; extras keep their
            // earlier values.
            LogUtils.error("ErrorUtils", "collectDeviceInfo = " + e);
        }
    }
}

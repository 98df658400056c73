/*
 * UI helpers: screen size and density from the default display, duration text, random picks, view
 * focus, reflective theme and orientation changes, and appending user and device parameters to a
 * url. formatDuration splits milliseconds with splitDuration and renders the parts with
 * formatDurationParts, which reads the array by the fixed order [ms, s, min, h, day]. The two
 * reflective methods reach into hidden framework members and return false when a step fails.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

public class UiUtils
{
    /**
     * 获得不等于指定数字的随机数
     */
    public static int nextRandomNot(int not, int total) {
        // nextInt needs total > 0 and otherwise throws IllegalArgumentException; a draw lies in
        // [0, total).
        int t = new Random().nextInt(total);
        if (not != t) {
            return t;
        }
        else {
            // Redraws until the value differs from not; for not 2 and total 5 the result is one of
            // 0, 1, 3 or 4.
            return nextRandomNot(not, total);
        }
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(long mss) {
        // For 3,725,000 ms, the parts are [0, 5, 2, 1, 0], giving "01:02:05". Under an hour the
        // hours are left out, so 65,000 ms gives "01:05".
        long[] d = splitDuration(mss);
        return formatDurationParts(d).toString();
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // A null context gives 0 before getDisplayMetrics is reached.
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * 从包名中获取应用程序后缀
     */
    public static String getAppSuffix(Context context) {
        String packageName = context.getPackageName();

        if (!TextUtils.isEmpty(packageName)) {
            // The dot is escaped because split takes a regex; "x.y.z" gives "z", and a name
            // without dots is returned whole.
            String[] s = packageName.split("\\.");

            if (s.length > 0) {
                return s[s.length - 1];
            }
        }
        return null;
    }

    /**
     * 获得显示相关信息
     * <p>
     * 可以获得屏幕高度、宽度
     * </p>
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics from the window manager's default display.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 把毫秒数分离成各个部分
     *
     * @return 数组：[毫秒, 秒, 分钟, 小时, 天]
     */
    private static long[] splitDuration(long mss) {
        // Each part is the remainder of the next larger unit divided by its own size: 90,061,001
        // ms gives 1 day, 1 h, 1 min, 1 s and 1 ms.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        long msec = mss % 1000;

        String strDay = days < 10 ? "0" + days : "" + days;
        String strHour = hours < 10 ? "0" + hours : "" + hours;
        String strMinute = minutes < 10 ? "0" + minutes : "" + minutes;
        String strSecond = seconds < 10 ? "0" + seconds : "" + seconds;
        String strMsec = msec < 10 ? "0" + msec : "" + msec;
        // Milliseconds come first and days last; formatDurationParts reads by these indexes.
        return new long[]{
                msec, seconds, minutes, hours, days
        };
    }

    /**
     * 通过反射判断Activity主题是否为透明或浮动窗口
     */
    public static boolean isTranslucent(BaseActivity activity) {
        boolean isTranslucent = false;
        TypedArray windowType = null;
        try {
            @SuppressWarnings("rawtypes")
            Class translucentStyle = Class.forName("com.android.internal.R$styleable");
            Field Window = translucentStyle.getField("Window");
            int[] ints = (int[]) Window.get(null);
            windowType =activity.obtainStyledAttributes(ints);
            @SuppressWarnings("rawtypes")
            Class activityInfoclass = Class.forName("android.content.pm.ActivityInfo");
            @SuppressWarnings("unchecked")
            Method Method_getWindowStyle = activityInfoclass.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            Method_getWindowStyle.setAccessible(true);
            // The method is static, so it is invoked with a null receiver; it returns true for
            // translucent or floating windows.
            Object o = Method_getWindowStyle.invoke(null, windowType);
            isTranslucent = (Boolean) o;
            Method_getWindowStyle.setAccessible(false);
            return isTranslucent;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled on every path; a failure leaves the result false.
            if (windowType != null) {
                windowType.recycle();
            }
        }
        return isTranslucent;
    }

    /**
     * Does the same steps as focusView.
     */
    public static void focusView2(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * 格式化各部分时长
     */
    private static StringBuffer formatDurationParts(long[] d) {
        if (d == null || d.length == 0) {
            return null;
        }

        long day = d[4];
        long hour = d[3];
        long minute = d[2];
        long second = d[1];
        long msec = d[0];
        if (day > 0) {
            // Days are folded into hours, so 90,000,000 ms (1 day, 1 h) shows as "25:00:00".
            hour += day * 24;
        }

        StringBuffer sb = new StringBuffer();
        // Hours appear only when positive. Minutes and seconds always appear with at least two
        // digits, and milliseconds are dropped.
        if (hour != 0) {
            if (hour > 0) {
                if (hour < 10) {
                    sb.append("0");
                }
                sb.append(hour);
                sb.append(":");
            }
        }

        if (minute >= 0) {
            if (minute < 10) {
                sb.append("0");
            }
            sb.append(minute);
            sb.append(":");
        }
        else {
            // Negative minutes or seconds, which come only from negative input, print as zeros.
            sb.append("00:");
        }

        if (second >= 0) {
            if (second < 10) {
                sb.append("0");
            }
            sb.append(second);
        }
        else {
            sb.append("00");
        }
        return sb;
    }

    /**
     * 获得显示密度
     */
    public static float getDensity(Context context) {
        if (context == null) {
            return 0.0f;
        }
        // Density comes from the same default-display metrics as the screen size.
        return getDisplayMetrics(context).density;
    }

    public static void focusView(View view) {
        if (view == null) {
            return;
        }
        // Making the view focusable in touch mode first lets requestFocusFromTouch take focus even
        // while the device is in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * 通过反射将Activity的屏幕方向重置为未指定
     */
    public static boolean unlockOrientation(BaseActivity activity) {
        try {
            // Sets screenOrientation on the activity's private ActivityInfo to unspecified;
            // returns true only if every reflective step succeeds.
            Field f_android_content_Context_mActivityInfo = Activity.class
                    .getDeclaredField("mActivityInfo");
            f_android_content_Context_mActivityInfo.setAccessible(true);
            ActivityInfo o_android_content_Context_mActivityInfo = (ActivityInfo) f_android_content_Context_mActivityInfo.get(activity);
            o_android_content_Context_mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            f_android_content_Context_mActivityInfo.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拼接用户及设备参数，并去掉空格
     */
    public static String appendParams(String url) {
        // The source value is read from the default MMKV store under buttonName, with "" when it
        // is absent.
        String source = MMKV.defaultMMKV().getString("buttonName", "");
        String salesId = PayConfig.getSalseId();

        // Every parameter starts with "&", so url should already carry a query. Null values are
        // appended as "null". The user id is sent as both userId and userCardId, and the
        // set-top-box id as both stbId and pserialNumber.
        url = url
                + "&userId=" + UserUtils.getUserId()//用户userId
                + "&memberId=" + UserSession.getMemberId()//用户memberId
                + "&auth=" + ConstantValue.auth
                + "&isVip=" + UserSession.isVipLogin()//是否VIP
                + "&userCardId=" + UserUtils.getUserId()//用户卡id
                + "&accessId=" + ConstantValue.accessId
                + "&pid=" + ConstantValue.provinceId
                + "&cityCode=" + AppConfig.channelTag
                + "&appVersionName=" + AppConfig.versionName
                + "&item=" + AppConfig.sourceTag
                + "&project=" + ConstantValue.project
                + "&nodeCode=" + ConstantValue.nodeCode
                + "&salesId=" + salesId
                + "&uuid=" + AppConfig.deviceCode
                + "&source=" + source
                + "&platform=" + 2
                + "&stbType=" + "ad"
                + "&stbName=" + Build.MODEL
                + "&userToken=" + UserSession.getUserToken()
                + "&stbId=" + UserUtils.getStbId()
                + "&pserialNumber=" + UserUtils.getStbId();
        // Removes every space in the whole url, including spaces inside values such as the device
        // model.
        url = url.replace(" ", "");
        return url;
    }
}

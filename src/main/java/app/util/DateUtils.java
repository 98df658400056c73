/*
 * Converts between dates, millisecond values and text in the fixed patterns yyyy-MM-dd HH:mm:ss,
 * yyyy-MM-dd and HH:mm:ss, and compares calendar days in the default time zone. The three shared
 * patterns are held in per-thread SimpleDateFormat instances, because one SimpleDateFormat must
 * not be used by several threads at once. Custom patterns get a fresh instance on each call.
 * Formatting goes through format. parseWithPattern and parseDateTimeMillis go through parse, which
 * returns null on bad text instead of throwing.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期、时间格式化
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils
{
    /**
     * 日期时间文本表达格式
     * <P>
     * 值是：yyyy-MM-dd HH:mm:ss
     * </P>
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        // Each thread builds its own instance here on its first get(), and reuses it on later
        // calls.
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * 日期文本表达格式
     * <P>
     * 值是：yyyy-MM-dd
     * </P>
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 时间文本表达格式
     * <P>
     * 值是：HH:mm:ss
     * </P>
     */
    public static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm:ss");
        }
    };

    /**
     * 解析 日期时间文本表达：yyyy-MM-dd HH:mm:ss
     *
     * @return 返回日期对应的毫秒数
     */
    private static long parseDateTimeMillis(String text) {
        // Text that parse rejects yields 0, the epoch, rather than an exception.
        Date d = parseWithPattern(text, "yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            return 0;
        }
        return d.getTime();
    }

    /**
     * 格式化 日期时间文本表达：yyyy-MM-dd HH:mm:ss
     *
     * @return 文本描述的时间表示
     */
    private static String formatDateTime(Date date) {
        return format(date, dateTimeFormat.get());
    }

    /**
     * 计算相隔天数
     *
     * @param startTime 比较开始时间
     * @param endTime   比较结束时间
     * @return 天数
     */
    public static long daysBetween(String startTime, String endTime) {

        // valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException otherwise; each
        // value is local midnight of that day.
        java.sql.Date startDate = java.sql.Date.valueOf(startTime);
        java.sql.Date endDate = java.sql.Date.valueOf(endTime);

        long time1 = startDate.getTime();
        long time2 = endDate.getTime();

        long diff = time2 - time1;
        // Both values are midnights, so the division counts whole days: ends one week apart give
        // 604,800,000 / 86,400,000 = 7, and an end before the start gives a negative count.
        return diff / (1000 * 60 * 60 * 24);
    }

    /**
     * 格式化 毫秒值：yyyy-MM-dd HH:mm:ss
     *
     * @return 文本描述的时间表示
     */
    public static String formatMillisDateTime(long mss) {
        return formatDateTime(new Date(mss));
    }

    /**
     * 格式化 日期文本表达：yyyy-MM-dd
     *
     * @return 文本描述的时间表示
     */
    public static String formatDate(Date date) {
        return format(date, dateFormat.get());
    }

    /**
     * 判断时间是否为今天
     *
     * @param d 判断的时间
     * @return true 是今天, false 不是今天
     */
    public static boolean isToday(long d) {
        boolean isToday = true;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        Calendar calendarOther = Calendar.getInstance();
        calendarOther.setTime(new Date(d));
        //比较年份
        if (calendarOther.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            isToday = false;
        } else {
            //比较年中的日
            int day = calendarOther.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
            isToday = day != 0 ? false : true;
        }
        return isToday;
    }

    /**
     * 格式化
     *
     * @param pattern 格式化的格式
     * @param date    待处理的日期
     * @return 格式化后的日期文本
     */
    public static String formatWithPattern(Date date, String pattern) {
        return format(date, new SimpleDateFormat(pattern));
    }

    /**
     * 格式化
     * <P>
     * 如果dateFormat为null，则采用<code>dateTimeFormat</code>格式化。
     * </P>
     */
    public static String format(Date date, SimpleDateFormat dateFormat) {
        // A null format falls back to the calling thread's date-time format; a null date gives ""
        // rather than null.
        if (dateFormat == null) {
            dateFormat = DateUtils.dateTimeFormat.get();
        }
        if (date == null) {
            return "";
        }
        String retStr = null;
        if (dateFormat != null) {
            retStr = dateFormat.format(date);
        }
        return retStr;
    }

    /**
     * 解析 文本日期时间
     */
    public static Date parseWithPattern(String dateStr, String pattern) {
        // A new instance is built per call because the pattern varies, so nothing is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return parse(dateStr, sdf);
    }

    /**
     * 解析 文本日期时间
     */
    private static Date parse(String dateStr, SimpleDateFormat sdf) {
        if (sdf == null) {
            sdf = dateTimeFormat.get();
        }
        Date ret = null;
        try {
            if (sdf != null) {
                // DateFormat.parse(String) reads from the start of the text; a ParseException is
                // printed and leaves ret null.
                ret = sdf.parse(dateStr);
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone.
     */
    public static String now() {
        Calendar calendar = Calendar.getInstance();
        return formatDate(calendar.getTime());
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isToday(String text) throws ParseException {
        // Text that parse rejects becomes 0, so the result is then whether the epoch falls on
        // today.
        long d = parseDateTimeMillis(text);
        return isToday(d);
    }

    /**
     * 判断两个时间是否在同一天
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Year, month and day of month are compared in the default time zone, so 23:59 and 00:01
        // of the next day are not the same day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
}

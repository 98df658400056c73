/*
 * Reads an Android system property through reflection on android.os.SystemProperties.get and
 * returns its value as a string; any failure is logged and becomes an empty string.
 */
package h.a.d.util;

import java.lang.reflect.Method;

/**
 * 读取系统属性（android.os.SystemProperties），读不到时为空字符串
 */
public class SystemPropertyUtil {

    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // get is static, so invoke takes null as its receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            Logger.info("SystemPropertyUtil", "getSystemProperty: " + key + " " + e);
            return "";
        }
    }
}

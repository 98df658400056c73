/*
 * Typed get and put helpers for boolean, int, String and long values. They use MMKV's default
 * instance when the MMKV class can be found, and otherwise the private SharedPreferences file
 * "config". The backend is chosen again on every call, and the two stores are separate, so a value
 * written to one is not seen through the other. Getters return the default on a null context or
 * any exception; setters do nothing on a null context. initMmkv must run, with DRADSDK holding a
 * context, before the MMKV branch is used.
 */
package com.prisazo.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisazo.ad.DRADSDK;
import com.tencent.mmkv.MMKV;

/**
 * @describe：抽取SharedPreferences和MMKV操作工具
 *
 **/

public class PreferenceUtils {
    private static final String PREFS_NAME = "config";
    /**
     * Same value as Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private static final int MODE_PRIVATE = 0x0000;

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        // A null context returns defValue even on the MMKV path, which does not itself need the
        // context.
        if (context == null) {
            return defValue;
        }
        try {
            if (isMmkvAvailable()){
                return MMKV.defaultMMKV().getBoolean(key, defValue);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                if(preferences == null){
                    return defValue;
                }
                return preferences.getBoolean(key, defValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }

    }
    public static boolean isMmkvAvailable(){
        // Checked on each call through ClassUtil with the class name as a string, so these helpers
        // still run when the MMKV library is absent.
        return ClassUtil.isClassExist("com.tencent.mmkv.MMKV");
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        if (isMmkvAvailable()){
            // Outside any try, so an MMKV failure here reaches the caller, unlike the
            // SharedPreferences branch below.
            MMKV.defaultMMKV().putBoolean(key, value);
        } else {
            try {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, value);
                // apply() writes to disk in the background; getters see the new value in memory at
                // once.
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getInt2(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            if (isMmkvAvailable()){
                return MMKV.defaultMMKV().getInt(key, defValue);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                if(preferences == null){
                    return defValue;
                }
                return preferences.getInt(key, defValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }

    }

    public static void putInt2(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        // Both backends sit inside this try, and any exception is dropped without logging.
        try {
            if (isMmkvAvailable()){
                MMKV.defaultMMKV().putInt(key, value);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(key, value);
                editor.apply();
            }

        } catch (Exception e) {
        }
    }
    public static String getString2(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            if (isMmkvAvailable()){
                return MMKV.defaultMMKV().getString(key, defValue);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                if(preferences == null){
                    return defValue;
                }
                // Returns defValue when the key is absent.
                return preferences.getString(key, defValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }

    }

    public static void putString2(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            if (isMmkvAvailable()){
                MMKV.defaultMMKV().putString(key, value);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static long getLong2(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            if (isMmkvAvailable()){
                return MMKV.defaultMMKV().getLong(key, defValue);
            } else {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                if(preferences == null){
                    return defValue;
                }
                return preferences.getLong(key, defValue);
            }

        }catch (Exception e){
            e.printStackTrace();
            return defValue;
        }
    }
    /**
     * Stores MMKV files under the app cache directory; needs a non-null DRADSDK context, and does
     * nothing when MMKV is absent.
     */
    public static void initMmkv(){
        String rootPath = null;
        if(isMmkvAvailable()){
            rootPath = DRADSDK.getInstance().getContext().getCacheDir().getPath();
            MMKV.initialize(rootPath);
        }
    }
    public static void putLong2(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        if (isMmkvAvailable()){
            // As in putBoolean2, MMKV errors here are not caught.
            MMKV.defaultMMKV().putLong(key, value);
        } else {
            try {
                SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(key, value);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

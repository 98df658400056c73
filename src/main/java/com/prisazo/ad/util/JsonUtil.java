/*
 * Reads single values out of JSON strings, converts JSON objects to ContentValues and Bundles,
 * turns Cursor rows into a JSON array string, and serializes or parses objects generically. The
 * getJson helpers parse with org.json and return a default when the key is absent or the input is
 * bad. toJson2 and fromJson2 use Gson when its class is present and fastjson otherwise, with both
 * detected by class name at runtime. The methods share no state.
 */
package com.prisazo.ad.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

import h.a.d.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * 获取JSON中key对应的布尔值
     *
     * @param json JSON字符串
     * @param key  布尔值的key
     * @return key对应的布尔值，不存在或解析失败时返回false
     */
    public static boolean getJsonBoolean(String json, String key) {
        try {
            // The substring check skips parsing only when the key text is absent. If the text
            // appears elsewhere, as the value in {"a":"flag"} for example, parsing runs,
            // getBoolean throws JSONException and false is returned.
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                JSONObject js = new JSONObject(json);
                return js.getBoolean(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 校验json .途径string 转jsonObject 的过程 会校验json的正确性
     *
     * @param json JSON字符串
     * @param key  字符串的key
     * @return key对应的字符串，不存在或解析失败时返回null
     */
    public static String getJsonString(String json, String key) {
        try {
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                JSONObject js = new JSONObject(json);
                return js.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * defaultValue is an int that is widened to double on return, so a missing key or parse
     * failure with default 0 yields 0.0.
     */
    public static double getJsonDouble(String json, String key, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                JSONObject js = new JSONObject(json);
                return js.getDouble(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same flow as getJsonDouble: it returns defaultValue when the key text is absent or when
     * parsing or conversion throws JSONException.
     */
    public static int getJsonInt(String json, String key, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                JSONObject js = new JSONObject(json);
                return js.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Every value is stored as a String through getString, so {"n":5} gives n="5". Malformed JSON
     * throws JSONException to the caller.
     */
    public static ContentValues jsonToContentValues(String json) throws JSONException {
        ContentValues cv = new ContentValues();
        JSONObject jsObj = new JSONObject(json);
        Iterator<String> iterator = jsObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            cv.put(key, jsObj.getString(key));
        }
        return cv;
    }

    private static boolean isGsonAvailable() {
        boolean isGsonAvailable = ClassUtil.isClassExist("com.google.gson.Gson");
        return isGsonAvailable;
    }


    /**
     * 将Cursor中指定列（未指定时为全部列）转换为JSON数组字符串，完成后关闭Cursor
     */
    public static String cursorToJson(Cursor cursor, String[] columns) {
        JsonArray jsonArray = new JsonArray();
        if (cursor != null) {
            // A null cursor gives "[]"; null or empty columns means every column of the cursor.
            if (columns == null || columns.length == 0) {
                columns = cursor.getColumnNames();
            }
            while (cursor.moveToNext()) {
                JsonObject jsonObject = new JsonObject();
                for (int i = 0; i < columns.length; i++) {
                    String key = columns[i];
                    int columnIndex = cursor.getColumnIndex(key);
                    // Requested columns the cursor lacks are skipped. Each value is read with
                    // getString, so numbers become JSON strings.
                    if (columnIndex >= 0) {
                        String string = cursor.getString(columnIndex);
                        Logger.info(TAG, "getJson:key= " + key + " string= " + string);
                        jsonObject.addProperty(key, string);
                    }
                }
                jsonArray.add(jsonObject);
            }
            // The cursor is closed here once all rows are read, so the caller must not use it
            // afterwards.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Copies top-level string, int, float, double and byte values; other values, such as booleans,
     * arrays or nested objects, are not added. Any exception is swallowed, leaving adBundle with
     * whatever was put before the exception.
     */
    public static void jsonToBundle(String adEntities, Bundle adBundle) {
        try {
            if (!TextUtils.isEmpty(adEntities)) {
                JSONObject jsonObject = new JSONObject(adEntities);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof String) {
                        adBundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        adBundle.putInt(key, (Integer) value);
                    } else if (value instanceof Float) {
                        adBundle.putFloat(key, (Float) value);
                    } else if (value instanceof Double) {
                        adBundle.putDouble(key, (Double) value);
                    } else if (value instanceof Byte) {
                        adBundle.putByte(key, (Byte) value);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when neither Gson nor fastjson is found.
     */
    public static <T> String toJson2(T t) {
        String json = "";
        if (isGsonAvailable()) {
            Gson gson = new Gson();
            json = gson.toJson(t);
        } else if (isFastjsonAvailable()) {
            // DisableCircularReferenceDetect writes repeated references to the same object out in
            // full instead of as fastjson reference markers.
            json = JSON.toJSONString(t, SerializerFeature.DisableCircularReferenceDetect);
        }
        return json;
    }

    private static boolean isFastjsonAvailable() {
        boolean isGsonAvailable = ClassUtil.isClassExist("com.alibaba.fastjson.JSON");
        return isGsonAvailable;
    }

    /**
     * The result is an unchecked cast to S, so a type mismatch surfaces where the caller uses the
     * value. Without Gson or fastjson the result is null.
     */
    public static <S> S fromJson2(String json, Type type) {
        S result = null;
        if (isGsonAvailable()) {
            Gson gson = new Gson();
            result = gson.fromJson(json, type);
        } else if (isFastjsonAvailable()) {
            result = JSON.parseObject(json, type);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}

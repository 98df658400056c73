/*
 * Reads one top-level string or int field from JSON text, returning null or the caller's default
 * when the field is missing or the JSON is malformed.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String getString3(String json, String key) {
        String result = null;
        try {
            // The substring check skips parsing when the key appears nowhere. A match inside a
            // value still parses, and a missing top-level key then throws and is caught.
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                result = new JSONObject(json).getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getInt3(String json, String key, int def) {

        int result = def;
        try {
            if (!TextUtils.isEmpty(json) && json.contains(key)) {
                // getInt coerces numbers and numeric strings; anything else throws and leaves def.
                result = new JSONObject(json).getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}

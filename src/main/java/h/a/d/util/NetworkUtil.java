/*
 * Converts between JSON text and Java values with Gson. parseJsonToMap turns a JSON object into a
 * map whose nested numbers come back as Double. intentToJson serializes each extra of an Intent
 * into one JSON object.
 */
package h.a.d.util;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页桥接的数据转换：页面传来的 JSON 转成 Map，Intent 的 extras 转成 JSON
 */
public class NetworkUtil {

    public static HashMap<String, Object> parseJsonToMap(String json) {
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    public static String intentToJson(Intent intent) {
        Map<String, Object> map = new HashMap<>();
        Bundle extras = intent.getExtras();
        // An intent without extras still yields the empty object "{}".
        if (extras != null) {
            for (String key : extras.keySet()) {
                map.put(key, extras.get(key));
            }
        }
        return new Gson().toJson(map);
    }
}

package com.prisazo.ad.webbridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.prisazo.ad.util.JsonUtil;
import com.google.gson.JsonObject;

import app.jsbridge.JsCallback;

import h.a.d.util.Logger;
import h.a.d.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 用户信息提供者
 */
public class UserInfoProvider {
    private String tag = "UserInfoContentProvider";
    private Context context;
    private Cursor cursor;
    private Uri uri;
    private JsCallback callback;
    ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (callback != null)
                callback.evaluateJs(String.format("onCursorChange()"));
        }
    };

    public UserInfoProvider(Context context) {
        this.context = context;
    }

    public String queryCursorValue(String key, String uriStr) {
        if (TextUtils.isEmpty(uriStr))
            return null;
        if (uri == null)
            uri = Uri.parse(uriStr);
        if (cursor == null)
            cursor = queryCursor(context, uri);
        String value = null;
        if (cursor != null) {
            value = readCursorJson(cursor, key);
            cursor.close();
            cursor = null;
        }
        return value;
    }

    public void insertValues(Map<String, Object> values, String uriStr) {
        if (context == null)
            return;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            for (Map.Entry<String, Object> value : values.entrySet()) {
                Object v = value.getValue();
                if (v instanceof String)
                    contentValues.put(value.getKey(), (String) v);
                else if (v instanceof Integer)
                    contentValues.put(value.getKey(), (Integer) v);
                else if (v instanceof Long)
                    contentValues.put(value.getKey(), (Long) v);
                else if (v instanceof Byte)
                    contentValues.put(value.getKey(), (Byte) v);
                else if (v instanceof Double)
                    contentValues.put(value.getKey(), (Double) v);
                else if (v instanceof Short)
                    contentValues.put(value.getKey(), (Short) v);
                else if (v instanceof Float)
                    contentValues.put(value.getKey(), (Float) v);
                else if (v instanceof Boolean)
                    contentValues.put(value.getKey(), (Boolean) v);
            }
            Uri uri = Uri.parse(uriStr);
            resolver.insert(uri, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getType2(String uriString) {
        return context.getContentResolver().getType(Uri.parse(uriString));
    }

    public String callProvider(String uri, String method, String arg, String extra) {
        Bundle bundleExtra = new Bundle();
        String result = null;
        try {
            JsonUtil.jsonToBundle(extra, bundleExtra);
            Bundle cs = context.getContentResolver().call(Uri.parse(uri), method, arg, bundleExtra);
            Intent intentResult = new Intent();
            assert cs != null;
            intentResult.putExtras(cs);
            result = NetworkUtil.intentToJson(intentResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String readCursorJson(Cursor cursor, String key) {
        JsonObject json = new JsonObject();
        if (cursor != null)
            while (this.cursor.moveToNext()) {
                String name = this.cursor.getString(this.cursor.getColumnIndex("name"));
                String value = this.cursor.getString(this.cursor.getColumnIndex("value"));
                if (!TextUtils.isEmpty(key) && TextUtils.equals(name, key))
                    return value;
                json.addProperty(name, value);
            }
        return json.toString();
    }

    private Cursor queryCursor(Context context, Uri uri) {
        if (context != null && uri != null)
            return context.getContentResolver().query(uri, null, null, null, null);
        return null;
    }

    public void registerObserver(Uri uri) {
        context.getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    public void setCallback(JsCallback callback) {
        if (this.callback == null)
            this.callback = callback;
    }

    public String queryProvider(String uri, String selection, String[] resultKey) {
        String[] selArgs;
        String sel = null;
        Uri uri1 = Uri.parse(uri);
        try {
            if (!TextUtils.isEmpty(selection) && !"null".equalsIgnoreCase(selection)) {
                JSONObject jsonObject = new JSONObject(selection);
                Iterator<String> iterator = jsonObject.keys();
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<String> strings = new ArrayList<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    stringBuilder.append(key);
                    stringBuilder.append("=?");
                    strings.add(jsonObject.getString(key));
                    if (iterator.hasNext())
                        stringBuilder.append(" and ");
                }
                sel = stringBuilder.toString();
                selArgs = new String[strings.size()];
                strings.toArray(selArgs);
            } else {
                selArgs = null;
            }
            registerObserver(uri1);
            return queryAndToJson(uri1, sel, selArgs, resultKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String queryAndToJson(Uri uri, String selection, String[] selArgs, String[] resultKey) {

        Logger.info(tag, "query: ===> url=" + uri.getHost() + uri.getPath());
        Logger.info(tag, "query: getAuthority= " + uri.getAuthority());
        Logger.info(tag, "query: selection= " + selection);
        Logger.info(tag, "query: selectionArg= " + Arrays.toString(selArgs));
        Logger.info(tag, "query: resultKey= " + Arrays.toString(resultKey));

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selArgs, null);
        if (cursor != null && cursor.moveToNext()) {
            Bundle bundle = cursor.getExtras();
            if (bundle != null) {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < resultKey.length; i++) {
                    String key = resultKey[i];
                    try {
                        Object o = bundle.get(key);
                        jsonObject.put(key, o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return jsonObject.toString();
            }
        }
        return null;
    }

    public void unregisterObserver() {
        context.getContentResolver().unregisterContentObserver(contentObserver);
    }
}

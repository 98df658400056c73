/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv). The served AAR needs its native
 * library, which does not load on a JVM; this keeps the calls the app makes: values live in memory
 * for the life of the app and are written through to a properties file per store under the root
 * directory given to initialize (files/mmkv for a Context), so they survive a restart.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(String dir) {
        rootDir = dir;
        new File(dir).mkdirs();
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File f = new File(rootDir, "mmkv.default.properties");
        if (defaultInstance == null || !defaultInstance.file.equals(f)) {
            defaultInstance = new MMKV(f);
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    /**
     * Rewrites the whole properties file on every change, where MMKV writes to a memory-mapped
     * file; a failed write shows only as a false return.
     */
    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized String get(String key) {
        return values.getProperty(key);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v != null ? v : defaultValue;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String v = get(key);
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    public int getInt(String key, int defValue) {
        try {
            String v = get(key);
            return v != null ? Integer.parseInt(v) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            String v = get(key);
            return v != null ? Long.parseLong(v) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }
}

/*
 * Chooses where the cache is stored, checks whether a path names a regular file, and reads a file
 * whole as text.
 */
package com.prisazo.ad.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the ad cache.
 */
public class FileUtils {

    /**
     * The external storage when it is mounted, else the app's own files directory.
     */
    public static File getRootDirectory(Context context) {
        // Only the mounted state counts; other states, such as read-only, fall back to the private
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return context.getFilesDir();
    }

    public static boolean isFileExists(String filePath) {
        // An empty path, a missing file or a directory each give false.
        return !TextUtils.isEmpty(filePath) && new File(filePath).isFile();
    }

    public static boolean fileExists(String filePath) {
        // Same result as isFileExists.
        return isFileExists(filePath);
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFileToString(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole file into memory before returning.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all the bytes are in, so a multi-byte character split
            // across two buffers still decodes correctly.
            return out.toString("UTF-8");
        }
    }
}

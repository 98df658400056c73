/*
 * Empties the "video-cache" folder under the app's cache directory, choosing external or internal
 * cache by whether external storage is mounted. clearVideoCache removes everything inside the
 * folder but keeps the folder itself. Nested folders are emptied depth-first before they are
 * deleted, and the first file that cannot be deleted ends the sweep with an IOException.
 */
package com.brivetor.lib_common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class VideoCacheUtils {

    public static void clearVideoCache(Context context) throws IOException {
        File videoCacheDir = getVideoCacheDir(context);
        clearDirectory(videoCacheDir);
    }

    private static File getVideoCacheDir(Context context) {
        File file;
        // Mounted external storage selects the external cache folder; otherwise the internal cache
        // folder is used.
        if (isExternalStorageMounted()) {
            file = new File(context.getExternalCacheDir(), "video-cache");
        } else {
            file = new File(context.getCacheDir(), "video-cache");
        }
        Log.i( "VideoCache", "getVideoCacheDir: file => " + file.getAbsolutePath() );
        return file;
    }

    private static boolean isExternalStorageMounted() {
        return Environment
                .getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    private static void deleteFile(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        // A failed delete throws instead of returning a flag, so files deleted before it stay
        // deleted and the rest are left untouched.
        boolean isDeletedFile = file.delete();
        if (!isDeletedFile) {
            throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
        }
    }

    private static void clearDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read; both cases are
        // treated as nothing to clear.
        if (files == null) {
            return;
        }

        for (File file : files) {
            deleteRecursively(file);
        }
    }

    /**
     * File.delete removes only empty directories, so a directory's contents are cleared first; a
     * path that no longer exists passes through both calls without error.
     */
    private static void deleteRecursively(File file) throws IOException {
        // 判断当前file对象是文件 并且 文件存在 直接删除
        if (file.isFile() && file.exists()) {
            deleteFile(file);
        } else {
            // 递归删除子目录
            clearDirectory(file);
            deleteFile(file);
        }
    }

}

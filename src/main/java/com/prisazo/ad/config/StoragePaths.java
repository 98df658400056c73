/*
 * Lazily builds one process-wide set of directory paths. The root is FileUtils' root directory
 * followed by Android/data, and Download, Images and Cache are placed directly beneath that root.
 */
package com.prisazo.ad.config;

import android.content.Context;

import com.prisazo.ad.util.FileUtils;

import java.io.File;

/**
 * @Description 存储路径管理类
 */
public class StoragePaths {
    /**
     * Shared instance, written once under the class lock in getInstance.
     */
    private static StoragePaths instance;

    // 根目录：<存储目录>/Android/data
    public final String rootDir;
    // 下载目录：<根目录>/Download
    public final String downloadDir;
    // 图片目录：<根目录>/Images
    public final String imagesDir;
    // 缓存目录：<根目录>/Cache
    public final String cacheDir;

    private StoragePaths(Context context) {
        // The other three paths are derived from rootDir, so rootDir must be assigned first among
        // the final fields.
        rootDir = FileUtils.getRootDirectory(context).getAbsolutePath() + File.separator + "Android" + File.separator + "data";
        downloadDir = rootDir + File.separator + "Download";
        imagesDir = rootDir + File.separator + "Images";
        cacheDir = rootDir + File.separator + "Cache";
    }

    /**
     * Double-checked locking creates the instance on the first call only. The context is read only
     * on that call, and contexts passed later are ignored.
     */
    public static StoragePaths getInstance(android.content.Context context) {
        if (instance == null) {
            synchronized (StoragePaths.class) {
                if (instance == null) {
                    instance = new StoragePaths(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes the root first and then its three subdirectories to the same helper.
     */
    public void createDirectories() {
        h.a.a.o.a_2.a(rootDir);
        h.a.a.o.a_2.a(downloadDir);
        h.a.a.o.a_2.a(imagesDir);
        h.a.a.o.a_2.a(cacheDir);
    }
}

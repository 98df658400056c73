/*
 * Handles download events for one MediaResource and reports the outcome through a
 * CacheResultListener. When a download finishes, a(String) writes the cache name, the parent
 * directory and the file's MD5 onto the task. A plain file then has the task's temp path value
 * stored in preferences under the task checksum and is reported as a success. An .m3u8 playlist is
 * parsed for .ts lines, which are handed to an M3u8Downloader built with the same listener.
 * Exceptions report failure, and cancel() releases any playlist downloader.
 */
package com.prisazo.ad.cache3;

import android.text.TextUtils;
import android.util.Log;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache2.M3u8Downloader;
import com.prisazo.ad.material.MediaResource;
import com.prisazo.ad.util.FileUtils;
import com.prisazo.ad.util.Md5Utils;
import com.prisazo.ad.util.PreferenceUtils;

import h.a.a.c.i;
import h.a.a.c.j;

import java.io.File;
import java.io.IOException;

public class CacheDownloadCallback implements i, j.b {

    private static final String TAG = "CacheManager.MCallback";
    /**
     * The resource being cached. a(String) updates it before any later step reads it.
     */
    private MediaResource task;
    private CacheResultListener listener;
    /**
     * Created on the first .m3u8 finish and reused after that. cancel() releases it and sets it
     * back to null.
     */
    private M3u8Downloader tsDownloader;

    public CacheDownloadCallback(MediaResource task, CacheResultListener listener) {
        this.task = task;
        this.listener = listener;
    }

    /**
     * The no-argument callbacks only log. They change no state and never notify the listener.
     */
    @Override
    public void a() {
        Log.i(TAG, "onStart: ");
    }

    @Override
    public void b() {
        Log.i(TAG, "onCancel: ");
    }

    @Override
    public void c() {
        Log.i(TAG, "onEnd: ");
    }

    /**
     * Reads the file at task.getFilePath(), not a path built from cacheName, so the task must
     * already point at the downloaded file. The MD5 is computed for every file, before the
     * playlist check.
     */
    @Override
    public void a(String cacheName) {
        Log.i(TAG, "onFinish: " + cacheName);
        task.setCacheName(cacheName);
        String filePath = task.getFilePath();
        File cacheFile = new File(filePath);
        String parent = cacheFile.getParent();
        task.setSourceUrlValue(parent);
        String md5Checksum = Md5Utils.md5File(cacheFile);
        task.setTempPath(md5Checksum);
        // contains() rather than endsWith() is used, so "a.m3u8?x=1" also takes the playlist
        // branch. No result is reported on this path except by parseM3u8.
        if (cacheName.contains(".m3u8")) {
            parseM3u8(cacheFile);
        } else {
            copyCachedFile(task, cacheFile);

            if (listener != null) {
                listener.onResult(task, true);
            }
        }
    }

    /**
     * Writes to preferences only when a file exists at the task path. The only caller passes the
     * field itself, so the parameter and this.task are the same object.
     */
    private void copyCachedFile(MediaResource task, File cacheFile) {
        String filePath = task.getFilePath();
        if (FileUtils.isFileExists(filePath)) {
            PreferenceUtils.putString2(DRADSDK.getInstance().getContext(), task.getChecksum(), this.task.getTempPathValue());
        }

    }

    /**
     * 解析m3u8
     *
     * @param cacheFile m3u8文件
     */
    private void parseM3u8(File cacheFile) {
        try {
            String filename = cacheFile.getName();
            String mPrefix = "";
            if (!TextUtils.isEmpty(filename)) {
                mPrefix = filename.substring(0, filename.indexOf("."));
            }
            String filePath = task.getFilePath();
            // Reads the playlist again from the task path, which is the same path cacheFile was
            // built from.
            String m3u8Content = FileUtils.readFileToString(filePath);
            // An empty playlist reports failure and stops before any segment is added or a
            // downloader is created.
            if (TextUtils.isEmpty(m3u8Content)) {
                if (listener != null) {
                    listener.onResult(task, false);
                }
                return;
            }
            // LF or CRLF breaks split the playlist. Each non-empty line ending in ".ts" is added to
            // the task as a segment.
            String[] lines = m3u8Content.split("\r?\n");
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    // Only lines that end exactly in ".ts" count, and they are added as written.
                    // Tag lines and a URI such as "s1.ts?k=1" are skipped.
                    if (line.endsWith(".ts")) {
                        task.addFile(line);
                    }
                }
            }
            if (tsDownloader == null) {
                tsDownloader = new M3u8Downloader(listener);
            }
            // After start, this class reports nothing further for a playlist. The listener was
            // passed to the downloader's constructor instead.
            tsDownloader.start(task);

        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(task, false);
            }
        }

    }

    /**
     * 复制文件
     *
     * @param md5Checksum 保存的键
     * @param filePath    需要存在的文件路径
     */
    private void copyResource(String md5Checksum, String filePath) {
        if (FileUtils.isFileExists(filePath)) {
            PreferenceUtils.putString2(DRADSDK.getInstance().getContext(), md5Checksum, task.getTempPathValue());
        }
    }

    @Override
    public void a(Exception e) {
        Log.i(TAG, "onException: ");
        e.printStackTrace();
        if (listener != null) {
            listener.onResult(task, false);
        }
    }

    @Override
    public void b(int progress, long downloaded, long total) {

    }

    /**
     * Returns this same instance, which also handles the i callbacks.
     */
    public j.b getDownloadCallback() {
        return this;
    }

    /**
     * Acts only on the playlist downloader. A later .m3u8 finish creates a new one.
     */
    public void cancel() {
        if (tsDownloader != null) {
            tsDownloader.release();
            tsDownloader = null;
        }
    }
}

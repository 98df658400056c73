/*
 * Downloads the files a MediaResource lists, one after another, skipping any already in its backup
 * directory, and reports the overall result to a CacheResultListener. start stores the task and
 * asks it for the next file, and each finished download, through DownloadListener.a(String), asks
 * again. An empty next file ends the run: the task's temp path is stored under its checksum and
 * success is reported. An exception reported to the listener reports failure and loads nothing
 * more, and release detaches task, callback and listener so later events are ignored.
 */
package com.prisazo.ad.cache2;

import android.text.TextUtils;
import android.util.Log;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache3.CacheResultListener;
import com.prisazo.ad.material.MediaResource;
import com.prisazo.ad.util.FileUtils;
import com.prisazo.ad.util.PreferenceUtils;

import h.a.a.c.i;
import h.a.a.c.m;
import h.a.a.s;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class M3u8Downloader {
    private static final String TAG = "M3u8Download";

    private MediaResource task;
    private CacheResultListener callback;
    /**
     * One listener is shared by every file request of this downloader.
     */
    private DownloadListener listener = new DownloadListener(this);

    public M3u8Downloader(CacheResultListener callback) {
        this.callback = callback;
    }

    private void notifyFailed() {
        Log.i(TAG, "onLoadFail: ");
        if (callback != null) {
            callback.onResult(task, false);
        }
    }

    private void loadNextFile() {
        if (task != null) {
            String nextFile = task.nextFile();
            if (!TextUtils.isEmpty(nextFile)) {
                loadFile(task, nextFile);
            } else {
                onLoadComplete(task);
            }
        }
    }

    private void onLoadComplete(MediaResource task) {
        Log.i(TAG, "loadFileEnd: ");
        // Written only after every file is present, so the preference entry marks a complete
        // download.
        PreferenceUtils.putString2(DRADSDK.getInstance().getContext(), task.getChecksum(), task.getTempPathValue());
        if (callback != null) {
            callback.onResult(task, true);
        }
    }

    public void start(MediaResource media) {
        this.task = media;
        loadNextFile();
    }

    private void loadFile(MediaResource resource, String nextFile) {
        Log.i(TAG, "loadFile: ");
        String subFileName = nextFile.substring(nextFile.lastIndexOf("/"));
        if (!FileUtils.fileExists(resource.getBackupUrl() + File.separator + subFileName)) {
            m.b downloadRequest = s.a_2.a(nextFile);
            downloadRequest.a((Object) nextFile);
            downloadRequest.c(subFileName);
            downloadRequest.b(resource.getBackupUrl());
            downloadRequest.a(3000, TimeUnit.MILLISECONDS);
            downloadRequest.b(3000, TimeUnit.MILLISECONDS);
            downloadRequest.a(listener);
        } else {
            // A file already on disk counts as finished and the next one is requested at once.
            loadNextFile();
        }
    }

    public void release() {
        if (task != null) {
            for (String url : task.getFileList()) {
                if (!TextUtils.isEmpty(url)) {
                    s.a_2.a((Object) url);
                }
            }
            task = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (listener != null) {
            // Clearing the back-reference makes a(String) and a(Exception) events that arrive
            // after release do nothing.
            listener.downloader = null;
            listener = null;
        }
    }

    /**
     * Holds an explicit, clearable reference to its downloader; only a(String) and a(Exception)
     * act, while the other methods just log.
     */
    private static class DownloadListener implements i {
        private M3u8Downloader downloader;

        public DownloadListener(M3u8Downloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void b() {
            Log.i(TAG, "onCancel: ");
        }

        @Override
        public void c() {
            Log.i(TAG, "onEnd: ");
        }

        @Override
        public void a() {
            Log.i(TAG, "onStart: ");
        }

        @Override
        public void a(String filepath) {
            Log.i(TAG, "onFinish: " + filepath);
            if (downloader != null) {
                downloader.loadNextFile();
            }
        }

        @Override
        public void a(Exception e) {
            e.printStackTrace();
            Log.i(TAG, "onException: ");
            if (downloader != null) {
                downloader.notifyFailed();
            }
        }
    }
}

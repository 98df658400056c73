/*
 * Stand-in for okhttputils' FileCallBack (see com.zhy.http.okhttp.OkHttpUtils): saves the body as
 * destFileDir/destFileName and reports the progress (0 to 1) on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // With an unknown length (total -1) or an empty body, progress stays 0 here,
                // whereas okhttputils divides by total anyway and reports a negative or infinite
                // value.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                MAIN.post(() -> inProgress(progress, total, id));
            }
            out.flush();
        }
        return file;
    }
}

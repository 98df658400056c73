/*
 * Wraps a horizontal ProgressDialog for an APK download; the constructor already shows it. Url and
 * save path are set afterwards, and the cancel handler reads them only at cancel time to abort the
 * request and empty the save directory.
 */
package com.brivetor.lib_common.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.File;

class DownloadDialog {
    private ProgressDialog dialog;
    private String url;
    private String savePath;

    public DownloadDialog(final Activity context, boolean mustUpdate) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                DownloadDialog.class.getName());
        // The partial wake lock uses a 2000 ms timeout, so the system releases it after two
        // seconds.
        wl.acquire(2000);

        dialog = new ProgressDialog(context);
        dialog.setMessage("正在下载");
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A forced update is non-cancelable and gets no cancel listener.
        dialog.setCancelable(!mustUpdate);
        //如果强制更新则禁止取消任何事件
        if (!mustUpdate) {
            //设置取消监听
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //删除未下载完的文件
                    if (!TextUtils.isEmpty(url)) {
                        // Aborts the OkHttp request tagged with this url; the downloader tags its
                        // request with the same string.
                        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(url);

                        //删除文件
                        UpdateFileUtils.deleteFiles(new File(savePath));
                    }
                }
            });
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(float progress) {
        if (dialog != null) {
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            // progress is a 0 to 1 fraction: 0.375 becomes 37 after the int cast, and the first
            // call leaves indeterminate mode.
            dialog.setProgress((int) (progress * 100));
        }
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}

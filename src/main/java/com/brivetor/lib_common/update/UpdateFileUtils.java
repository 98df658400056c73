/*
 * Supplies the file, permission and device checks behind the in-app APK update: picking a storage
 * directory, emptying its Download folder, launching the system installer, and deciding when to
 * skip the version check or the install-permission prompt. isDateChanged persists a last-check
 * timestamp in MMKV.
 */
package com.brivetor.lib_common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.config.AppConfig;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

import app.util.DateUtils;
import app.util.LogUtils;
import app.util.LogUtils2;

public class UpdateFileUtils {
    //有些品牌机直接启动安装包会报解析包错误，在此定义一个白名单，手动检测更新安装
    public static boolean isWhitelistedDevice(@NonNull Activity activity) {
        // Any listed channel, an empty channel or the matched device model returns true, and
        // UpdateManager then reports no update without asking the server.
        if ("leiniao".equalsIgnoreCase(AppConfig.channel) ||
                "leiniao_lm".equalsIgnoreCase(AppConfig.channel) ||
                "xiaomi".equalsIgnoreCase(AppConfig.channel) ||
                "fengxing".equalsIgnoreCase(AppConfig.channel) ||
                "alitv".equalsIgnoreCase(AppConfig.channel)) {
            return true;
        }

        if (TextUtils.isEmpty(AppConfig.channel)) {
            return true;
        }

        if (isMagicBox()) {
            return true;
        }
        return false;
    }

    public static File getStorageDir(Context context) {
        if (context == null) {
            return Environment.getExternalStorageDirectory();
        }
        // With a context the order is files dir, cache dir, then external storage if mounted; if
        // none exists, the external dir or, when unmounted, the cache dir comes back anyway.
        File dir = context.getFilesDir();
        // 首选应用内部路径
        if (isFileExisting(dir)) {
            return dir;
        }
        dir = context.getCacheDir();
        if (isFileExisting(dir)) {
            return dir;
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();
        }
        if (isFileExisting(dir)) {
            return dir;
        }
        return dir;
    }

    private static boolean isFileExisting(File file) {
        return file != null && file.exists();
    }

    /**
     * 记录本次检测时间，返回上次检测是否在今天
     */
    public static boolean isDateChanged(Activity context) {
        try {
            String rolltime = DateUtils.formatMillisDateTime(System.currentTimeMillis());

            String dataTime = MMKV.defaultMMKV().getString("currentDataTime", "");

            // Stores now before comparing; no earlier stamp gives false, otherwise true means the
            // previous check was today.
            MMKV.defaultMMKV().encode("currentDataTime", rolltime);

            if (TextUtils.isEmpty(dataTime)) {
                return false;
            } else {

                return DateUtils.isToday(dataTime);
            }
        } catch (ParseException e) {
            LogUtils.errorWithStack("error==>", e);
            return false;
        }
    }

    private static void chmodFile(File file) {
        // Directories get 755 and files 644, opening read access to other users; the process is
        // started without waiting for it to exit.
        String mode = file.isDirectory() ? "755" : "644";
        String[] command = {"chmod", mode, file.getAbsolutePath()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException e) {
            LogUtils.errorWithStack("error==>", e);
        }
    }

    private static boolean isMagicBox() {
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;

        if (!TextUtils.isEmpty(model)) {
            model = model.toLowerCase();
            if (model.contains("magicbox")) {
                // Matches only when the lowercased model contains the marker, the release string
                // contains 6.1.0 and the API level is at least 26.
                if (!TextUtils.isEmpty(release) && release.contains("6.1.0") && Build.VERSION.SDK_INT >= 26) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean canInstallPackages(Activity context) {
        //当前magic的6.1.0，即26以上系统无权限获取canRequestPackageInstalls API
        if (isMagicBox() && Build.VERSION.SDK_INT >= 26) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    public static void openInstallSettings(@NonNull Activity activity, int requestCode) {
        //当前魔盒6.1.0不允许打开，6.0不支持该指令
        if (isMagicBox()) {
            return;
        }

        // API 23 returns without opening settings too; elsewhere the unknown-sources screen for
        // this package opens and its result comes back under requestCode.
        if (Build.VERSION.SDK_INT == 23) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtils.errorWithStack("error==>", e);
        }
    }

    public static boolean installApk(File file, int requestCode) {
        if (!isFileExisting(file)) {
            return false;
        }

        File temp = file;
        //先更改文件读取权限
        while (temp != null && temp.exists()) {
            chmodFile(temp);
            temp = temp.getParentFile();
        }

        final Activity context = ActivityStack.getInstance().getCurrentActivity();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From API 24 sharing a file Uri with another app throws, so a FileProvider content
            // Uri with a read grant is passed instead.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, "com.brivetor.liyuanhang_ott.fileProvider", file);
            } else if (Build.VERSION.SDK_INT >= 23) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivityForResult(intent, requestCode);
            // true means the installer was launched, not that the install finished.
            return true;
        } catch (Exception e) {
            LogUtils2.showMessage(context, e.getMessage());
            LogUtils.errorWithStack("error==>", e);
        }
        return false;
    }

    public static void clearDownloads() {
        File storage = getStorageDir(AppCommon.getInstance());
        // Same Download folder that UpdateManager downloads into, under whichever directory
        // getStorageDir picks.
        File dir = new File(storage, Environment.DIRECTORY_DOWNLOADS);
        deleteFiles(dir);
    }

    public static void deleteFiles(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            // Only direct child files are deleted; subdirectories and the directory itself stay.
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                }
            }
        }
    }

    public static String getFileName(String url) {
        int i = url.lastIndexOf("/");
        // Keeps the text after the last slash, e.g. a/b/app.apk gives app.apk; with no slash the
        // whole string returns.
        return url.substring(i + 1);
    }
}

/*
 * Runs the in-app update flow from one singleton: checkUpdate asks the server for versions,
 * handleVersionResponse picks the newest one above the installed build, and the dialog either
 * starts the download and install or records a cancel. The activity field is overwritten by
 * getInstance and by showUpdateDialog, and later steps use whichever activity it last held.
 * Outcomes reach UpdateListener, and cancels also reach UpdateCallback.
 */
package com.brivetor.lib_common.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;

import com.dr.iptv.msg.req.apk.ApkVersionRequest;
import com.dr.iptv.msg.res.apk.ApkVersionResponse;
import com.dr.iptv.msg.vo.ApkVersionVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.helper2.PermissionCallback;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.utils.CommonUtils;
import com.brivetor.lib_common.view.dialogs.UpdateDialog;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils2;
import okhttp3.Call;
import okhttp3.Request;

public class UpdateManager implements PermissionCallback {
    private static final UpdateManager INSTANCE = new UpdateManager();
    UpdateCallback callback;
    /**
     * Set to 1 whenever a new update dialog is built.
     */
    public int dialogStatus;
    private Activity activity;
    private boolean mustUpdate;
    private ApkVersionVo apkVersion;
    /**
     * Highest newer code seen so far; with apkVersion it stays on the singleton between checks, so
     * a later response must beat it to change the choice.
     */
    private int maxVersionCode;
    private UpdateDialog updateDialog;
    private UpdateListener listener;
    private boolean downloaded;

    private UpdateManager() {
        activity = ActivityStack.getInstance()
                .getCurrentActivity();
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public static UpdateManager getInstance(Activity context) {
        // Repoints the single instance at the passed activity on every call.
        INSTANCE.activity = context;
        return INSTANCE;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void checkUpdate(boolean showDialog) {
        // Emptying the Download folder first means each check starts without a previously saved
        // package.
        UpdateFileUtils.clearDownloads();//这里检测的时候删除已下载的包

        if (UpdateFileUtils.isWhitelistedDevice(activity)) {
            notifyListener(false);
            return;
        }
        requestVersion(showDialog);
    }

    private void requestVersion(final boolean showDialog) {
        //接口数据拼装
        ApkVersionRequest mRequest = new ApkVersionRequest();
        mRequest.setNodeCode(ConstantValue.nodeCode);
        mRequest.setProjectName(ConstantValue.project);
        mRequest.setItem(AppConfig.sourceTag);
        mRequest.setVersionCode((int) CommonUtils.getVersionCode(activity));
        //接口请求
        ApiClient.post(ConstantArg.getInstant()
                .apkversionGet(""), mRequest, new ResponseCallback<ApkVersionResponse>(ApkVersionResponse.class) {

            @Override
            public void onSuccess(ApkVersionResponse status) {
                handleVersionResponse(showDialog, status);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request reaches the listener as no update.
                notifyListener(false);
            }
        });
    }

    private void notifyListener(boolean needUpdate) {
        if (listener != null) {
            listener.onUpdateChoice(needUpdate);
        }
    }

    private void handleVersionResponse(final boolean showDialog, ApkVersionResponse status) {
        boolean dateChange = false;
        if (status == null) {
            // A null response returns without notifying anyone.
            return;
        }

        if (UpdateFileUtils.isWhitelistedDevice(activity)) {
            notifyListener(false);
            return;
        }

        if (status.getListApkversion() == null) {
            notifyListener(false);
            return;
        }

        // Example with installed code 10 and maxVersionCode 0: entries 12 (optional), 11 (forced)
        // and 9 make mustUpdate true because 11 > 10, while 12 becomes apkVersion; 9 changes
        // nothing.
        for (ApkVersionVo version : status.getListApkversion()) {
            int maxCode = version.getVersionCode();

            if (version.isMustUpdate() && maxCode > (int) CommonUtils.getVersionCode(activity)) {
                this.mustUpdate = true;
            }
            if (maxCode >= 0 && maxCode > (int) CommonUtils.getVersionCode(activity) && maxCode > maxVersionCode) {
                maxVersionCode = maxCode;
                apkVersion = version;
            }
        }

        if (apkVersion != null) {
            // The chosen entry gets the overall forced flag, which a different newer entry may
            // have set.
            apkVersion.setMustUpdate(mustUpdate);
        }

        // Only optional updates with a listener that enables downloads consult isDateChanged,
        // which records this check; for them the flow goes on only if the previous check fell on
        // another day or none is stored.
        if (listener != null && !this.mustUpdate && listener.isDownloadEnabled()) {
            dateChange = UpdateFileUtils.isDateChanged(activity);
        }

        //返回无更新或者已经更新了一次，notify监听就可以了
        if (apkVersion == null || dateChange) {
            notifyListener(false);
            return;
        }

        if (showDialog) {
            showUpdateDialog(apkVersion);
        }
        // true goes out even when showDialog is false, so callers learn of the update without a
        // prompt.
        notifyListener(true);
    }

    private void showUpdateDialog(ApkVersionVo apkVersionVo) {
        if (apkVersionVo == null) {
            return;
        }

        Activity activity = ActivityStack.getInstance()
                .getCurrentActivity();

        // The dialog belongs to the top activity; if that differs from the stored one, the cached
        // dialog is dropped and rebuilt for it.
        if (activity != this.activity) {
            updateDialog = null;
            this.activity = activity;
        }

        // Otherwise the existing dialog and its listeners are reused and only shown again.
        if (updateDialog == null) {
            dialogStatus = 1;
            updateDialog = new UpdateDialog(this.activity, apkVersionVo,
                    R.style.UpdateDialog);
            updateDialog.setMandatory(mustUpdate);

            updateDialog.setListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onUpdate() {
                    startInstall(apkVersionVo);
                    recordUpdateClick(true);
                }

                @Override
                public void onCancel() {
                    //记录首页固定位置按键事件
                    recordUpdateClick(false);
                    notifyListener(false);
                }
            });

            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // Only Back key-down acts: it reports the forced flag through onCheckFinished,
                    // logs a cancel and dismisses; returning false leaves the key unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (listener != null) {
                            listener.onCheckFinished(mustUpdate);
                        }
                        //记录首页固定位置按键事件
                        recordUpdateClick(false);
                        updateDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        updateDialog.show();
    }

    private void recordUpdateClick(boolean update) {
        // Only cancels reach UpdateCallback.
        if (!update && callback != null) {
            callback.onUpdateCancel();
        }

        // Logging needs a BaseActivity; confirm and cancel write different PageRecordConstant
        // entries into its record bean before sending.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            PageOnclickRecordBean recordBean = baseActivity.getPageOnclickRecordBean();
            if (update) {
                recordBean.setButtonByName(PageRecordConstant.Companion.getHomeFuncHistory().getByName());
                recordBean.setButtonName(PageRecordConstant.Companion.getHomeFuncHistory().getName());
            } else {
                recordBean.setButtonByName(PageRecordConstant.Companion.getHomeBottomBackTop().getByName());
                recordBean.setButtonName(PageRecordConstant.Companion.getHomeBottomBackTop().getName());
            }
            baseActivity.baseRecorder.sendClickLog(recordBean);
        }
    }

    private void startInstall(ApkVersionVo apkVersionVo) {
        if (apkVersionVo == null) {
            return;
        }
        // Without install permission the settings screen opens with code 1000 and this call
        // downloads nothing.
        if (UpdateFileUtils.canInstallPackages(activity)) {
            // The download URL is the file-host prefix plus the response's APK path.
            String url = Okhttps_host.Host_file + apkVersionVo.getApkPath();
            downloadApk(url);
        } else {
            UpdateFileUtils.openInstallSettings(activity, getRequestCode());
        }
    }

    private void downloadApk(final String url) {
        final String fileName = UpdateFileUtils.getFileName(url);
        File storage = UpdateFileUtils.getStorageDir(activity).getAbsoluteFile();
        final File dir = new File(storage, Environment.DIRECTORY_DOWNLOADS);

        final File file = new File(dir, fileName);

        // A file already at the target path is installed at once; installApk gives false for a
        // missing file, which leads to the download.
        downloaded = UpdateFileUtils.installApk(file, getDownloadRequestCode());
        if (downloaded) {
            return;
        }

        OkHttpRequestBuilder request = OkHttpUtils.get();
        // The url tag lets DownloadDialog's cancel handler abort this request with cancelTag.
        request.url(url).tag(url);
        ((GetBuilder) request).build().execute(new FileCallBack(dir.getAbsolutePath(), fileName) {
            private DownloadDialog dialog;

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Built in onBefore so it exists before progress arrives; forced updates get a
                // non-cancelable one.
                dialog = new DownloadDialog(activity, mustUpdate);
                dialog.setUrl(url);
                dialog.setSavePath(dir.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                dialog.setProgress(progress);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils2.showMessage(activity, e.getMessage());
                // A partial file is removed because downloadApk installs any file found at this
                // path before downloading.
                if (file.exists()) {
                    file.delete();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The installer starts with code 1001, separate from 1000 for the settings screen,
                // so results can be told apart.
                downloaded = UpdateFileUtils.installApk(response, getDownloadRequestCode());
            }
        });
    }

    public void setListener(UpdateListener updateListener) {
        listener = updateListener;
    }

    private int getDownloadRequestCode() {
        return 1001;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"};
    }

    //安卓8.0 需要授予未知来源安装文件权限
    @Override
    public int getRequestCode() {
        return 1000;
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }

    public interface UpdateCallback {
        void onUpdateCancel();
    }
}

/*
 * Each helper lazily creates one HomeExitDialog for the activity passed on first use, then shows
 * it when it is not already visible. Both dialog buttons log a click through the activity's
 * recorder before dismissing. Cancel also sets cancelled and calls ActivityStack's exit. The
 * activity must be a BaseActivity, because both callbacks cast it.
 */
package com.brivetor.lib_common.helper;

import android.app.Activity;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lib_common.view.dialogs.HomeExitDialog;

public class ExitDialogHelper {


    /**
     * Created on the first showDialog call and reused afterwards, so its listeners stay bound to
     * the first activity.
     */
    private HomeExitDialog dialog;

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 是否点了“取消”
     */
    private boolean cancelled;

    public boolean showDialog(Activity activity) {

        // Listeners are attached only when the dialog is created, not on every show.
        if (dialog == null) {
            dialog = new HomeExitDialog(activity);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {

                    // Confirm records the HomeFuncFavorite names from PageRecordConstant as the
                    // button name and by-name.
                    PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity)activity).getPageOnclickRecordBean();
                    pageOnclickRecordBean.setButtonName(PageRecordConstant.getHomeFuncFavorite().getName());
                    pageOnclickRecordBean.setButtonByName(PageRecordConstant.getHomeFuncFavorite().getByName());
                    ((BaseActivity)activity).baseRecorder.sendClickLog(pageOnclickRecordBean);

                    dialog.dismiss();
                }

                @Override
                public void onCancel() {

                    // Nothing in this class clears cancelled once it is set.
                    cancelled = true;

                    PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity)activity).getPageOnclickRecordBean();
                    pageOnclickRecordBean.setButtonName(PageRecordConstant.getHomeOperatingSmall1().getName());
                    pageOnclickRecordBean.setButtonByName(PageRecordConstant.getHomeOperatingSmall1().getByName());
                    ((BaseActivity)activity).baseRecorder.sendClickLog(pageOnclickRecordBean);

                    dialog.dismiss();
                    // Called after dismiss, so the dialog is closed before ActivityStack's exit
                    // runs.
                    ActivityStack.getInstance().exit();
                }
            });
            dialog.setOnDismissListener(d -> {
                if (cancelled) {
                    return;
                }
            });
        }
        // Returns true only if this call showed the dialog, and false if it was already showing.
        if (!dialog.isShowing()) {
            dialog.show();
            return true;
        }
        return false;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

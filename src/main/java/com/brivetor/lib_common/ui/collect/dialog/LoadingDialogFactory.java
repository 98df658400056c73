/*
 * Builds a modal loading indicator. create wraps the given activity in a private Dialog subclass
 * that always uses the LoadingDialog style. That subclass inflates dialog_loading only in
 * onCreate, so the layout is attached on the first show(). Callers keep the returned Dialog and
 * dismiss it themselves.
 */
package com.brivetor.lib_common.ui.collect.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brivetor.lib_common.R;

/**
 * 简单的LoadingDialog：封装了一个Dialog内部类和一个创建Dialog的factory
 *
 * 内部使用方法：
 * Dialog dialog = LoadingDialogFactory.create(activity);
 * ...
 * dialog.show();
 * ...
 * dialog.dismiss();
 */
public class LoadingDialogFactory {

    public static Dialog create(Activity activity) {
        return new LoadingDialog(activity);
    }

    private static class LoadingDialog extends Dialog {

        private LoadingDialog(@NonNull Context context) {
            this(context, R.style.LoadingDialog);
        }

        private LoadingDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_loading);
        }
    }
}

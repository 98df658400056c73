/*
 * Activity base that always keeps the screen on, whatever the config flag checked in BaseActivity
 * says, and makes findView public. On destroy it clears its weak self-reference and requests two
 * garbage collections with a finalization run between them, which the runtime may treat only as
 * hints.
 */
package com.brivetor.lib_common._base.universal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class BaseOpareListActivity extends BaseActivity {
    private WeakReference<Context> contextRef;

    @Override
    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        contextRef = new WeakReference<>(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contextRef.clear();
        Runtime.getRuntime().gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
    }
}

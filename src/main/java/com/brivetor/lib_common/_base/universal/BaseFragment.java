/*
 * Common fragment base that logs lifecycle steps, caches its Context and host activity in
 * onCreate, and drops those references plus rootView in onDestroy. Logging for the later steps is
 * gated by debugLog, which is off, so only the attach, create and create-view messages print.
 */
package com.brivetor.lib_common._base.universal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.LogUtils;

import com.brivetor.lib_common.focus.FocusAnimator;

import org.jetbrains.annotations.NotNull;

/**
 * <b>功能：</b>Fragment 常用生命周期封装<br/>
 */

abstract public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Null before onCreate and after onDestroy.
     */
    public BaseActivity activity;
    protected Context context;
    protected View rootView;
    // 调试日志打印总开关
    boolean debugLog = false;

    @Override
    public void onAttach(Context context) {
        LogUtils.info(TAG, "onAttach: ");
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.info(TAG, "onCreate: 创建fragment = " + this);
        super.onCreate(savedInstanceState);
        context = getContext();
        // The cast throws ClassCastException if the host is not a BaseActivity, so these fragments
        // must be hosted by one.
        activity = (BaseActivity) getActivity();

    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.info(TAG, "onCreateView: 创建fragment_view = " + this);
        // Returns the framework default; subclasses that show a layout override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (debugLog)
            LogUtils.info(TAG, "onDestroy: 销毁结束");
        super.onDestroy();
        // FocusAnimator is shared, so a destroyed fragment resets it just as the activity does.
        FocusAnimator.getInstance().reset();
        // fragment destroy
        context = null;
        // Fields are nulled last, after super.onDestroy; any code that touches them after this
        // point sees null.
        activity = null;
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        if (debugLog)
            LogUtils.info(TAG, "onDestroyView: 销毁fragment_view");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (debugLog)
            LogUtils.info(TAG, "onDetach: ");
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (debugLog)
            LogUtils.info(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    public void onResume() {
        if (debugLog)
            LogUtils.info(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    public void onStart() {
        if (debugLog)
            LogUtils.info(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    public void onStop() {
        if (debugLog)
            LogUtils.info(TAG, "onStop: ");
        super.onStop();
    }
}

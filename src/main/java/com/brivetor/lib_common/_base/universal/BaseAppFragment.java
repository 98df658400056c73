/*
 * Adds a one-time lazy load to fragments whose visibility is driven through setUserVisibleHint.
 * onLazyLoad fires the first time the fragment is visible after its activity is created, while
 * onLazyUnload fires each time it is hidden, whether or not it has loaded.
 */
package com.brivetor.lib_common._base.universal;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * <b>功能：</b>Fragment 常用生命周期封装<br/>
 */

abstract public class BaseAppFragment extends BaseFragment {

    private boolean activityCreated;
    protected boolean isVisibleToUser;
    private boolean needsLazyLoad = true;

    private void tryLazyLoad() {
        // onActivityCreated only sets the flag; the load itself waits for the next visible hint,
        // which onResume sends again whenever the hint is already true.
        if (activityCreated && isVisibleToUser && needsLazyLoad) {
            onLazyLoad();
            needsLazyLoad = false;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            tryLazyLoad();
        } else {
            this.isVisibleToUser = false;
            onLazyUnload();
        }

    }


    /**
     * Fragment 对用户不可见时调用
     */
    protected void onLazyUnload() {
    }

    /**
     * Fragment 首次对用户可见且宿主 Activity 已创建时调用一次
     */
    protected void onLazyLoad() {
    }
}

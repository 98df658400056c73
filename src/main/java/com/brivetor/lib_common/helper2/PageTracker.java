/*
 * Builds page-tracking entries as three strings: page code, the caller's argument, and display
 * name. Ordinary activities are looked up in the PageId enum. Activities that WebviewPageResolver
 * recognises get that resolver's entry instead.
 */
package com.brivetor.lib_common.helper2;

import android.app.Activity;

import com.brivetor.lib_common.application.ActivityClasses;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.pagerecord.PageId;

import app.util.LogUtils;

public class PageTracker implements PageInfoProvider {
    private WebviewPageResolver webviewResolver;

    public PageTracker() {
        if (webviewResolver == null) {
            webviewResolver = new WebviewPageResolver();
        }
    }

    private String[] buildPageInfo(Activity activity, String args) {
        String[] data = new String[3];
        String className;
        try {
            ActivityClasses activityRouter = AppCommon.getInstance().getActivityRouter();
            className = activity.getClass().getName();
            PageId pageId;
            // The home class, matched by full class name, maps to MainActivity. Any other activity
            // needs a PageId constant named exactly like its simple class name; otherwise valueOf
            // throws and the catch uses the class name and window title instead.
            if (activityRouter.homeActivityClass().getName()
                    .equals(className)) {
                pageId = PageId.MainActivity;
            } else {
                pageId = PageId.valueOf(activity.getClass().getSimpleName());
            }

            data[0] = pageId.page;
            data[1] = args;
            data[2] = pageId.pageByName;
        } catch (Exception e) {
            data[0] = activity.getClass().getSimpleName();
            data[1] = args;
            data[2] = activity.getTitle().toString();
            LogUtils.debugEnabled.booleanValue();
        }
        return data;
    }


    @Override
    public String[] getPageInfo(Activity activity, String args) {
        // A null activity returns null, not an array.
        if (activity == null) {
            return null;
        }
        String[] basePage = buildPageInfo(activity, args);
        if (webviewResolver.isWebviewPage(activity)) {
            return webviewResolver.getWebviewPageInfo(activity);
        }
        return basePage;
    }


}

/*
 * Recognises the two webview activity classes and derives their tracking entry from the intent
 * extra KEY_4_PAGE_TYPE: 1 maps to the login page and 2 to the VIP purchase page.
 */
package com.brivetor.lib_common.helper2;

import android.app.Activity;

import com.brivetor.lib_common.pagerecord.PageId;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lib_member.act.WebviewActivity;

class WebviewPageResolver {
    private boolean isWebviewActivity(Activity activity) {
        boolean result = false;
        if (activity != null) {
            String className = activity.getComponentName().getClassName();
            result = activity instanceof WebviewActivity
                    || activity instanceof NoProcessWebviewActivity;
        }
        return result;
    }

    public String[] getWebviewPageInfo(Activity activity) {
        if (isWebviewActivity(activity)) {
            // A missing extra reads as 0, which, like any value other than 1 and 2, leaves all
            // three slots null.
            int pageType = activity.getIntent().getIntExtra(
                    "KEY_4_PAGE_TYPE", 0);
            // Slot 1, the argument, is never filled here, unlike the entries PageTracker builds
            // itself.
            String[] data = new String[3];
            if (pageType == 1) { // 登录
                PageId pageId = PageId.LoginPage;
                data[0] = pageId.page;
                data[2] = pageId.pageByName;
            } else if (pageType == 2) { // 购买
                PageId pageId = PageId.BuyVIPPage;
                data[0] = pageId.page;
                data[2] = pageId.pageByName;
            }
            return data;
        }
        return new String[3];
    }

    public boolean isWebviewPage(Activity activity) {
        return isWebviewActivity(activity);
    }
}

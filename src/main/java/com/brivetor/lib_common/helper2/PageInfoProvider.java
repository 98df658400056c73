/*
 * Contract for turning an activity plus a url or argument string into page data.
 */
package com.brivetor.lib_common.helper2;

import android.app.Activity;

public interface PageInfoProvider {
    /**
     * 页面数据
     *
     * @param args     页面url或参数
     */
    String[] getPageInfo(Activity activity, String args);
}

/*
 * Reuses NoProcessWebviewActivity's page logic and its shared intent builder. Only the activity
 * class that its start methods launch is different.
 */
package com.brivetor.lib_member.act;

import android.content.Context;
import android.content.Intent;

/**
 * The same member web page as NoProcessWebviewActivity, declared in a process of its own; used
 * when PayConfig.getOpenProcess() is on.
 */
public class WebviewActivity extends NoProcessWebviewActivity {

    /**
     * Writes the same extras as the parent's start. Only the target class differs, so the page
     * opens in whatever process WebviewActivity is declared to run in.
     */
    public static void start(Context context, String url, int pageType, boolean isPay, boolean needNavigateToOrder, int isForward) {
        Intent intent = intent(context, WebviewActivity.class, url, pageType, isPay, needNavigateToOrder);
        intent.putExtra(KEY_4_IS_FORWARD, isForward);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, int pageType, boolean isPay, boolean needNavigateToOrder,
                             int bgRes, String entryKey, int entryType, String extra) {
        Intent intent = intent(context, WebviewActivity.class, url, pageType, isPay, needNavigateToOrder);
        putEntry(intent, bgRes, entryKey, entryType, extra);
        context.startActivity(intent);
    }
}

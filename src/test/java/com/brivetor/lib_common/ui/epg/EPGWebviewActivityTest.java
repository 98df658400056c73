/*
 * Sends an "act" jump with an EPG web address through SkipNavigator, then builds the EPG page from
 * the intent it starts. It checks that the loaded URL carries the device user's id, that the page
 * at that URL can be fetched and is the EPG page, and that a return to an "activity:" URL finishes
 * the screen.
 */
package com.brivetor.lib_common.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.ui.member.AboutActivity;
import com.brivetor.process.constant.Okhttps_host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stub.LoginPage;
import stub.TestBackend;

/**
 * Job 21, EPG web page: an "act" element with a web address opens the EPG page on the stand-in's
 * page with the user's parameters, and the page going back to "activity..." closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGWebviewActivityTest {

    @Test
    public void anActElementOpensTheEpgPageWhichClosesOnItsReturn() throws Exception {
        TestBackend.get();
        // Sets the device user whose id must appear as userId in the loaded URL.
        LoginPage.device("U21");
        Application app = RuntimeEnvironment.getApplication();
        // AboutActivity only serves as the screen SkipNavigator starts from.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new SkipNavigator(screen).jump("act", Okhttps_host.Host_file + "LYSHwebEPG/", 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        EPGWebviewActivity page = Robolectric.buildActivity(EPGWebviewActivity.class, opened).setup().get();
        // The WebView is found by walking the content view rather than by an id.
        WebView web = webView((ViewGroup) page.findViewById(android.R.id.content));
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the base address plus a query: 1=1, then userId, then project.
        assertTrue(url, url.startsWith(Okhttps_host.Host_file + "LYSHwebEPG/?1=1&userId=U21&project="));
        // Fetches the URL over HTTP; the \A delimiter makes next() return the whole body as one
        // token.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(s.next().contains("<title>EPG</title>"));
        }
        // Calls the client's shouldOverrideUrlLoading directly; true means the WebView does not
        // load "activity:android" itself, and the screen is expected to finish.
        assertEquals(true, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "activity:android"));
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private static WebView webView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = webView((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

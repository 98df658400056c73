package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lntv_ott.R;
import com.google.gson.JsonObject;
import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache2.CacheManager;
import com.prisazo.ad.view.AdContainer;
import com.prisazo.ad.web.SpareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 24, ad SDK: the start's SDK init reports to the stand-in, the splash asks it for its start
 * ad and shows the answered ad, and OK on the ad reports the click and opens its landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void startInitialisesTheSdkAndTheSplashShowsTheAnsweredAd() throws Exception {
        BackendServer server = TestBackend.get();
        // The SDK is a process-wide singleton that an earlier test's start may have initialised
        // before the stand-in ran: start it afresh as App's start does, the stand-in up.
        ReflectionHelpers.setStaticField(DRADSDK.class, "dradsdk", null);
        // Its ad cache is one too: an earlier start's caching, cut off with that test, would hold
        // its queue and keep this start's ad from being cached.
        ReflectionHelpers.<List<?>>getField(CacheManager.getInstance(), "pendingBeans").clear();
        int reports = server.logs("ad-report").size();
        int asked = server.logs("ad-init").size();
        DRADSDK.initWith(RuntimeEnvironment.getApplication(), new DRADSDK.InitBuild().setAppId(AppConfig.appId).setChannel(AppConfig.channel));
        for (int i = 0; i < 100 && !DRADSDK.getInstance().isInitSuccess(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<JsonObject> report = server.logs("ad-report");
        assertEquals(reports + 1, report.size());
        assertEquals(AppConfig.appId, report.get(reports).get("appId").getAsString());

        // The first start has no cached ad: the splash asks, skips, and the SDK caches the answer.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 60 && server.logs("ad-init").size() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Wait.until(() -> CacheManager.getInstance().getLocalData("open") != null));
        assertEquals(asked + 1, server.logs("ad-init").size());
        ViewGroup firstWindow = (ViewGroup) first.getWindow().getDecorView();
        assertFalse(firstWindow.getChildAt(firstWindow.getChildCount() - 1) instanceof AdContainer);
        // The next start, on a TV box driven by its remote (its window not in touch mode), shows the
        // answered ad over the splash window and logs it to the stand-in.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        int logged = server.logs("ad-return").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100 && server.logs("ad-return").size() == logged; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(asked + 2, server.logs("ad-init").size());
        assertTrue(server.logs("ad-return").size() > logged);
        ViewGroup window = (ViewGroup) splash.getWindow().getDecorView();
        assertTrue(window.getChildAt(window.getChildCount() - 1) instanceof AdContainer);
        assertEquals("ad_start", server.logs("ad-return").get(logged).get("mateCode").getAsString());

        // The ad takes the remote's focus on the splash's ad frame; OK then reports the click and
        // opens the ad's landing page.
        assertTrue(Wait.until(() -> splash.findViewById(R.id.fl_ad).isFocused()));
        int returns = server.logs("ad-return").size();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(Wait.until(() -> server.logs("ad-return").size() > returns));
        assertEquals("clic", server.logs("ad-return").get(returns).get("operateType").getAsString());
        assertEquals(SpareActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

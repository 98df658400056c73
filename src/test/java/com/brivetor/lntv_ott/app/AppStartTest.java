/*
 * Checks under Robolectric that the manifest's application object is App, that AppConfig's channel
 * is "jimi" with the matching source tag, that MMKV's default store can be written and read back,
 * and that some receiver answers the connectivity-change broadcast.
 */
package com.brivetor.lntv_ott.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.lib_common.config.AppConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, app start: the manifest's App reads the channel, initialises MMKV and registers the
 * network receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReadsTheChannelInitialisesMmkvAndRegistersReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertEquals("jimi", AppConfig.channel);
        assertEquals(ProjectItemValue.jimi.item, AppConfig.sourceTag);
        // The encode-then-read round trip goes through the default store, which MMKV only hands
        // out once it has been initialised.
        MMKV.defaultMMKV().encode("appStartTest", true);
        assertTrue(MMKV.defaultMMKV().getBoolean("appStartTest", false));
        // The shadow lists the registered receivers whose filters match this action, so a
        // non-empty list shows a connectivity receiver was registered.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}

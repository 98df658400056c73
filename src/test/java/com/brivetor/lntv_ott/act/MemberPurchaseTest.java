/*
 * Opens the purchase web page for album A2 and reaches the JavaScript bridge it registers as
 * "AndroidWebView". The test calls pay on the bridge with a JSON order, as the page's script
 * would. The resulting intent is built into JiMiPayActivity. The test then polls the backend's
 * order log for that page's order check, and asserts that no "payAction" broadcast went out,
 * neither screen finished and the QR image has a drawable.
 */
package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lib_member.delegate.JavaScriptDelegate;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.TestBackend;
import stub.backend.BackendServer;

/**
 * Job 20, member purchase through the registered channel: a guest asking for a paid album goes
 * from the purchase page's pay(order) through the "jimi" channel to JiMiPayActivity, whose order
 * check answers unpaid: no paid broadcast, the album stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPurchaseTest {

    @Test
    public void guestPurchaseThroughJiMiStaysUnpaid() throws Exception {
        BackendServer server = TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        MemberDelegate.open2BuyWeb(app, 1, "A2");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(NoProcessWebviewActivity.class.getName(), web.getComponent().getClassName());
        NoProcessWebviewActivity page = Robolectric.buildActivity(NoProcessWebviewActivity.class, web).setup().get();
        // The WebView is taken as the first child of the content frame rather than looked up by
        // id.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("resCode=A2"));
        JavaScriptDelegate bridge = (JavaScriptDelegate) shadowOf(webView).getJavascriptInterface("AndroidWebView");

        int orders = server.logs("order").size();
        // The data field is itself an escaped JSON string inside the payload; drOrderId D20 is the
        // id the later order check must carry.
        bridge.pay("{\"drOrderId\":\"D20\",\"price\":1800,\"data\":\"{\\\"gmPayUrl\\\":\\\"https://pay.example/D20\\\"}\"}");
        // Read from the page's shadow, not the application's, because the bridge starts the pay
        // screen from that activity.
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(JiMiPayActivity.class.getName(), pay.getComponent().getClassName());
        JiMiPayActivity payPage = Robolectric.buildActivity(JiMiPayActivity.class, pay).setup().get();

        // The sublist from the count taken before pay keeps only checks made after it; since it is
        // a view of the list returned at that moment, it is fetched again each round.
        List<JsonObject> checks = server.logs("order").subList(orders, server.logs("order").size());
        // At most 160 rounds, about 8 s.
        for (int i = 0; i < 160 && checks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            checks = server.logs("order").subList(orders, server.logs("order").size());
        }
        // About half a second more lets the answer to the check be handled, so a paid broadcast or
        // a finish would already show before the assertions.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(checks.isEmpty());
        assertEquals("D20", checks.get(0).get("orderId").getAsString());
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("payAction".equals(sent.getAction()));
        }
        assertFalse(payPage.isFinishing());
        assertFalse(page.isFinishing());
        assertNotNull(((android.widget.ImageView) payPage.findViewById(com.brivetor.lntv_ott.R.id.qr_img)).getDrawable());
    }
}

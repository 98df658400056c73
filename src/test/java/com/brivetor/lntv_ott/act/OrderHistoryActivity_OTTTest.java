package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.fragment.PersonalCenterFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import stub.LoginPage;
import stub.TestBackend;
import stub.Wait;

/**
 * Job 19, orders and renewal: a guest asking to open VIP in the personal centre signs in and goes
 * on to the purchase page, whose order stays unpaid; the orders entry lists it, with no renewal to
 * cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivity_OTTTest {

    @Test
    public void anUnpaidOrderIsListedWithNoRenewalToCancel() throws Exception {
        TestBackend.get();
        LoginPage.device("U19");
        View page = PersonalCenterFragmentTest.openOnHome();

        page.findViewById(R.id.rf_open_vip).performClick();
        LoginPage.signIn();
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity buyPage = Robolectric.buildActivity(Class.forName(buy.getComponent().getClassName()).asSubclass(Activity.class), buy).setup().get();
        WebView web = (WebView) ((ViewGroup) buyPage.findViewById(android.R.id.content)).getChildAt(0);
        // The purchase page, loaded as a browser would: it places the order.
        new URL(shadowOf(web).getLastLoadedUrl()).openStream().close();

        page.findViewById(R.id.tv_my_order).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderHistoryActivity_OTT.class.getName(), opened.getComponent().getClassName());
        OrderHistoryActivity_OTT orders = Robolectric.buildActivity(OrderHistoryActivity_OTT.class, opened).setup().get();
        RecyclerView list = orders.findViewById(R.id.dvg_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.INVISIBLE, orders.findViewById(R.id.cancel_continue).getVisibility());
    }
}

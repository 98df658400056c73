package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lntv_ott.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.LoginPage;
import stub.TestBackend;
import stub.Wait;

/**
 * Job 14, coupons: started from the coupon access point, the app has a guest sign in first and then
 * opens the get-coupon screen of the running coupon activity; the coupon got there is then listed,
 * unused, in my coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCouponActivityTest {

    @Test
    public void aCouponGotIsListedInMyCoupons() throws Exception {
        TestBackend.get();
        LoginPage.device("U14");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("accessId", "lntv_coupon")).setup();
        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        LoginPage.signIn();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GetCouponActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ACT1", opened.getStringExtra("activity_code"));
        TextView button = Robolectric.buildActivity(GetCouponActivity.class, opened).setup().get().findViewById(R.id.tv_get_coupon);
        assertTrue(Wait.until(() -> "领取".contentEquals(button.getText())));
        // Without coupons yet, My Coupons shows the three kinds empty, also on coming back to it.
        ActivityController<MyCouponActivity> none = Robolectric.buildActivity(MyCouponActivity.class).setup();
        RecyclerView kinds = none.get().findViewById(R.id.rv_coupon_type);
        assertTrue(Wait.until(() -> kinds.getAdapter().getItemCount() == 3));
        none.pause().resume();
        Wait.settle();
        assertEquals(3, kinds.getAdapter().getItemCount());
        button.performClick();
        assertTrue(Wait.until(() -> "已领取".contentEquals(button.getText())));

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView coupons = mine.findViewById(R.id.rv_coupon);
        assertTrue(Wait.until(() -> coupons.getAdapter().getItemCount() > 0 && coupons.findViewHolderForAdapterPosition(0) != null));
        // The screen asks for full-reduction, present and special coupons: C1 of the two got.
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals("新人立减券", ((TextView) coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}

package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;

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
 * Job 14, coupons: the get-coupon screen of a running coupon activity has a guest sign in first;
 * the coupon got there is then listed, unused, in my coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCouponActivityTest {

    @Test
    public void aCouponGotIsListedInMyCoupons() throws Exception {
        TestBackend.get();
        LoginPage.device("U14");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCouponActivity.class).putExtra("activity_code", "ACT1");
        ActivityController<GetCouponActivity> controller = Robolectric.buildActivity(GetCouponActivity.class, intent).setup();
        LoginPage.signIn();
        // Back from the login page.
        controller.pause().resume();
        TextView button = controller.get().findViewById(R.id.tv_get_coupon);
        assertTrue(Wait.until(() -> "领取".contentEquals(button.getText())));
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

/*
 * Signs a device user in from the personal centre tab on home, then clicks each entry and checks
 * which screen it opens. The purchase entry is checked through its URL extra, which must carry the
 * token that signIn returned. Each of the other entries must start its expected activity, and that
 * activity must not finish itself right away. openOnHome is public so other tests can reach the
 * tab the same way.
 */
package com.brivetor.lib_common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.CDKEYActivity;
import com.brivetor.lib_common.ui.activity.HistoryActivity2;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.ui.activity.MyCouponActivity;
import com.brivetor.lib_common.ui.collect.CollectActivity;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_common.ui.member.AboutActivity;
import com.brivetor.lib_common.ui.member.FeedBackActivity;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lntv_ott.act.OrderHistoryActivity_OTT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.LoginPage;
import stub.TestBackend;
import stub.Wait;

/**
 * Job 18, personal centre: a guest signs in from the account entry, and as a member opens the
 * purchase page with the member's token and each entry's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    @Test
    public void aMemberOpensEachEntrysScreen() throws Exception {
        TestBackend.get();
        LoginPage.device("U18");
        // The device user is set before home is built, so the start uses that id.
        View page = openOnHome();

        // As a guest, the account entry opens the login page; signIn finishes it and returns the
        // member's token.
        page.findViewById(R.id.rf_account).performClick();
        String token = LoginPage.signIn();
        page.findViewById(R.id.rf_open_vip).performClick();
        // The purchase entry passes its web address as an extra, which is read straight from the
        // started intent.
        String purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(NoProcessWebviewActivity.KEY_4_URL);
        assertTrue(purchase, purchase.contains("&userToken=" + token));
        // LinkedHashMap keeps insertion order, so the entries are clicked in a fixed order. Each
        // click's intent is consumed right away, so the next read matches the next click.
        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.rfl_coupon, MyCouponActivity.class);
        entries.put(R.id.rfl_his, HistoryActivity2.class);
        entries.put(R.id.rfl_collect, CollectActivity.class);
        entries.put(R.id.rfl_cdkey, CDKEYActivity.class);
        entries.put(R.id.tv_question, EPGWebviewActivity.class);
        entries.put(R.id.tv_feedback, FeedBackActivity.class);
        entries.put(R.id.tv_about_us, AboutActivity.class);
        entries.put(R.id.tv_my_order, OrderHistoryActivity_OTT.class);
        for (Map.Entry<Integer, Class<? extends Activity>> entry : entries.entrySet()) {
            page.findViewById(entry.getKey()).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(entry.getValue().getName(), opened.getComponent().getClassName());
            // Building each screen from its intent runs its start, so isFinishing shows whether it
            // closed itself at once.
            Activity screen = Robolectric.buildActivity(entry.getValue(), opened).setup().get();
            assertEquals(false, screen.isFinishing());
        }
    }

    /** Home's personal centre tab, once shown (also the way into the orders job). */
    public static View openOnHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_main_act);
        // A pager adapter with more than three pages means home's tabs have loaded. Page 1 is then
        // selected to show the personal centre.
        assertTrue(Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 3));
        pager.setCurrentItem(1);
        // The fragment and its view appear only after the page switch, so both are awaited.
        assertTrue(Wait.until(() -> centre(home) != null && centre(home).getView() != null));
        return centre(home).getView();
    }

    /**
     * Returns the first PersonalCenterFragment, or null until the pager has created it.
     */
    private static PersonalCenterFragment centre(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) return (PersonalCenterFragment) fragment;
        }
        return null;
    }
}

/*
 * Runs the splash screen and presses confirm before and after ticking the protocol box. The test
 * then waits, moving the main looper's clock forward, for home to be started. Home is built from
 * that intent, and the test waits for the pager's adapter and the recommend page's adapter to fill
 * from the backend. It prints the tab titles, item names and every non-empty text on the first
 * page, and asserts the selected tab, the tab titles from index 3 on and the first item.
 */
package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.ui.fragment.NewHomeRecommendFragment;
import com.brivetor.lntv_ott.R;
import com.brivetor.lib_common.bean.vo.ElementVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.TestBackend;

/**
 * Job 2, splash then home: SplashActivity, once its protocol is agreed, goes on to MainActivity,
 * whose tabs and first page are filled from the backend stand-in. Prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashToHomeTest {

    @Before
    public void setUp() {
        TestBackend.get();
        // A started process has no screens yet: a home that an earlier test left open would keep
        // the splash from opening home.
        ActivityStack.getInstance().getActivities().clear();
    }

    @Test
    public void splashOpensHomeFilledFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        // Confirming needs the protocol agreed; home opens once the splash's time (and any ad) has passed.
        splash.findViewById(R.id.tv_confirm).performClick();
        // With the box unticked the click must start nothing.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        ((CheckBox) splash.findViewById(R.id.cb_user_protocol)).setChecked(true);
        splash.findViewById(R.id.tv_confirm).performClick();
        // Unlike waitFor's plain idle, this condition also advances the looper clock 100 ms per
        // round so the splash's delayed posts run; over 300 rounds that allows up to 30 s of
        // looper time.
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        }));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_main_act);
        // More than three pages is required because the titles from index 3 on are compared below.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 3));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        // Called straight after the pager is ready, so the recommend fragment must already be
        // attached or firstPage throws.
        NewHomeRecommendFragment page = firstPage(home);
        assertTrue(waitFor(() -> page.getAdapter() != null && !page.getAdapter().getData().isEmpty()));
        List<String> items = new ArrayList<>();
        for (ElementVo element : page.getAdapter().getData()) {
            items.add(element.getEleName());
        }
        System.out.println("Screen: " + home.getClass().getName());
        System.out.println("Tabs: " + tabs);
        System.out.println("First page items: " + items);
        System.out.println("First page texts: " + texts(page.getView(), new ArrayList<>()));
        // Home must open on the tab whose title is the home string, whatever its index.
        assertEquals(app.getString(R.string.home), tabs.get(pager.getCurrentItem()));
        // Four titles from index 3 means the adapter must hold exactly seven pages.
        assertEquals(Arrays.asList("京剧", "戏曲广播", "听戏", "梨园生活"), tabs.subList(3, tabs.size()));
        assertEquals("霸王别姬", items.get(0));
    }

    /**
     * Searches only the activity's own fragment manager, not child managers of its pages, and
     * throws with the attached fragments listed instead of returning null, so a failure shows what
     * was there.
     */
    private static NewHomeRecommendFragment firstPage(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewHomeRecommendFragment) {
                return (NewHomeRecommendFragment) fragment;
            }
        }
        throw new AssertionError("no home page among " + home.getSupportFragmentManager().getFragments());
    }

    /**
     * Depth-first collection: a TextView with text is added, an empty one is skipped, and any
     * ViewGroup is walked child by child in order. A null view matches neither branch, so it
     * yields the list unchanged.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Each round first runs the main looper's due tasks without moving its clock, then checks the
     * condition, then sleeps 50 ms of wall time so background threads can progress. A condition
     * already true returns after a single idle. At most 300 rounds, about 15 s, before it gives up
     * with false.
     */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked failure rather than being swallowed.
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}

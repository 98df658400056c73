package com.brivetor.lib_common.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 4, leaving the app: BACK on the home tab shows the exit dialog with the stand-in's page; its
 * stay button keeps the app, its exit button closes every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogFragmentTest {

    @Test
    public void backOnHomeShowsTheExitDialogWhoseExitButtonLeaves() {
        TestBackend.get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Wait.until(() -> ((ViewGroup) home.tabStrip.getChildAt(0)).getChildCount() > 3));

        HomeDialogFragment dialog = pressBack(home);
        dialog.getDialog().findViewById(R.id.bt_leave).performClick();
        assertTrue(Wait.until(() -> shown(home) == null));
        assertFalse(home.isFinishing());

        // Exit finishes the screens now and ends the process 500 ms later, so the clock stays put.
        pressBack(home).getDialog().findViewById(R.id.bt_continue).performClick();
        assertTrue(home.isFinishing());
        Wait.settle();
    }

    private static HomeDialogFragment pressBack(MainActivity home) {
        ((ViewGroup) home.tabStrip.getChildAt(0)).getChildAt(2).requestFocus();
        home.onBackPressed();
        assertTrue(Wait.until(() -> shown(home) != null));
        return shown(home);
    }

    private static HomeDialogFragment shown(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeDialogFragment && ((HomeDialogFragment) fragment).getDialog() != null
                    && ((HomeDialogFragment) fragment).getDialog().isShowing()) {
                return (HomeDialogFragment) fragment;
            }
        }
        return null;
    }
}

package com.brivetor.lib_common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.lntv_ott.act.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 7, watching: the watching tab plays the first free album of its first section in its small
 * window, and a click on the window opens full play on that album.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchingFragmentTest {

    @Test
    public void watchingTabPlaysInItsSmallWindowAndOpensFullPlay() {
        BackendServer server = TestBackend.get();
        // The radio tab on the way plays its audio in its play bar.
        for (String media : new String[]{"/clip.mp4", "/tone.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        ViewPager pager = home.findViewById(R.id.vp_main_act);
        // Home's tab takes the focus first; the remote then moves it tab by tab, so the watching
        // page is made beside the radio tab before it shows.
        assertTrue(Wait.until(() -> home.tabStrip.getTabsContainer().getChildCount() > 6 && home.tabStrip.getTabsContainer().getChildAt(2).isFocused()));
        assertEquals("梨园生活", String.valueOf(pager.getAdapter().getPageTitle(6)));
        select(home, 5);
        assertTrue(Wait.until(() -> smallWindow(home) != null && smallWindow(home).getView() != null));
        select(home, 6);
        WatchingVideoFragment window = smallWindow(home);
        // The display creates the small window's surface (Robolectric's holder only records callbacks).
        Wait.surfaceCreated(window.getView());
        assertTrue(Wait.until(() -> window.playerService != null && window.playerService.isPlaying()));

        pager.findViewById(R.id.watching_video_view).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(window.playListManager.getPlayValue(), full.getStringExtra(PlayerArgKeys.KEY_CODE));

        // Home closes, its players stopping, once the app has its answers.
        Wait.settle();
        homeScreen.pause().stop().destroy();
        Wait.settle();
    }

    private static void select(MainActivity home, int tab) {
        home.tabStrip.getTabsContainer().getChildAt(tab).requestFocus();
        ViewPager pager = home.findViewById(R.id.vp_main_act);
        assertTrue(Wait.until(() -> pager.getCurrentItem() == tab));
    }

    private static WatchingVideoFragment smallWindow(MainActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof WatchingFragment) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (child instanceof WatchingVideoFragment) return (WatchingVideoFragment) child;
                }
            }
        }
        return null;
    }
}

package com.brivetor.lib_common.ui.fragment.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.ui.activity.RadioPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 9, radio: the radio tab's banner opens radio play on its album, which plays the stand-in's
 * audio; its play list hides itself after 20 s, and MENU shows and hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    @Test
    public void radioTabOpensRadioPlayWhichPlaysAndHidesItsList() {
        BackendServer server = TestBackend.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/tone.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        int plays = server.logs("play").size();
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        ViewPager pager = home.findViewById(R.id.vp_main_act);
        // Home's tab takes the focus first; the remote then moves it to the radio tab.
        assertTrue(Wait.until(() -> home.tabStrip.getTabsContainer().getChildCount() > 5 && home.tabStrip.getTabsContainer().getChildAt(2).isFocused()));
        assertEquals("听戏", String.valueOf(pager.getAdapter().getPageTitle(5)));
        home.tabStrip.getTabsContainer().getChildAt(5).requestFocus();
        assertTrue(Wait.until(() -> pager.getCurrentItem() == 5));
        assertTrue(Wait.until(() -> pager.findViewById(R.id.rfl_banner) != null && pager.findViewById(R.id.rfl_banner).hasOnClickListeners()));

        // The radio tab's bar plays (and logs it) before the user picks the banner.
        assertTrue(Wait.until(() -> server.logs("play").size() > plays));
        pager.findViewById(R.id.rfl_banner).performClick();
        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RadioPlayActivity.class.getName(), open.getComponent().getClassName());
        // Home closes first: its radio bar's player, which shares the saved radio play state,
        // would otherwise go on reacting to the radio screen's play list here. Closing releases it.
        RadioBarFragment bar = FragmentManager.findFragment(((ViewGroup) pager.findViewById(R.id.fl_radio_bar)).getChildAt(0));
        homeScreen.pause().stop().destroy();
        assertEquals(0, bar.player.getPlayState());

        ActivityController<RadioPlayActivity> radioScreen = Robolectric.buildActivity(RadioPlayActivity.class, open).setup();
        RadioPlayActivity radio = radioScreen.get();
        RadioPlayFragment play = (RadioPlayFragment) radio.getSupportFragmentManager().findFragmentByTag(RadioPlayFragment.class.getSimpleName());
        assertTrue(Wait.until(play::isPlayerPlaying));
        assertEquals("A5", play.playManager.getPlayValue());

        // The list hides itself 20 s after the screen opens; MENU shows it and hides it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(play.playListFragment.isHidden());
        pressMenu(radio);
        assertFalse(play.playListFragment.isHidden());
        pressMenu(radio);
        assertTrue(play.playListFragment.isHidden());

        // The radio screen closes, its player and ticks stopping, once the app has its answers.
        Wait.settle();
        radioScreen.pause().stop().destroy();
        Wait.settle();
    }

    private static void pressMenu(RadioPlayActivity radio) {
        try {
            // BaseActivity ignores keys less than 120 ms apart.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Wait.until(() -> true);
    }
}

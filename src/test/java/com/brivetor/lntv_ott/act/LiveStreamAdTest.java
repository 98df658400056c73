/*
 * Starts the splash with extras that name VideoActivity, a live-streaming-ad play type and the
 * backend's clip URL. The test checks that the splash forwards them as a started VideoActivity and
 * builds that activity from the captured intent. A back key on it should bring up an ExitDialog
 * holding the ad, and a click on the ad image must start AlbumDetailsActivity with the album code
 * the backend answers.
 */
package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.fragment.player.LiveStreamingAdFragment;
import com.brivetor.lib_common.view.ExitDialog;
import com.brivetor.library_player.constant.PlayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 8, a live stream opened from another app: the start page hands the stream to the live player,
 * whose back key shows the stand-in's player popup ad (position 3); OK on the ad opens its album.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamAdTest {

    @Test
    public void liveStreamFromAnotherAppShowsItsPopupAd() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, SplashActivity.class)
                .putExtra("action", "VideoActivity")
                .putExtra("type", PlayType.LIVE_STREAMING_AD)
                .putExtra("value", TestBackend.get().baseUrl() + "/clip.mp4");
        // Robolectric only records started activities, so the test waits for the recorded intent
        // and builds the next screen from it itself.
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The live-streaming-ad type in the extras is what selects LiveStreamingAdFragment as the
        // content of the root frame.
        assertTrue(video.getSupportFragmentManager().findFragmentById(com.brivetor.lntv_ott.R.id.fl_root) instanceof LiveStreamingAdFragment);
        // Only ACTION_DOWN is sent; the dialog is expected from the down event alone.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing()));

        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.rfl_image).performClick();
        // Read without waiting, so the ad's click must start the album screen synchronously.
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("A3", album.getStringExtra("key_album_code"));
    }
}

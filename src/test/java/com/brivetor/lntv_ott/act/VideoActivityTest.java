package com.brivetor.lntv_ott.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;


import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.process.constant.ConstantValue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 6, video play: the album page's play button opens the player, which plays the stand-in's
 * play URL and reports the play, then its progress, to the stand-in; a play URL that can't be
 * opened takes the player's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playButtonPlaysTheResourceAndReportsThePlay() {
        BackendServer server = TestBackend.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/clip.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        int plays = server.logs("play").size();
        ActivityController<VideoActivity> controller = openPlayer();
        assertTrue(Wait.until(() -> server.logs("play").size() > plays));
        // The length is the prepared player's: the stand-in's play URL was set on it.
        JsonObject added = server.logs("play").get(plays);
        assertEquals("R11", added.get("resCode").getAsString());
        assertEquals(60, added.get("allTime").getAsInt());

        // Leaving the player reports the progress of that play record, once the app has its answer.
        long answered = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > answered);
        controller.pause().stop().destroy();
        assertTrue(Wait.until(() -> server.logs("play").size() > plays + 1));
        assertTrue(server.logs("play").get(plays + 1).has("playhisId"));
    }

    @Test
    public void aPlayAddressThatCannotBeOpenedIsReportedAsAPlayError() {
        BackendServer server = TestBackend.get();
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.baseUrl() + "/clip.mp4"), new IOException("unreadable"));
        // As on a device, a call in the wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        long errors = playLogs(server);
        ActivityController<VideoActivity> controller = openPlayer();
        // The player's error path records the play log, half a second after the error.
        assertTrue(Wait.until(() -> playLogs(server) > errors));
        controller.pause().stop().destroy();
    }

    /** The album page's play button opens the player, whose display then creates its surface. */
    private static ActivityController<VideoActivity> openPlayer() {
        // The device user id that the pay SDK hands to initPayConfig; nothing in the app sets it here.
        ConstantValue.userId = "U6";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("key_album_code", "A1");
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        assertTrue(Wait.until(() -> album.findViewById(R.id.tv_other_album).isShown()));
        album.findViewById(R.id.tv_play).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());

        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, play).setup();
        // Robolectric's holder only records callbacks.
        Wait.surfaceCreated(controller.get().getWindow().getDecorView());
        return controller;
    }

    /** The unite logs that carry a play log. */
    private static long playLogs(BackendServer server) {
        return server.logs("unite").stream().filter(log -> log.get("msg").getAsString().contains("playMediaFinishTime")).count();
    }
}

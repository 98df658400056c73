package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.adapter.HistoryResAdapterNew;
import com.brivetor.lntv_ott.act.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.LoginPage;
import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 12, play history: signed in on the album page's login page, the user plays two albums, sees
 * them, the latest first, on the history page that the album page opens, and deletes one there
 * with the menu key.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivity2Test {

    @Test
    public void twoPlayedAlbumsAreListedAndOneIsDeleted() throws Exception {
        BackendServer server = TestBackend.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/clip.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LoginPage.device("U12");
        AlbumDetailsActivity album = play("A1", true);
        play("A3", false);

        album.findViewById(R.id.tv_history).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HistoryActivity2 page = Robolectric.buildActivity(HistoryActivity2.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.his_rec_view);
        HistoryResAdapterNew history = (HistoryResAdapterNew) list.getAdapter();
        // The "today" header, then the albums, the latest first.
        assertTrue(Wait.until(() -> history.getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null));
        assertEquals("空城计", title(list, 1));
        assertEquals("霸王别姬", title(list, 2));

        // The first album has the focus; the remote's menu key deletes it.
        View tile = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gfl_mv);
        assertTrue(tile.hasFocus());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(Wait.until(() -> history.getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("霸王别姬", title(list, 1));
    }

    /** Opens the album's page (signing in there first if asked), plays it and leaves the player once the play is recorded. */
    private static AlbumDetailsActivity play(String code, boolean signIn) throws Exception {
        BackendServer server = TestBackend.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class).putExtra("key_album_code", code);
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        assertTrue(Wait.until(() -> album.findViewById(R.id.tv_other_album).isShown()));
        if (signIn) {
            album.findViewById(R.id.tv_login).performClick();
            LoginPage.signIn();
        }
        int plays = server.logs("play").size();
        album.findViewById(R.id.tv_play).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, play).setup();
        // The display creates the player's surface (Robolectric's holder only records callbacks).
        Wait.surfaceCreated(controller.get().getWindow().getDecorView());
        assertTrue(Wait.until(() -> server.logs("play").size() > plays));
        controller.pause().stop().destroy();
        return album;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_his_title)).getText().toString();
    }
}

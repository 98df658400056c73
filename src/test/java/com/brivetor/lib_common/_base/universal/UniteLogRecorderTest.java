/*
 * Counts the log entries that the test backend has recorded before and after an action, so entries
 * left by earlier tests do not matter. Opening the album details screen must add a visit log
 * naming the details page. A click on its history view must add a click log with the expected
 * code.
 */
package com.brivetor.lib_common._base.universal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Job 25, logs: opening a screen sends its visit log, and a click on it its click log, to the
 * log service.
 */
@RunWith(RobolectricTestRunner.class)
public class UniteLogRecorderTest {

    @Test
    public void aScreensVisitAndAClickOnItAreLogged() {
        BackendServer server = TestBackend.get();
        // The quotes make the match a JSON string value inside msg rather than part of a longer
        // word.
        long visits = logged(server, "visit", "\"detailspage\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("key_album_code", "A1");
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        TextView name = album.findViewById(R.id.tv_album_name);
        // The album name and the visit log both arrive asynchronously, so the test waits for both.
        assertTrue(Wait.until(() -> "霸王别姬".contentEquals(name.getText()) && logged(server, "visit", "\"detailspage\"") > visits));

        long clicks = logged(server, "click", "lyshxt01083");
        album.findViewById(R.id.tv_history).performClick();
        assertTrue(Wait.until(() -> logged(server, "click", "lyshxt01083") > clicks));
    }

    /** The unite logs of the type whose message names the text. */
    private static long logged(BackendServer server, String type, String text) {
        // Counts entries whose logType equals type and whose msg contains text; an entry missing
        // either field would throw.
        long n = 0;
        for (JsonObject log : server.logs("unite")) {
            if (type.equals(log.get("logType").getAsString()) && log.get("msg").getAsString().contains(text)) n++;
        }
        return n;
    }
}

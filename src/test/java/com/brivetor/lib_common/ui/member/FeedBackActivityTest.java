/*
 * Drives the feedback page through Robolectric against the test backend. The test pumps the main
 * looper until the problem grid has items, then lays the grid out so its first row exists as a
 * view. It clicks that row and polls the backend's feedback log until one more entry appears.
 */
package com.brivetor.lib_common.ui.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.TestBackend;
import stub.backend.BackendServer;

/**
 * Job 16, feedback: the page lists the stand-in's problems and a click on one sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void clickedProblemIsSent() throws Exception {
        BackendServer server = TestBackend.get();
        // Counted before the page opens because the shared backend keeps entries from earlier
        // tests; the final assertion is relative to this base.
        int sent = server.logs("feedback").size();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.dvg_list);
        // At most 100 rounds of idle plus a 50 ms sleep, about 5 s, for the adapter to receive its
        // items.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1920, 1080);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_container).performClick();
        List<JsonObject> logs = server.logs("feedback");
        // The log is reread each round because the click's request is sent off the main thread.
        for (int i = 0; i < 100 && logs.size() == sent; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            logs = server.logs("feedback");
        }
        assertEquals(sent + 1, logs.size());
    }
}

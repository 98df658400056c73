/*
 * Drives the CDKEY redeem screen against the test backend by clicking its on-screen number pad
 * rather than typing into the field. It then waits for the refusal toast and checks that the
 * backend got exactly one request carrying the typed code, and that the screen did not finish.
 */
package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.TestBackend;
import stub.backend.BackendServer;

/**
 * Job 15, CDKEY redeem: a code typed on the number pad is sent, and the refusal is shown; the
 * page stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class CDKEYActivityTest {

    @Test
    public void typedCodeIsSentAndTheRefusalShown() throws Exception {
        BackendServer server = TestBackend.get();
        CDKEYActivity page = Robolectric.buildActivity(CDKEYActivity.class).setup().get();
        RecyclerView pad = page.findViewById(R.id.rv_number);
        // Measuring and laying out the pad at 1920x1080 makes the RecyclerView bind its items.
        // Without this, findViewHolderForAdapterPosition returns null for every key.
        pad.measure(0, 0);
        pad.layout(0, 0, 1920, 1080);
        // Adapter positions 0, 1, 2 and 4 type "1234", as the assertion below bears out. Position
        // 3 is clicked only after that check, to send the code.
        for (int key : new int[]{0, 1, 2, 4}) {
            pad.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
        assertEquals("1234", ((EditText) page.findViewById(R.id.et_cdkey)).getText().toString());
        pad.findViewHolderForAdapterPosition(3).itemView.performClick();

        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each round
        // so the backend's answer can reach the UI. The assertions after the loop fail if the
        // toast never arrived.
        for (int i = 0; i < 100 && !"兑换码无效".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // logs("cdkey") returns the request bodies the backend received for that call, so a size
        // of one means the code was sent once.
        List<JsonObject> sent = server.logs("cdkey");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent.size());
        assertEquals("1234", sent.get(0).get("cdkey").getAsString());
        assertFalse(page.isFinishing());
    }
}

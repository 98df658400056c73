/*
 * Starts an app screen under Robolectric, makes the ConnectivityManager report no active network,
 * and broadcasts a connectivity change. After the main looper has run the queued work, it checks
 * two things. The latest dialog must be a NetworkErrorDialog that is showing. The next activity
 * started must be NoNetworkActivity.
 */
package com.brivetor.lib_common._base.broadcast_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brivetor.lib_common.ui.activity.NoNetworkActivity;
import com.brivetor.lib_common.ui.member.AboutActivity;
import com.brivetor.lib_common.view.dialogs.NetworkErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: losing the network on a screen of the app shows the no-network dialog and opens the no-network screen. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void losingTheNetworkShowsTheNoNetworkDialog() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ConnectivityManager manager = about.getSystemService(ConnectivityManager.class);
        // A null active network is how the shadow reports being offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        about.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper; idle runs it, and anything it posts,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NetworkErrorDialog);
        assertTrue(dialog.isShowing());
        // The shadow application records start intents, and getNextStartedActivity takes the
        // oldest one not yet read.
        assertEquals(NoNetworkActivity.class.getName(), shadowOf(about.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

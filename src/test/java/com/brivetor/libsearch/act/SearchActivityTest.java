package com.brivetor.libsearch.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lntv_ott.act.ThirdAppOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 10, search: on the search page opened by another app, "JJ" typed with the remote on the
 * on-screen keyboard lists the menu whose initials start so (京剧精选, jjjx) as the stand-in finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aQueryTypedOnTheKeyboardListsWhatTheBackendFinds() throws InterruptedException {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ThirdAppOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lntvott://open?action=SearchActivity"))).setup();
        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // Focus on the keyboard selects A; down and three times right is J, pressed once, and once
        // more when the answer for "J" is shown.
        search.findViewById(R.id.sc_keyboard_26).requestFocus();
        RecyclerView results = search.findViewById(R.id.fr_new_main_container);
        press(search, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Wait.until(() -> results.getAdapter().getItemCount() > 0));
        press(search, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("JJ", ((TextView) search.findViewById(R.id.text_view_search_text)).getText().toString());

        assertTrue(Wait.until(() -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("京剧精选", ((TextView) results.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Presses the remote's keys; the page drops a key that comes within 120 ms (wall clock) of the one before. */
    private static void press(SearchActivity search, int... keys) throws InterruptedException {
        for (int key : keys) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(150);
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }
}

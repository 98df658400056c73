/*
 * Favourites an album as a guest, which leads to the login page, then favourites it again once
 * signed in. It then opens the favourites page from the album page and checks that the album is
 * listed first.
 */
package com.brivetor.lib_common.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.LoginPage;
import stub.TestBackend;
import stub.Wait;

/**
 * Job 13, favourites: a guest's favourite on an album's page opens the login page; signed in, the
 * album favourited there is listed on the favourites page that the album page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void anAlbumFavouritedOnItsPageIsListedOnTheFavouritesPage() throws Exception {
        TestBackend.get();
        LoginPage.device("U13");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("key_album_code", "A3");
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        TextView favourite = album.findViewById(R.id.tv_collection);
        // A drawn left icon means the favourite state has loaded, so the clicks below act on a
        // ready button.
        assertTrue(Wait.until(() -> favourite.getCompoundDrawables()[0] != null));
        // As a guest, this click opens the login page instead of favouriting. LoginPage.signIn
        // completes that, so the album is still not a favourite.
        favourite.performClick();
        LoginPage.signIn();
        // Keeps the signed-in "off" icon, so a different drawable after the next click shows the
        // toggle took effect.
        Object off = favourite.getCompoundDrawables()[0];
        favourite.performClick();
        assertTrue(Wait.until(() -> favourite.getCompoundDrawables()[0] != off));

        // The favourites page is reached from the album page's entry; its intent is read from the
        // shadow application.
        album.findViewById(R.id.tv_favourite).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollectActivity page = Robolectric.buildActivity(CollectActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_content);
        // Wait until the list uses a CollectResAdapter with at least one item, then check that its
        // first album is A3.
        assertTrue(Wait.until(() -> list.getAdapter() instanceof CollectResAdapter && list.getAdapter().getItemCount() > 0));
        assertEquals("A3", ((CollectResAdapter) list.getAdapter()).getAlbums().get(0).getCode());
    }
}

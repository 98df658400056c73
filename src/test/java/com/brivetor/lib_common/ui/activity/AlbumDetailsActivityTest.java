package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 5, album details: the page shows the stand-in's album (a list, M1) and its episodes; the favourite button
 * adds the album to the signed-in user's favourites on the stand-in and takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailsActivityTest {

    @Test
    public void showsAlbumAndEpisodesAndTogglesTheFavourite() {
        TestBackend.get();
        // The device user id that the pay SDK hands to initPayConfig; nothing in the app sets it here.
        ConstantValue.userId = "U5";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("key_album_code", "M1");
        AlbumDetailsActivity activity = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_album_name);
        TextView episodes = activity.findViewById(R.id.tv_other_album);
        boolean shown = Wait.until(() -> "京剧精选".contentEquals(name.getText()) && episodes.getText().toString().contains("3"));
        assertTrue(name.getText() + " | " + episodes.getText(), shown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_all_menu).getVisibility());

        TextView favourite = activity.findViewById(R.id.tv_collection);
        assertTrue(Wait.until(() -> favourite.getCompoundDrawables()[0] != null));
        // Signed in once the start's guest login has answered (a guest's favourite opens the login page).
        UserInfo user = new UserInfo();
        user.setMemberId("M5");
        UserSession.saveUserInfo(user);
        Drawable off = favourite.getCompoundDrawables()[0];
        favourite.performClick();
        assertTrue(Wait.until(() -> favourites().contains("\"M1\"") && favourite.getCompoundDrawables()[0] != off));
        favourite.performClick();
        assertTrue(Wait.until(() -> !favourites().contains("\"M1\"")));
    }

    /** Job 17: "more" on an album with a description opens the full description page, which shows it. */
    @Test
    public void moreOpensTheFullDescription() {
        TestBackend.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailsActivity.class)
                .putExtra("key_album_code", "A1");
        AlbumDetailsActivity activity = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_album_name);
        assertTrue(Wait.until(() -> "霸王别姬".contentEquals(name.getText())));
        activity.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllDescActivity desc = Robolectric.buildActivity(AllDescActivity.class, more).setup().get();
        assertEquals("京剧经典剧目。", ((TextView) desc.findViewById(R.id.tv_info)).getText().toString());
    }

    private static String favourites() {
        JsonObject req = new JsonObject();
        req.addProperty("userId", "U5");
        req.addProperty("resType", 4);
        return Wait.post("API_UBP/user/store/get/reslist", req);
    }
}

package com.brivetor.lib_common.ui.collect;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.process.constant.ConstantValue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 13, favourites: the page lists the user's favourites from the stand-in, and clearing them
 * through the dialog deletes them there.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void listsTheFavouritesAndClearsThem() {
        TestBackend.get();
        // The device user id that the pay SDK hands to initPayConfig; nothing in the app sets it here.
        ConstantValue.userId = "U13";
        JsonObject favourite = new JsonObject();
        favourite.addProperty("userId", "U13");
        favourite.addProperty("resCode", "M1");
        Wait.post("API_UBP/user/store/add/res", favourite);

        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_content);
        assertTrue(Wait.until(() -> list.getAdapter() instanceof CollectResAdapter && list.getAdapter().getItemCount() > 0));

        activity.findViewById(R.id.bt_del_all).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_tv).performClick();
        assertTrue(Wait.until(() -> !favourites().contains("\"M1\"")));
    }

    private static String favourites() {
        JsonObject req = new JsonObject();
        req.addProperty("userId", "U13");
        return Wait.post("API_UBP/user/store/get/reslist", req);
    }
}

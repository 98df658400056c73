/*
 * Shows the pay code for one order on a single full-screen ImageView. onCreate parses the order
 * JSON from the KEY_ORDER extra and passes its fields to DalsaRiaPayManager.getPayQRInfo. The
 * callback then either draws the returned url as a QR bitmap or shows the error message and
 * finishes. The static instance is set in onCreate and cleared in onDestroy, so getInstance
 * returns the newest live window or null.
 */
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.QrCodeUtils;

/**
 * The pay window: asks DalsaRiaPayManager for the order's pay code and shows it; closes when
 * there is none. closePayWindow finds it through getInstance.
 */
public class DalsaRiaPayActivity extends Activity {

    public static final String KEY_ORDER = "pay_order";

    /**
     * Holds the most recently created window; a later onCreate overwrites it, and onDestroy clears
     * it only while it still points at that same window.
     */
    private static Activity instance;
    private ImageView qrImage;

    public static Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        qrImage = new ImageView(this);
        setContentView(qrImage);
        JSONObject order;
        try {
            // A missing extra (null string) or malformed JSON lands in the catch, so the window
            // closes before any pay request is made.
            order = new JSONObject(getIntent().getStringExtra(KEY_ORDER));
        } catch (JSONException | NullPointerException e) {
            finish();
            return;
        }
        // optString yields an empty string for an absent key, so a partial order still reaches the
        // manager with blanks instead of failing here.
        DalsaRiaPayManager.getPayQRInfo(order.optString("productId"), order.optString("productName"), order.optString("price"),
                order.optString("productDesc"), order.optString("notifyUrl"), order.optString("userId"), order.optString("deviceId"),
                order.optString("channel"), order.optString("appId"), order.optString("sign"), order.optString("payType"),
                order.optString("extra"), new DalsaRiaPayQRInterface() {
                    @Override
                    public void onCallBack(final String url) {
                        // Posts to the UI thread so the view can be changed whichever thread calls
                        // back; the url becomes a 600 by 600 black-on-white QR image.
                        runOnUiThread(() -> qrImage.setImageBitmap(QrCodeUtils.createQrCode(url, 600, 600, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)));
                    }

                    @Override
                    public void onCallError(final String msg) {
                        // On error the message is shown for a long toast and the window finishes
                        // on the UI thread.
                        runOnUiThread(() -> {
                            Toast.makeText(DalsaRiaPayActivity.this, msg, Toast.LENGTH_LONG).show();
                            finish();
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Without this check, an older window being destroyed after a newer one was created would
        // wipe the newer window's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

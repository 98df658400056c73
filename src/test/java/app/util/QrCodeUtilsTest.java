/*
 * Robolectric tests of QrCodeUtils.createQrCode. A link renders at the requested size in the given
 * background and foreground colours. Empty content or a negative width yields null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    @Test
    public void drawsThePayCodeInTheTwoColours() {
        Bitmap qr = QrCodeUtils.createQrCode("http://127.0.0.1/pay?order=1", 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        assertEquals(200, qr.getWidth());
        // The margin of one module is background, the finder pattern just inside it is front.
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // A tenth of 200 is pixel 20, which the test expects to fall inside the top-left finder
        // pattern.
        assertEquals(Color.BLACK, qr.getPixel(qr.getWidth() / 10, qr.getHeight() / 10));
    }

    @Test
    public void emptyContentOrNegativeSizeGivesNoCode() {
        // The other arguments are null here; only the content and the size are tested.
        assertNull(QrCodeUtils.createQrCode("", 200, 200, null, null, null, Color.BLACK, Color.WHITE));
        assertNull(QrCodeUtils.createQrCode("x", -1, 200, null, null, null, Color.BLACK, Color.WHITE));
    }
}

/*
 * Renders text as a QR code bitmap of the requested size and colours. ZXing builds a module
 * matrix, and each cell is copied into an ARGB_8888 bitmap. Empty content, a negative size or an
 * encoding failure return null.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
	/**
	 * @param content：二维码内容
	 * @param width：二维码宽
	 * @param height：二维码高
	 * @param characterSet：字符集
	 * @param errorCorrection：容错级别
	 * @param margin：白边
	 * @param colorFront：二维码颜色
	 * @param colorBackground:背景色
	 */
	public static Bitmap createQrCode(String content, int width, int height, String characterSet, String errorCorrection, String margin, int colorFront, int colorBackground) {

		// 判断空
		if (TextUtils.isEmpty(content)) {
			return null;
		}

		// 判断长宽
		if (width < 0 || height < 0) {
			return null;
		}

		try {
			// Only non-empty hints are set; the others keep encoder defaults. Values are passed as
			// text, so error correction and margin must be in forms the encoder accepts as
			// strings.
			Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();

			if (!TextUtils.isEmpty(characterSet)) {
				qrParam.put(EncodeHintType.CHARACTER_SET, characterSet);
			}
			if (!TextUtils.isEmpty(errorCorrection)) {
				qrParam.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
			}
			if (!TextUtils.isEmpty(margin)) {
				qrParam.put(EncodeHintType.MARGIN, margin);
			}


			BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, qrParam);

			// Row-major layout, pixels[y * width + x]: with width 4, the cell x 1, y 2 lands at
			// index 9.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = colorFront;
					} else {
						pixels[y * width + x] = colorBackground;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The stride equals width because the array holds exactly width pixels per row.
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			// Only WriterException is caught here; other runtime exceptions reach the caller.
			e.printStackTrace();

			return null;
		}
	}
}

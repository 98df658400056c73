/*
 * A Glide bitmap transformation that crops an image to its centred square and paints that square
 * as a circle on a bitmap taken from Glide's pool. The output side equals the source's shorter
 * side, whatever size Glide requests. A fixed string feeds the disk cache key.
 */
package com.brivetor.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class CircleCropTransformation extends BitmapTransformation {

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Example: a 300x200 source gives underSize 200, left 50 and top 0, so the middle 200x200
        // square is kept.
        int underSize = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - underSize) / 2;
        int top = (source.getHeight() - underSize) / 2;
        Bitmap image = Bitmap.createBitmap(source, left, top, underSize, underSize);

        // ARGB_8888 keeps an alpha channel, so the area outside the circle is not painted by the
        // shader.
        Bitmap resultImage = pool.get(underSize, underSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultImage);

        Paint paint = new Paint();
        // CLAMP only matters outside the bitmap; the circle lies fully inside the square, so every
        // pixel drawn comes from the image.
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float circleRadius = underSize / 2f;
        canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);

        return resultImage;
    }

    @Override
    protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result size depends only on the source.
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds no parameters, so every instance shares the same disk cache entries.
        messageDigest.update("com.brivetor.lib_common.utils.CircleCropTransformation".getBytes(StandardCharsets.UTF_8));
    }
}

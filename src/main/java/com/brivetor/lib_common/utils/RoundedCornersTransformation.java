/*
 * A Glide bitmap transformation that redraws an image on a pooled bitmap of the same size with its
 * corners rounded by a fixed radius. The source is painted through a shader into a rounded
 * rectangle, and the radius becomes part of the disk cache key.
 */
package com.brivetor.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class RoundedCornersTransformation extends BitmapTransformation {

    private final float radius; // 圆角半径


    public RoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The output keeps the source size, and Glide's requested outWidth/outHeight are not used.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted; the corner areas get no source
        // pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        // The radius is appended as its float text, so for example 12.0 and 16.0 give different
        // keys and are cached separately.
        messageDigest.update(("com.brivetor.lib_common.utils.RoundedCornersTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Static helpers that load images into ImageViews through Glide. Each loader turns an empty URL
 * into the default image and prefixes relative paths with the image host. Most loaders hand URLs
 * ending in ".gif" to a separate path, and most size the request by scaleFactor. The shared
 * scaleFactor is reset by resolveUrl on every call, so each loader resolves the URL before reading
 * the view size. buildRequestOptions supplies the common cache and placeholder settings that the
 * loaders extend.
 */
package com.brivetor.lib_common.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.process.constant.Okhttps_host;

public class ImageLoader {
    /**
     * Shared by all calls and overwritten by resolveUrl to 0.8 or 1 depending on the channel; 0.6
     * is used only if a size is computed before any resolveUrl call.
     */
    private static float scaleFactor = 0.6f;

    /**
     * The suffix check is case-sensitive and reads the end of the whole string, so ".GIF" or a URL
     * with a query after ".gif" takes the normal path.
     */
    private static boolean tryLoadGif(String imageUrl, ImageView imageView, boolean isCache) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
            loadGif(imageUrl, imageView, isCache);
            return true;
        }
        return false;
    }

    // GIF专用加载方法
    private static void loadGif(String imageUrl, ImageView imageView, boolean isCache) {
        // GIFs are requested at the view's full current size, without scaleFactor.
        RequestOptions gifOptions = buildRequestOptions(isCache)
                .override(
                        imageView.getWidth(),
                        imageView.getHeight()
                );

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(gifOptions)
                .into(imageView);

    }

    public static void loadImage(String imageUrl, ImageView imageView, boolean isCache) {
        if (imageView == null) {
            return;
        }

        // 处理空URL情况
        if (TextUtils.isEmpty(imageUrl)) {
            // 加载默认图
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }

        // 处理URL前缀并尝试加载GIF
        imageUrl = resolveUrl(imageUrl);
        // The GIF check runs on the resolved URL, after the host prefix has been added.
        if (tryLoadGif(imageUrl, imageView, isCache)) return;

        // 按比例缩小目标尺寸
        int targetWidth = (int) (imageView.getWidth() * scaleFactor);
        int targetHeight = (int) (imageView.getHeight() * scaleFactor);

        RequestOptions options = buildRequestOptions(isCache)
                .override(targetWidth, targetHeight);

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageFaded(String imageUrl, ImageView imageView, boolean isCache) {
        if (imageView == null) return;

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }

        imageUrl = resolveUrl(imageUrl);
        if (tryLoadGif(imageUrl, imageView, isCache)) return;
        int targetWidth = (int) (imageView.getWidth() * scaleFactor);
        int targetHeight = (int) (imageView.getHeight() * scaleFactor);
        RequestOptions options = buildRequestOptions(isCache)
                .override(targetWidth, targetHeight);

        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options);
        // Cross-fades over 200 ms from the placeholder to the loaded image.
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(200));
        requestBuilder.into(imageView);
    }

    /**
     * Takes the URL as given without resolveUrl, and loads it with asGif so Glide decodes it as an
     * animated GIF; returns false for non-GIF URLs so the caller can load them another way.
     */
    public static boolean tryLoadGifWithOptions(String imageUrl, ImageView imageView,
                                                RequestOptions customOptions) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
            RequestOptions options = customOptions != null ?
                    customOptions :
                    buildRequestOptions(true);  // 默认启用缓存

            RequestBuilder<GifDrawable> gifRequest = Glide.with(imageView.getContext())
                    .asGif();

            gifRequest.load(imageUrl);
            gifRequest.apply(options).into(imageView);

            return true;
        }
        return false;
    }

    public static void loadImageWithOptions(String imageUrl, ImageView imageView,
                                            RequestOptions customOptions) {
        if (imageView == null) return;

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }

        imageUrl = resolveUrl(imageUrl);
        // No GIF branch here; the caller's options carry the cache and placeholder settings, and
        // only the size is set here.
        RequestOptions options = customOptions
                .override(
                        (int) (imageView.getWidth() * scaleFactor),
                        (int) (imageView.getHeight() * scaleFactor)
                );
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Boxing the id to Integer makes Glide load it as an app resource rather than a URL; the
     * view's full size is used.
     */
    public static void loadResourceImage(ImageView imageView, int resourceId, boolean isCache) {
        RequestOptions options = buildRequestOptions(isCache)
                .override(
                        imageView.getWidth(),
                        imageView.getHeight()
                );
        Glide.with(imageView.getContext())
                .load(Integer.valueOf(resourceId))
                .apply(options)
                .into(imageView);

    }

    public static void loadImageWithPlaceholder(String imageUrl, ImageView imageView,
                                                int holderRes, boolean isCache) {
        if (imageView == null) return;
        int targetWidth = imageView.getWidth();
        int targetHeight = imageView.getHeight();

        // 处理错误图
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }
        imageUrl = resolveUrl(imageUrl);
        // holderRes is set after the default placeholder from buildRequestOptions, so it replaces
        // it and also serves as the error image; an empty URL still shows the default image, not
        // holderRes.
        RequestOptions options = buildRequestOptions(isCache)
                .override(
                        (int) (targetWidth * scaleFactor),
                        (int) (targetHeight * scaleFactor)
                )
                .error(holderRes)
                .placeholder(holderRes);

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);

    }

    // 默认情况不缓存
    public static void loadImageDefault(String imageUrl, ImageView imageView) {
        // isCache applies only to the GIF path; the normal path below passes false, turning off
        // both disk and memory caching.
        boolean isCache = true;
        if (imageView == null) return;
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.img_default);
            return;
        }
        imageUrl = resolveUrl(imageUrl);
        if (tryLoadGif(imageUrl, imageView, isCache)) return;

        int targetWidth = (int) (imageView.getWidth() * scaleFactor);
        int targetHeight = (int) (imageView.getHeight() * scaleFactor);

        RequestOptions options = buildRequestOptions(false)
                .override(targetWidth, targetHeight);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);


    }

    public static void loadImageWithErrorRes(String imageUrl, ImageView imageView,
                                             boolean isCache, int errorRes) {
        if (imageView == null) return;

        // 处理错误图
        if (TextUtils.isEmpty(imageUrl)) {
            // errorRes of 0 falls back to the default image; errorRes is used only for an empty
            // URL, not for a failed load.
            imageView.setImageResource(errorRes == 0 ? R.mipmap.img_default : errorRes);
            return;
        }
        imageUrl = resolveUrl(imageUrl);

        if (tryLoadGif(imageUrl, imageView, isCache)) return;

        int targetWidth = (int) (imageView.getWidth() * scaleFactor);
        int targetHeight = (int) (imageView.getHeight() * scaleFactor);

        RequestOptions options = buildRequestOptions(isCache)
                .override(targetWidth, targetHeight);

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * Besides building the URL, this sets scaleFactor from AppConfig.channel, so callers must run
     * it before computing target sizes.
     */
    public static String resolveUrl(String url) {
        // 按渠道设置缩放比例
        if (AppConfig.channel.equals("leiniao") || AppConfig.channel.equals("leiniao_lm")) {
            scaleFactor = 0.8f;
        } else {
            scaleFactor = 1;
        }
        // An empty URL resolves to the bare image host.
        if (TextUtils.isEmpty(url)) return Okhttps_host.Host_img;
        // A path with neither scheme anywhere in it is treated as relative, so "a/b.png" becomes
        // Host_img + "a/b.png".
        return (!url.contains("http://") && !url.contains("https://")) ?
                Okhttps_host.Host_img + url : url;
    }

    // 构建请求选项
    public static RequestOptions buildRequestOptions(boolean isCache) {
        // isCache true keeps results in both the disk cache (ALL) and the memory cache; false
        // skips both. The default placeholder is always set.
        return new RequestOptions()
                .diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.img_default)
                .skipMemoryCache(!isCache);
    }


}

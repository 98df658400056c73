/*
 * Builds ad image views and loads ad images, preferring Glide and falling back to Universal Image
 * Loader. createImage sizes and positions a new ImageView from a MateVo's position type and space,
 * then hands it to loadWithGlide. loadImageByUrl runs the same chain with no view, as a preload.
 * Glide is used only when isGlideAvailable finds its classes at runtime. The fallback runs when
 * that check fails or when building the Glide request throws. Results reach the caller through
 * LoadCallback.onResult, which the loader callbacks invoke after the load methods have returned.
 */
package com.prisazo.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.data.vo.MateVo;
import h.a.d.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Returns null when the view or pos is null; otherwise it returns the new ImageView at once,
     * before the image arrives. The params are RelativeLayout.LayoutParams, so their placement
     * rules take effect only inside a RelativeLayout parent.
     */
    public static ImageView createImage(View view, MateVo pos, ImageUtil.LoadCallback listener) {
        if (view == null) {
            return null;
        }
        ImageView imageView;
        Context context = view.getContext();
        if (pos != null) {
            String bannerUrl;
            int adWidth;
            int adHeight;
            bannerUrl = pos.getShowUrl();
            adWidth = pos.getWidthSpace();
            adHeight = pos.getHeightSpace();
            String adPosType = pos.getAdPosType();
            Log.i(TAG, "loadImage: " + adPosType + adWidth + adHeight);
            boolean isCornerAd = AdPosTypeUtil.isCornerAd(adPosType);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Corner ads sit at the bottom-right with a 20dp gap on the right and bottom; every
            // other type is centred.
            if (isCornerAd) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                int margin = AppInfoUtil.dp2px(20.0F);
                params.setMargins(0, 0, margin, margin);
            } else {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            // Splash, before and banner positions fill the container, so the decode size becomes
            // the container's measured size instead of the ad's stated space.
            if (isFullScreenPos(adPosType)) {
                adWidth = view.getMeasuredWidth();
                adHeight = view.getMeasuredHeight();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // A positive space is used as a pixel size and anything else wraps content. For
                // example, widthSpace 300 and heightSpace 0 give width 300 and height
                // WRAP_CONTENT, while 300 and 0 still go to the loaders as the decode size.
                params.width = (adWidth > 0) ? adWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = (adHeight > 0) ? adHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            imageView = new ImageView(context); // 创建ImageView
            // FIT_XY stretches the image to the view's bounds whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 设置ImageView对图片的缩放方式
            imageView.setLayoutParams(params); // 设置布局参数
            // loadWithGlide returns false only when building the Glide request throws. A Glide
            // load that fails later reports false through the callback and does not reach the
            // fallback loader.
            if (isGlideAvailable()) {
                // 加载图片
                if (!loadWithGlide(imageView, bannerUrl, adWidth, adHeight, listener, true)) {
                    loadWithFallback(imageView, bannerUrl, adWidth, adHeight, listener);
                }
            } else {
                loadWithFallback(imageView, bannerUrl, adWidth, adHeight, listener);
            }
            return imageView;
        }
        return null;
    }

    /**
     * Full-screen here means splash, before or banner positions, as AdPosTypeUtil decides them.
     */
    private static boolean isFullScreenPos(String adPosType) {
        return AdPosTypeUtil.isSplashAd(adPosType) || AdPosTypeUtil.isBeforeAd(adPosType) || AdPosTypeUtil.isBanner(adPosType);
    }

    /**
     * Loads through Universal Image Loader at width by height and puts the bitmap on the view when
     * one is given. With a null view, as from loadImageByUrl, it only reports the result.
     */
    private static void loadWithFallback(ImageView finalImageView, String url, int width, int height, ImageUtil.LoadCallback pos) {
        ImageLoadingListener fallback = new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Logger.info(TAG, "onLoadingFailed: ");
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Logger.info(TAG, "onLoadingStarted: ");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Logger.info(TAG, "onLoadingComplete: ");
                if (finalImageView != null) {
                    finalImageView.setImageBitmap(loadedImage);
                }
                if (pos != null) {
                    pos.onResult(true);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Logger.info(TAG, "onLoadingCancelled: ");
            }
        };
        ImageSize targetSize = new ImageSize(width, height);
        ImageLoader.getInstance().loadImage(url, targetSize, fallback);
    }

    /**
     * The suffix test is case-sensitive and applies to the whole string, so "a.gif" matches but
     * "a.GIF" and "a.gif?v=1" do not and load as ordinary images.
     */
    protected static boolean isGifUrl(String url) {
        return !TextUtils.isEmpty(url) && url.endsWith(".gif");
    }

    /**
     * Checks for three Glide classes by name and needs all of them, so the Glide branches run only
     * when the host app ships Glide.
     */
    public static boolean isGlideAvailable() {
        boolean isGlideExist = ClassUtil.isClassExist("com.bumptech.glide.Glide");
        boolean isAppGlideModuleExist = ClassUtil.isClassExist("com.bumptech.glide.module.AppGlideModule");
        boolean isRequestOptionsExist = ClassUtil.isClassExist("com.bumptech.glide.request.RequestOptions");
        return isGlideExist && isRequestOptionsExist && isAppGlideModuleExist;
    }


    /**
     * Builds and starts a Glide request and returns true once it is issued, and also when url is
     * empty and nothing is started. It returns false only if an exception is thrown while
     * building, which lets the caller fall back.
     */
    protected static boolean loadWithGlide(ImageView finalImageView, String url, int width, int height, ImageUtil.LoadCallback pos, boolean isShow) {
        try {
            // 原始类型，以便同时用于GIF与普通图片的请求
            RequestListener listener = new RequestListener<Object>() {
                // Both callbacks return false so Glide still goes on to set the image on the
                // target or run its own error handling. The raw listener type lets one listener
                // serve both the GifDrawable and Drawable builders.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    if (pos != null) {
                        pos.onResult(false);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    if (pos != null) {
                        pos.onResult(true);
                    }
                    return false;
                }
            };
            if (!TextUtils.isEmpty(url)) {
                // The request decodes at width by height and bypasses both the disk and memory
                // cache, so each load fetches the url again.
                RequestOptions requestOptions = new RequestOptions().override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                // Without a view the request is bound to the application context from DRADSDK, so
                // no screen's lifecycle cancels it.
                RequestManager manager = (finalImageView == null) ?
                        Glide.with(DRADSDK.getInstance().getContext().getApplicationContext()) :
                        Glide.with(finalImageView);
                if (isShow) {
                    // GIF urls load through asGif so the animation plays; other urls load as a
                    // plain Drawable.
                    if (isGifUrl(url)) {
                        RequestBuilder<GifDrawable> drawableRequestBuilder = manager.asGif();// 加载gif图
                        drawableRequestBuilder.load(url);
                        drawableRequestBuilder.listener(listener);
                        drawableRequestBuilder.apply(requestOptions).into(finalImageView);
                    } else {// 加载普通图片
                        RequestBuilder<Drawable> drawableRequestBuilder = manager.load(url);
                        drawableRequestBuilder.listener(listener);
                        drawableRequestBuilder.apply(requestOptions).into(finalImageView);
                    }
                } else {
                    // Without isShow the image is fetched and decoded at width by height with no
                    // view, and only the listener learns the outcome.
                    RequestBuilder<Drawable> drawableRequestBuilder = manager.load(url);
                    drawableRequestBuilder.listener(listener);
                    drawableRequestBuilder.apply(requestOptions).preload(width, height);
                }
            }
            return true;
        } catch (Exception e) {
            // Glide不可用时由调用方改用备用加载方式
        }
        return false;
    }


    public static void loadImageByUrl(String url, int width, int height, ImageUtil.LoadCallback pos) {
        // A zero width or height returns without loading or calling the callback; negative values
        // pass this check.
        if (width == 0 || height == 0) {
            return;
        }
        if (isGlideAvailable()) {
            // 加载图片
            if (!loadWithGlide(null, url, width, height, pos, false)) {
                loadWithFallback(null, url, width, height, pos);
            }
        } else {
            loadWithFallback(null, url, width, height, pos);
        }
    }

    /**
     * Clears the whole memory cache of the active loader, not just this view's image; the view
     * only supplies the Context and the null guard. Glide's clearMemory must be called on the main
     * thread.
     */
    public static void clearImage(ImageView imageView) {
        Logger.info(TAG, "cleanImage: ");
        if (imageView == null) {
            return;
        }
        if (isGlideAvailable()) {
            Glide.get(imageView.getContext()).clearMemory();
        } else {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * onResult(true) follows a completed load; onResult(false) comes only from Glide's failure
     * callback.
     */
    public interface LoadCallback {
        void onResult(boolean isSuc);
    }

}

/*
 * Shows a round disk image inside an ImageSwitcher and spins it with a repeating ValueAnimator.
 * Construction inflates the layout, binds the switcher, sets its factory and slide animations,
 * then takes the switcher's current view as the single view that is rotated and receives loaded
 * images. play, pause, stop and setPlaying drive the shared animator, and each update turns
 * elapsed play time into a rotation angle. setDiskImage loads a circle-cropped picture into that
 * same view and remembers its URL.
 */
package com.brivetor.lib_common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.LogUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ImageLoader;

public class DiskView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Created at most once, and null-checked by every method that controls playback.
     */
    public ValueAnimator animator;
    private ImageSwitcher imageSwitcher;
    /**
     * Captured once in init from the switcher's current view and never reassigned.
     */
    private ImageView imageView;
    private String imageUrl;
    private boolean debug = false;
    private static final String TAG = "DiskView";

    public DiskView(Context context) {
        super(context);
        init(context, null);
    }

    public DiskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public DiskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Attaches the inflated children to this layout, so it must run before bindViews can find
        // the switcher.
        LayoutInflater.from(context).inflate(R.layout.disk_view, this, true);
        bindViews();
        configureSwitcher();
        // Relies on configureSwitcher having set the factory, which fills the switcher with its
        // child views.
        imageView = (ImageView) imageSwitcher.getCurrentView();
        createAnimator(imageView);

    }

    private void configureSwitcher() {
        if (imageSwitcher != null) {
            imageSwitcher.setInAnimation(getContext(), R.anim.disk_down_in);
            imageSwitcher.setOutAnimation(getContext(), R.anim.disk_down_out);

            // The same inset is used on all four sides, so the artwork sits inside the disk
            // background.
            final int padding =
                    (int) getResources().getDimension(R.dimen.width_139);
            imageSwitcher.setFactory(() -> {
                ImageView image = new ImageView(getContext());
                image.setPadding(padding, padding, padding, padding);
                image.setBackgroundResource(R.drawable.bg_disk);
                image.setImageResource(R.mipmap.radio_play_new_default_bg);
                image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        , Gravity.CENTER));
                return image;
            });

        }
    }

    public void createAnimator(View view) {
        // Later calls do nothing, so the first target view stays bound to the animator.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 360);
            animator.setStartDelay(200);
            animator.setObjectValues("rotation");
            animator.setTarget(view);
            // Each 50 second cycle repeats forever with linear timing, giving a constant spin
            // speed.
            animator.setDuration(50_000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
    }

    private void bindViews() {
        imageSwitcher = (ImageSwitcher) findViewById(R.id.image_switcher_disk);
    }

    public boolean play() {
        if (debug) {
            LogUtils.info(TAG, "play: ");
        }
        // pause and resume need KitKat, so below it play leaves the animator untouched.
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A paused animator still reports started, so it is resumed in place rather than
            // restarted from zero.
            if (animator.isStarted()) {
                animator.resume();
            } else {
                animator.start();
            }

        }
        // Returns false on every path.
        return false;
    }

    private void replay() {
        if (debug) {
            LogUtils.info(TAG, "rePlay: ");
        }
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Removing first keeps exactly one registration of this listener before the restart.
            animator.removeUpdateListener(this);
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    private void setSwitcherAnimation(String gravity) {
        if (imageSwitcher != null) {
            // Any value other than "down", including null, selects the upward animations.
            if ("down".equals(gravity)) {
                imageSwitcher.setInAnimation(getContext(), R.anim.disk_down_in);
                imageSwitcher.setOutAnimation(getContext(), R.anim.disk_down_out);
            } else {
                imageSwitcher.setInAnimation(getContext(), R.anim.disk_up_in);
                imageSwitcher.setOutAnimation(getContext(), R.anim.disk_up_out);
            }
        }

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        long currenttime = valueAnimator.getCurrentPlayTime();
        long duration = animator.getDuration();
        // 通过对时间进度值的计算，让图片旋转
        if (duration > 0) {
            // With duration 50000 and 12500 ms played, the angle is 720 * 12500 / 50000 = 180
            // degrees.
            imageView.setRotation((float) (720 * currenttime) / duration);
        }

    }

    public void stop() {
        if (animator != null) {
            // Cancelling does not reset the view, so it keeps the last rotation set here.
            animator.cancel();
        }
    }

    public boolean pause() {
        if (animator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            // Returns true whenever an animator exists, even where the pause call was skipped.
            return true;
        }

        return false;

    }

    public void pauseAnimation() {
        pause();
    }

    public void setPlaying(boolean isPlaying) {
        // Passing false has no effect; stopping goes through stop or pause.
        if (isPlaying) {
            replay();
        }
    }

    public void setDiskImage(String url) {
        // A null or empty URL is ignored, leaving the previous image and stored URL in place.
        if (!TextUtils.isEmpty(url)) {
            loadImage(url);
            imageUrl = url;
        }
    }

    private void loadImage(String url) {
        if (imageView != null) {
            // The load is sized to the view's current width and height, with the default artwork
            // as placeholder and error image.
            RequestOptions requestOptions = ImageLoader.buildRequestOptions(true)
                    .error(R.mipmap.radio_play_new_default_bg)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(R.mipmap.radio_play_new_default_bg)
                    .transform(new CircleCrop());
            ImageLoader.loadImageWithOptions(url, imageView, requestOptions);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

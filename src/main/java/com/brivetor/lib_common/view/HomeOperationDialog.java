/*
 * Shows one image in a full-screen dialog with a transparent background. The builder stores the
 * image URL, a click listener and a dismiss callback. create() inflates the layout, makes the
 * window fullscreen and transparent at full size, and routes clicks on the root view to the
 * listener. It then loads the image as a GIF or a still picture, requests focus 500 ms later and
 * plays a grow-in animation. The dialog is returned without being shown.
 */
package com.brivetor.lib_common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ImageLoader;

import app.util.UiUtils;

/**
 * describe: 首页运营弹窗，展示一张图片
 */
public class HomeOperationDialog extends Dialog {

    /**
     * Private, so instances come only from the builder.
     */
    private HomeOperationDialog(Context context) {
        super(context);
    }

    public static class HomeOperationDialogBuilder {

        private Context context;
        private String imageUrl;
        /**
         * Called with BUTTON_POSITIVE when the root view is clicked. create() calls it without a
         * null check, so it must be set before the first click arrives.
         */
        private OnClickListener clickListener;

        private HomeDismissCallback dismissCallback;
        public HomeOperationDialogBuilder(Context context) {
            this.context = context;
        }

        public HomeOperationDialogBuilder setTitle(String title) {

            return this;
        }

        public HomeOperationDialogBuilder setDismissCallback(HomeDismissCallback callback){
            this.dismissCallback = callback;
            return this;
        }

        public HomeOperationDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public HomeOperationDialog create() {
            final HomeOperationDialog dialog = new HomeOperationDialog(context);
            // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_home_operation, null);
            // 设置我们自己定义的布局文件作为弹出框的Content
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requestWindowFeature above must run before content is set, or the framework throws.
            dialog.setContentView(view,
                    new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));


            // The same button is the target of both the image load and the scale animation.
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.btn_positive_custom_dialog);
            //隐藏状态栏
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //具体背景透明度以及大小控制
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing the decor padding and setting the window to MATCH_PARENT lets the
            // transparent dialog cover the whole screen instead of the default inset size.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // A click reports BUTTON_POSITIVE but does not dismiss the dialog; closing it is up to
            // the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null){
                        dismissCallback.onDismissed();
                    }
                }
            });
            // A URL counts as a GIF when ".gif" appears anywhere in it, for example "a/b.gif?x=1".
            // Only that branch passes the URL through resolveUrl first, and the still-image branch
            // passes true as the third argument. A null URL skips loading entirely.
            if (imageUrl != null) {
                if (imageUrl.contains(".gif")) {
                    ImageLoader.tryLoadGifWithOptions(ImageLoader.resolveUrl(imageUrl), imageButton, null);
                } else {
                    ImageLoader.loadImage(imageUrl, imageButton, true);
                }
            }
            // Focus is requested 500 ms later through the view's message queue, not during
            // create().
            view.postDelayed(()-> UiUtils.focusView2(view),500);
            // The animation starts while create() runs, not when show() is called.
            playScaleAnimation(imageButton);
            return dialog;
        }

        public HomeOperationDialogBuilder setPositiveListener(OnClickListener listener) {
            return this;
        }

        public HomeOperationDialogBuilder setClickListener(OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        /**
         * Scales the view from 20% to full size on both axes at once over 1500 ms, using the
         * default interpolator.
         */
        public void playScaleAnimation(final View view) {
            AnimatorSet scaleSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
            scaleX.setDuration(1500);
            scaleY.setDuration(1500);
            scaleSet.playTogether(scaleX, scaleY);
            scaleSet.start();
        }
    }



    /**
     * Called once for each dismissal of a dialog built with the callback set.
     */
    public interface HomeDismissCallback{
        void onDismissed();
    }
}

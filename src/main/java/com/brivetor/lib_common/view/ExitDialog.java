/*
 * Builds a themed exit dialog with two buttons and a clickable image area, and connects
 * caller-supplied listeners to those views. The builder only stores settings until create() runs.
 * create() sets the layout, looks up the views, attaches focus, click and dismiss handlers, starts
 * the image load and focuses the left button. The handlers read the builder's listener fields when
 * a click happens, not when create() runs, so a setter called after create() still changes what
 * the built dialog does.
 */
package com.brivetor.lib_common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ImageLoader;

import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

/**
 * describe: 退出对话框
 */
public class ExitDialog extends Dialog {


    /**
     * Takes a theme resource; the builder always passes the shared BaseDialog style.
     */
    public ExitDialog(final Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects dialog settings through chained setters, each of which returns this same builder.
     */
    public static class ExitDialogBuilder {

        private Context context;
        /**
         * The view fields are filled only by create(), are null before it runs, and are rebound to
         * the newest dialog on each later call.
         */
        private View leftButton;
        private View rightButton;
        private RoundedFrameLayout rfl_image;
        private ImageView lv_image;
        /**
         * Passed unchanged to ImageLoader in create(); it stays null if never set.
         */
        private String imageUrl;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View.OnClickListener contentClickListener;
        private ExitDismissCallback dismissCallback;

        public ExitDialogBuilder(Context context) {
            this.context = context;
        }

        public ExitDialogBuilder setDismissCallback(ExitDismissCallback callback) {
            this.dismissCallback = callback;
            return this;
        }

        public ExitDialogBuilder setMessage(String message) {
            return this;
        }


        public ExitDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ExitDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ExitDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ExitDialogBuilder setContentClickListener(View.OnClickListener listener) {
            this.contentClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog. The dialog is returned without being shown, so the caller
         * must call show().
         */
        public ExitDialog create() {
            // instantiate the dialog with the custom Theme
            final ExitDialog dialog = new ExitDialog(context, R.style.BaseDialog);
            // The content view must be set first, because the findViewById calls below search the
            // dialog's content.
            dialog.setContentView(R.layout.dialog_player_exit);
            leftButton = dialog.findViewById(R.id.btn_left);
            rightButton = dialog.findViewById(R.id.btn_right);
            rfl_image = (RoundedFrameLayout) dialog.findViewById(R.id.rfl_image);
            lv_image = (ImageView) dialog.findViewById(R.id.image_view);
            // A focused button scales to 110% over 200 ms and returns to 100% when it loses focus,
            // which marks the D-pad position.
            leftButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    leftButton.animate().scaleX(b ? 1.1f : 1f).scaleY(b ? 1.1f : 1f).setDuration(200).start();
                }
            });
            rightButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    rightButton.animate().scaleX(b ? 1.1f : 1f).scaleY(b ? 1.1f : 1f).setDuration(200).start();
                }
            });
            // The left button reports BUTTON_NEGATIVE and the right reports BUTTON_POSITIVE.
            // Neither closes the dialog, so dismissing is up to the listener.
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);

                    }
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);

                    }
                }
            });
            // The content listener runs first and the dialog is then dismissed in every case, so
            // the dismiss callback fires after the content listener.
            rfl_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (contentClickListener != null) {
                        contentClickListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
            // Runs for any kind of dismissal: the image click, a listener calling dismiss, or the
            // dialog being cancelled.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null) {
                        dismissCallback.onDismissed();
                    }
                }
            });

            // The load starts inside create(), before the caller shows the dialog.
            ImageLoader.loadImage(imageUrl, lv_image, false);
            // Gives initial focus to the left (negative) button, which also triggers its scale-up.
            leftButton.requestFocus();
            return dialog;
        }
    }


    /**
     * Called once for each dismissal of a dialog whose builder had the callback set.
     */
    public interface ExitDismissCallback {
        void onDismissed();
    }
}

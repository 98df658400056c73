/*
 * Base dialog fragment whose subclasses name a layout and bind its views, while this class sizes
 * and places the dialog window. onCreate sets the no-title style, reads the layout id and restores
 * saved settings; onCreateView inflates that layout, passes it to convertView wrapped in a
 * ViewHolder2 and hooks the back key; onStart applies the window settings. Each setting is saved
 * under the same key onCreate reads, so a recreated dialog keeps its size, placement and layout.
 */
package com.brivetor.lib_common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivetor.lib_common.R;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    @LayoutRes
    protected int layoutId;


    private float dimAmount = 0.9f;

    /**
     * Width and height share one rule: 0 means wrap content, a positive value is in dp, and a
     * negative value goes to the window as is, such as a layout constant.
     */
    private int width;

    private int height;

    /**
     * Side margin in dp, used only when width is 0, making the window the screen width minus both
     * margins.
     */
    private int margin;

    private boolean showBottom;

    private boolean cancelOnOutside = true;

    private boolean dismissOnBack = true;
    @StyleRes
    private int animStyle;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void applyWindowParams() {
        Window window = this.getDialog().getWindow();
        if (window != null) {

            window.setWindowAnimations(animStyle);

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
            } else {
                params.gravity = Gravity.CENTER;
            }
            if (width == 0) {
                if (margin == 0) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Example: a 1080-pixel screen at density 3 with margin 16 gives 48 pixels per
                    // side, so the window is 1080 - 96 = 984 pixels wide.
                    params.width = getScreenWidth(getContext()) - dpToPx(getContext(), margin) * 2;
                }
            } else if (width > 0) {
                params.width = dpToPx(getContext(), width);
            } else {
                params.width = width;
            }
            if (height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (height > 0) {
                params.height = dpToPx(getContext(), this.height);
            } else {
                params.height = this.height;
            }
            window.setAttributes(params);
        }
        // Turns off cancelling by an outside touch each time the dialog starts.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * 消失事件接口
     */
    public interface DismissListener {
        void onDismiss();
    }

    /***
     *  关闭监听器
     */
    private DismissListener dismissListener;

    public BaseDialogFragment setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public BaseDialogFragment showFragment(FragmentManager fm) {
        // The tag is the current time in milliseconds; returning this lets the call end a builder
        // chain.
        this.show(fm, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * @return layout resource inflated in {@link #onCreateView}
     */
    public abstract int getLayoutId();

    /**
     * Binds the inflated views of the dialog.
     *
     * @param holder
     * @param dialog
     */
    public abstract void convertView(ViewHolder2 holder, BaseDialogFragment dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog2);
        // Read first so a fresh instance takes the subclass value; with saved state the stored id
        // wins, which matters when the id lives only in a field.
        layoutId = getLayoutId();
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt("margin");
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            showBottom = savedInstanceState.getBoolean("show_bottom");
            cancelOnOutside = savedInstanceState.getBoolean("out_cancel");
            dismissOnBack = savedInstanceState.getBoolean("isDismiss");
            animStyle = savedInstanceState.getInt("anim_style");
            layoutId = savedInstanceState.getInt("layout_id");
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder2.create(v), this);
        this.getDialog().setOnKeyListener(this);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's press is handled, and it is consumed either way, so with
        // dismissOnBack false the press closes nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 监听返回,dialog消失
            if (dismissOnBack) {
                dismiss();
                // The listener is called here, after dismiss(), and not on other ways of closing.
                if (dismissListener != null)
                    dismissListener.onDismiss();
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("margin", margin);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putFloat("dim_amount", dimAmount);
        outState.putBoolean("show_bottom", showBottom);
        outState.putBoolean("out_cancel", cancelOnOutside);
        outState.putBoolean("isDismiss", dismissOnBack);
        outState.putInt("anim_style", animStyle);
        outState.putInt("layout_id", layoutId);

    }


    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        // show commits a fragment transaction, which throws IllegalStateException once the host
        // has saved its state; the exception is dropped, so then no dialog appears.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }

    }

    /**
     * Rounds to the nearest pixel for non-negative dp: 10 dp at density 2.625 gives 26.25 + 0.5 =
     * 26.75, cast down to 26.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Binding callback shaped like convertView, so a caller can bind views without subclassing.
     */
    public interface ConvertListener {
        void convert(ViewHolder2 holder, BaseDialogFragment dialog);
    }
}

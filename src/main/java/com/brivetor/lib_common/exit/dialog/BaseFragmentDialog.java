/*
 * A DialogFragment base class that inflates the layout a subclass names and hands that view to the
 * subclass for binding. On every start it sizes, positions and dims its window. onCreate reads
 * getLayoutId once into layoutResId, and onCreateView inflates that layout and passes a
 * ViewHolder2 to bindView. The setters only store values, so they take effect the next time
 * onStart runs applyWindowAttributes. The lifecycle and dismiss listeners are public fields,
 * called from the matching callbacks when they are not null.
 */
package com.brivetor.lib_common.exit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivetor.lib_common.R;

public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * The layout that onCreateView inflates. onCreate overwrites it with getLayoutId(), so a value
     * set earlier survives only if getLayoutId returns it.
     */
    @LayoutRes
    protected  int layoutResId;

    /**
     * Set in onAttach and used to read the screen size, so it is null until the fragment is
     * attached.
     */
    private Context context;

    /**
     * Strength of the background dim applied to the window, from 0 for none to 1 for fully dark.
     */
    private float dimAmount = 0.5f;
    /**
     * 和左右最小的距离
     */
    private int marginLeft = 0;
    /**
     * Used only when width is 0; the window then spans the screen width minus both margins.
     */
    private int marginRight = 0;

    /**
     * A value of 0 means screen width minus the margins, and -1 means the full screen width in
     * pixels. Any other value goes straight into the layout params, so WRAP_CONTENT (-2) keeps its
     * usual meaning.
     */
    private int width;
    /**
     * A value of 0 means wrap content, and -1 means the full screen height in pixels. Any other
     * value is passed through unchanged.
     */
    private int height;
    /**
     * Window animation style resource; 0 leaves the theme's animations in place.
     */
    private int windowAnimations = 0;
    /**
     * Read only when bottomAligned is false; 0 keeps the window's existing gravity.
     */
    private int gravity;
    private boolean bottomAligned;

    /**
     * Passed to setCancelable on every onStart.
     */
    private boolean cancelable = true;

    public LifecycleListener lifecycleListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public abstract int getLayoutId();

    public abstract void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog);

    /**
     * Example: with width 0, a screen 1920 pixels wide and margins of 40 and 40, the window is
     * 1840 pixels wide. Width -1 gives 1920 regardless of the margins.
     */
    private void applyWindowAttributes() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = dimAmount;
            if (bottomAligned) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else if (gravity != 0) {
                layoutParams.gravity = gravity;
            }
            if (width == 0) {
                layoutParams.width = getScreenWidth(context) - (marginLeft + marginRight);
            } else if (width == -1) {
                layoutParams.width = getScreenWidth(context);
            } else {
                layoutParams.width = width;
            }
            if (height == 0) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (height == -1) {
                layoutParams.height = getScreenHeight(context);
            } else {
                layoutParams.height = height;
            }
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            window.setAttributes(layoutParams);
        }

        // Outside the window check, so the cancel flag is applied even when there is no window.
        setCancelable(cancelable);
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * Returns this so that calls can chain.
     */
    public BaseFragmentDialog setDimAmount(@FloatRange(from = 0, to = 1) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * The special values 0 and -1 are described on the width and height fields.
     */
    public BaseFragmentDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, before the dialog is built. It removes the title and uses
        // the library's dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.BaseFragmentDialog);
        layoutResId = getLayoutId();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(layoutResId, container, false);
        // A new holder for each inflation, so its view cache never refers to views from an earlier
        // layout.
        ViewHolder2 viewHolder = ViewHolder2.of(view);
        bindView(viewHolder, this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleListener != null) {
            lifecycleListener.onDestroyed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so these attributes replace the ones
        // that showing set.
        applyWindowAttributes();
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    public BaseFragmentDialog showIn(FragmentManager fragmentManager) {
        // The current time in milliseconds serves as the fragment tag, so calls made in different
        // milliseconds get different tags.
        super.show(fragmentManager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * Display size in pixels, read from the context's resources.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * onStart is called after the window attributes are applied, and onDestroyed from the
     * fragment's onDestroy.
     */
    public interface LifecycleListener {
        void onStart();

        void onDestroyed();
    }
}

/*
 * Builds a styled dialog fragment whose subclasses supply the content through bindView. Chained
 * setters only record window settings, and those settings are applied when the dialog starts.
 * onCreateView inflates the chosen layout, or a default one, and hands a ViewHolder2 over it to
 * bindView. onStart then copies the dim, gravity, size, animation and cancel settings onto the
 * dialog window and fires the optional show callback. The context saved in onAttach supplies
 * screen metrics for sizing, so setters may be called before show; their values are read at each
 * onStart.
 */
package com.prisazo.ad.dialog;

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
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prisazo.ad.lib.R;

public abstract class BaseFragmentDialog extends DialogFragment {
    private float dimAmount = 0.5f;
    /**
     * Width in pixels; 0 means the screen width minus both horizontal margins, and -1 means the
     * full screen width.
     */
    private int width;
    /**
     * Height in pixels; 0 means wrap content, and -1 means the full screen height.
     */
    private int height;
    private int marginStart = 0;
    private int marginEnd = 0;
    private int windowAnimations = 0;
    /**
     * Applied through setCancelable at each onStart, not at the moment setCancelable2 is called.
     */
    private boolean cancelable = true;
    @LayoutRes
    protected int layoutRes;
    private Context context;
    /**
     * A value of 0 leaves the gravity from the dialog style untouched, and bottomGravity takes
     * precedence over this value.
     */
    private int gravity;
    private boolean bottomGravity;
    public DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public BaseFragmentDialog setBottomGravity(boolean bottomGravity) {
        this.bottomGravity = bottomGravity;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the no-title style and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseFragmentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout chosen by the subclass, the library's default layout is inflated.
        if (layoutRes == 0) {
            layoutRes = R.layout.layout_exit_video_dialog;
        }
        // A failure in inflation or in the subclass's bindView is logged, and the superclass view
        // is returned instead.
        try {
            View view = inflater.inflate(layoutRes, container, false);
            bindView(ViewHolder2.of(view), this);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    public abstract void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onHide fires only when the fragment is destroyed, while onShow fires on every onStart. A
        // dialog that is sent to the background and resumed can therefore report onShow more than
        // once per onHide.
        if (viewCallback != null) {
            viewCallback.onHide();
        }
    }

    public LifecycleCallback viewCallback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog's window exists by onStart, and they
        // are re-applied on each start.
        applyWindowParams();
        if (viewCallback != null) {
            viewCallback.onShow();
        }
    }

    public void setViewCallback(LifecycleCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public BaseFragmentDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public interface LifecycleCallback {
        void onShow();

        void onHide();
    }

    private void applyWindowParams() {
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.dimAmount = dimAmount;
            if (bottomGravity) lp.gravity = Gravity.BOTTOM;
            else if (gravity != 0) {
                lp.gravity = gravity;
            }

            // Example: on a 1080 px wide screen with margins of 40 and 40, width 0 gives 1080 - 80
            // = 1000 px, while width -1 gives 1080 px.
            if (width == 0) {
                lp.width = getScreenWidth(context) - (marginStart + marginEnd);
            } else if (width == -1) {
                lp.width = getScreenWidth(context);
            } else {
                lp.width = width;
            }

            // Any other value is used as is, so passing WRAP_CONTENT (-2) also works; -1, the
            // value of MATCH_PARENT, is turned into the screen height in pixels instead.
            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (height == -1) {
                lp.height = getScreenHeight(context);
            } else {
                lp.height = height;
            }

            if (windowAnimations != 0) {
                win.setWindowAnimations(windowAnimations);
            }
            win.setAttributes(lp);
        }
        setCancelable(cancelable);
    }

    /**
     * fragment dialog width height
     */
    public BaseFragmentDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }


    /**
     * 获取 - 屏幕宽(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置背景灰色区域透明度
     */
    public BaseFragmentDialog setDimAmount(@FloatRange(from = 0.0f, to = 1.0f) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * set horizontal margin
     */
    public BaseFragmentDialog setHorizontalMargins(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        return this;
    }


    /**
     * 设置进出动画
     */
    public BaseFragmentDialog setWindowAnimations(@StyleRes int windowAnimations) {
        this.windowAnimations = windowAnimations;
        return this;
    }

    /**
     * return pressing back will close dialog
     */
    public BaseFragmentDialog setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Uses the current time in milliseconds as the fragment tag, so calls made in different
     * milliseconds never share a tag; returns this so it can end a setter chain.
     */
    public BaseFragmentDialog show(FragmentManager manager) {
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * 获取 - 屏幕高(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 将dp转化为px
     *
     * @param context 上下文
     * @param dpValue dpi值
     * @return 转换之后的pxi值
     */
    public static int dpToPx(final Context context, final float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

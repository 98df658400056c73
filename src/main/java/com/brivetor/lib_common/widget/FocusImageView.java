/*
 * Image view that takes focus, even in touch mode, and animates to 1.1 times its size while
 * focused and back to 1.0 when focus leaves. All constructors chain into the three-argument one,
 * which installs a single internal focus listener. A listener set by callers is kept aside and
 * called after each animation starts, so outside code cannot replace the scaling.
 */
package com.brivetor.lib_common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class FocusImageView extends AppCompatImageView {
    /**
     * Caller's listener, told of focus changes after the scale animation begins; when null nobody
     * is told.
     */
    private View.OnFocusChangeListener focusListener;

    public FocusImageView(Context context) {
        this(context, null);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
        // Stores rather than installs, so the internal listener from initFocusBehavior stays in
        // place.
        this.focusListener = focusListener;
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initFocusBehavior() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        // super is called directly because this class's own setOnFocusChangeListener only stores
        // the listener.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).start();
                    } else {
                        ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).start();

                        // Below Lollipop the parent is also asked to lay out and redraw after the
                        // animation starts.
                        ViewGroup parent = (ViewGroup) v.getParent();
                        if (null != parent) {
                            parent.requestLayout();
                            parent.invalidate();
                        }
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).start();
                    } else {
                        ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).start();

                        ViewGroup parent = (ViewGroup) v.getParent();
                        if (null != parent) {
                            parent.requestLayout();
                            parent.invalidate();
                        }
                    }
                }

                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }

        });
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusBehavior();
    }
}

/*
 * Text view that takes focus, even in touch mode, and animates up to 1.1 times its size on focus
 * and back to 1.0 on loss. From Lollipop on it also moves one pixel up the Z axis while focused,
 * then back to zero. Callers follow focus through setOnItemFocusChangeListener, invoked after the
 * animation starts. setOnFocusChangeListener is not overridden, so calling it on this view
 * replaces the internal listener and ends the scaling.
 */
package com.brivetor.lib_common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

public class FocusTextView extends AppCompatTextView {

    private ItemFocusListener itemFocusListener;

    public FocusTextView(Context context) {
        this(context, null);
    }

    public void setOnItemFocusChangeListener(ItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initFocusBehavior() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).translationZ(1).start();
                    } else {
                        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).start();

                        // Below Lollipop, with no translationZ animated, the parent is asked to
                        // lay out and redraw instead.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (null != parent) {
                            parent.requestLayout();
                            parent.invalidate();
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).translationZ(0).start();
                    } else {
                        ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).start();

                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (null != parent) {
                            parent.requestLayout();
                            parent.invalidate();
                        }

                    }
                }
                if (itemFocusListener != null) {
                    itemFocusListener.onFocusChange(view, hasFocus);
                }
            }
        });
    }

    /**
     * Both shorter constructors land here with null attrs or a zero defStyle, so focus setup runs
     * once whichever constructor is used.
     */
    public FocusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusBehavior();
    }

    /**
     * Callback for following focus without displacing the internal listener.
     */
    public interface ItemFocusListener {
        public void onFocusChange(View view, boolean hasFocus);
    }
}

/*
 * Compound view that inflates a layout into itself and exposes two image views from it, named as
 * bottom and top layers, so callers can load into each one directly.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivetor.lib_common.R;

/**
 * 两个层叠在一起的ImageView
 */
public class TwoImageView extends RelativeLayout {
    private final ImageView bottomImage;
    private final ImageView topImage;

    public TwoImageView(Context context) {
        this(context, null);
    }

    public TwoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views sit directly under this RelativeLayout and
        // the lookups below find them. Both fields are set once here.
        LayoutInflater.from(context).inflate(R.layout.two_image_view, this, true);
        bottomImage = (ImageView) findViewById(R.id.iv_image_bottom);
        topImage = (ImageView) findViewById(R.id.iv_image_top);
    }

    public ImageView getImageViewBottom() {
        return bottomImage;
    }

    public ImageView getImageViewTop() {
        return topImage;
    }


}

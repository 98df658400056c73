/*
 * Callback through which an image ad reports whether it is showing and asks for a material image
 * to be loaded.
 */
package com.prisazo.ad.view;

import android.widget.ImageView;

import com.prisazo.ad.data.vo.MateVo;

public interface ImageAdCallback {
    void setShowing(boolean showing);

    void loadImage(ImageView ivMainBg, MateVo mate, boolean animated);
}

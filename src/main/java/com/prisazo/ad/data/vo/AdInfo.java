package com.prisazo.ad.data.vo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisazo.ad.presenter.AdPresenter;
import com.prisazo.ad.web.SpareActivity;

/**
 * What a listener learns of a loaded ad: its position type and, for ads the host draws itself,
 * the image and the landing link of the first mate.
 */
public class AdInfo {

    private String adPosType;
    private String link;
    private String imageUrl;
    private AdPresenter presenter;

    public AdInfo() {
    }

    public AdInfo(String adPosType) {
        this.adPosType = adPosType;
    }

    public String getAdPosType() {
        return adPosType;
    }

    public void setAdPosType(String adPosType) {
        this.adPosType = adPosType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Draws the ad image over the whole of the given frame.
     */
    public void bindView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(imageView).load(imageUrl).into(imageView);
    }

    /**
     * Opens the landing link in SpareActivity from the presenter's activity, as AdContainer does.
     */
    public void onClick() {
        if (TextUtils.isEmpty(link) || presenter == null) return;
        Context context = presenter.checkSdkInitialized();
        if (context == null) return;
        Intent intent = new Intent(context, SpareActivity.class);
        intent.putExtra("KEY_HOST", link);
        context.startActivity(intent);
    }
}

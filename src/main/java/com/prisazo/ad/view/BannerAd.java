/*
 * Banner ad container that reacts to remote-control keys: OK opens the detail and, when the banner
 * is added to an activity, closes it; Back is handled only in that attached case.
 */
package com.prisazo.ad.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.listener.IAdListener;
import com.prisazo.ad.util.KeyCodeUtil;

public class BannerAd extends AdContainer<IAdListener<AdInfo>> {

    public BannerAd(Context context) {
        super(context);
        TAG = "BannerAd";
    }

    @Override
    protected boolean handleKey(View view, int keyCode, KeyEvent keyEvent) {
        if (KeyCodeUtil.isOk(keyCode)) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                onDetailClicked();
                if (addedToActivity) {
                    closeDialog(true);
                }
            }
            return true;
        } else if (KeyCodeUtil.isBack(keyCode) && addedToActivity) {
            handleBackPress();
            return true;
        }
        return false;
    }

}

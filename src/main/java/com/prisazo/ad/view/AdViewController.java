/*
 * Contract for an ad view whose listener type is chosen by the implementer. The view is given a
 * response to render and a decor view to attach to, and is then driven through showing, result
 * reporting, dismissal and destruction.
 */
package com.prisazo.ad.view;

import android.view.ViewGroup;

import com.prisazo.ad.data.response.AdResponse;

public interface AdViewController<L> {

    public void show();

    public void render(AdResponse adResponse, String isLaunchPage);

    public void notifyResult(boolean isSuccess, String msg);

    public void dismiss();

    public void destroy();

    public boolean isAdShowing();

    void setAdListener(L l);

    void setDecorView(ViewGroup viewById);
}

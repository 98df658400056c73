/*
 * Concrete ad source with a 500 ms timeout. It returns before loading when the bean has no request
 * params and otherwise delegates to AbsAdDataSource.loadAd.
 */
package com.prisazo.ad.datasource;

import com.prisazo.ad.data.request.AdRequestBean;

public class DefaultAdDataSource extends AbsAdDataSource {

    private static final String TAG2 = "AdDataSource ";

    @Override
    protected int getTimeoutMillis() {
        return 500;
    }

    @Override
    public void loadAd(AdRequestBean adRequestBean, LoadCallback callback) {
        if (adRequestBean.getRequestParams() == null) {
            return;
        }
        super.loadAd(adRequestBean, callback);
    }
}

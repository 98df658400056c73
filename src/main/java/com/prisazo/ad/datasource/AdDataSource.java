/*
 * Contract for ad sources. loadAd reports through LoadCallback: onSuccess receives the response,
 * the position type and an app-close flag, and onFailure receives a code, a message and the type.
 * pause, resume and destroy complete the lifecycle.
 */
package com.prisazo.ad.datasource;

import com.prisazo.ad.data.request.AdRequestBean;
import com.prisazo.ad.data.response.BaseResponse;

public interface AdDataSource extends DataSourceMarker {

    interface LoadCallback<T extends BaseResponse> {
        void onSuccess(T data, String type, boolean isAppCloseEvent);
        void onFailure(int code, String msg, String type);
    }

    /**
     * 加载广告
     */
    void loadAd(AdRequestBean params, LoadCallback callback);

    void pause();

    void resume();

    /**
     * 释放资源
     */
    void destroy();

}

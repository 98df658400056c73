/*
 * Reports one ad event to the service base URL plus "sdk/data/return". The report carries the mate
 * code, operation type, show time in seconds and position type. The reply is discarded, and a null
 * request is ignored.
 */
package com.prisazo.ad.datasource;

import android.util.Log;

import com.prisazo.ad.data.request.LogRequest;
import com.prisazo.ad.data.response.BaseResponse;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.util.UuidUtils;

import h.a.a.i.h_2;
import h.a.a.i.i;
import h.a.a.i.k;

public class LogDataSource extends BaseDataSource{

    private static final String TAG = "LogDataSource ";

    private String getLogUrl() {
        return AdManager.getInstance().getAdService().getBaseUrl() + "sdk/data/return";
    }

    public void reportLog(LogRequest logRequest) {
        if (logRequest == null) return;
        Log.i(TAG, "requestLog: " + logRequest.toString());
        String eventType = logRequest.getAdActionType();
        logRequest.getAdId();

        // The show time is divided by 1000 with integer division, so 2500 becomes 2. The mate code
        // is read from the public adId field.
        h_2.b request = createRequest(getLogUrl())
                .a("mateCode", logRequest.adId)
                .a("operateType", eventType)
                .a("showTime", logRequest.getShowTime() / 1000L)
                .a("adPosType", logRequest.getAdPosType())
                .a(this)
                .a(UuidUtils.randomUuid(32));

        // The handler body is empty, so no outcome of the report reaches the caller.
        request.a(new i<BaseResponse>() {
            @Override
            public void a(k<BaseResponse, String> response) {

            }
        });

    }

}

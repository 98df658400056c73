/*
 * Requests a play URL with a POST builder that carries the device identity plus appId and the
 * given code, then hands the result to PlayUrlCallback. Both an unsuccessful response and an
 * exception deliver null instead of a result, so callers must handle null.
 */
package com.prisazo.ad.datasource;

import com.prisazo.ad.data.response.PlayUrlResponse;
import com.prisazo.ad.manager.AdManager;

import h.a.a.i.e;
import h.a.a.i.k;
import h.a.a.i.l_2;

public class PlayUrlDataSource extends BaseDataSource{

    /**
     * This value is passed to createPostRequest as the request address.
     */
    private String requestKey = "";

    public interface PlayUrlCallback<T> {
        void onPlayUrl(PlayUrlResponse result);
    }

    public void requestPlayUrl(String userId, PlayUrlCallback
            callback) {
        l_2.b request =
                createPostRequest(requestKey);
        request
                .a("appId",
                        AdManager.getInstance().getAdService().getUserAgent())
                .a("code", userId)
                .a(new e<PlayUrlResponse, String>() {
                    @Override
                    public void a(k<PlayUrlResponse, String> response) {
                        // A response with c() false passes null to the callback.
                        if (response.c()) {
                            PlayUrlResponse playUrlResponse = response.d();
                            if (callback != null) {
                                callback.onPlayUrl(playUrlResponse);
                            }
                        } else if (callback != null) {
                            callback.onPlayUrl(null);
                        }
                    }
                    // An exception is reported the same way as an unsuccessful response: the
                    // callback receives null.
                    @Override
                    public void a(Exception exception) {
                        if (callback != null) {
                            callback.onPlayUrl(null);
                        }
                    }
                    @Override
                    public void c() {

                    }
                    @Override
                    public void d() {

                    }
                    @Override
                    public void e() {

                    }
                });

    }

}

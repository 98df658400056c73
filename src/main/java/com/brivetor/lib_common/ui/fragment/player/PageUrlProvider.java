/*
 * Resolves a playable URL for a video token. It keeps a per-token UrlState holding the source URL.
 * On fetch it either reuses a URL it already has or requests page "lyh_pt" from page/get and takes
 * the first element's value. setVideoUrl must run first, since fetchUrl answers null while no
 * state exists. isReady and isUrlValid read flags that only a successful resolution sets, and
 * invalidate clears validity but keeps both URLs.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.text.TextUtils;
import android.util.Log;

import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.PlayUrlProvider;
import com.brivetor.process.constant.ConstantCode;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

class PageUrlProvider {

    private final String tag = PageUrlProvider.class.getSimpleName();

    private UrlState state;
    /**
     * Once resolved, this survives a token change, so later requests on any token reuse it without
     * a network call.
     */
    private String url;

    public boolean isReady() {
        return state != null && state.resolved;
    }

    public boolean isUrlValid() {
        return state != null && state.valid;
    }

    /**
     * If the response code is not success or the element list is empty, the flags stay false and
     * resolvedUrl keeps its old value, which is null for a fresh state.
     */
    private void requestUrl(final UrlCallback callback) {
        if (state == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            state.resolvedUrl = url;
            state.resolved = true;
            state.valid = true;
            callback.onUrlReady(state.resolvedUrl);
        } else {
            PageRequest request = new PageRequest();
            request.setCode("lyh_pt");
            ApiClient.request(null, com.brivetor.process.constant.Okhttps_host.Host_rop + "page/get", "", request, new ResponseCallback<PageResponse>(PageResponse.class) {

                @Override
                public void onSuccess(PageResponse response) {
                    if (response.getCode() == ConstantCode.code_success) {
                        List<ElementVo> elements = response.getPage().getLayrecs();
                        if (elements != null && !elements.isEmpty() && elements.get(0) != null) {
                            url = elements.get(0).getEleValue();
                            state.resolvedUrl = url;

                            if (!TextUtils.isEmpty(state.resolvedUrl)) {
                                state.resolved = true;
                                state.valid = true;
                            }
                        }
                    }
                    // Called whether or not a URL was found, so the callback must accept null.
                    callback.onUrlReady(state.resolvedUrl);
                }

            }, false);
        }
    }

    public void fetchUrl(UrlCallback callback) {
        // Needs the global BasePlayFragment.urlProvider to be set; without it the callback gets
        // null at once.
        PlayUrlProvider provider = BasePlayFragment.urlProvider;
        if (state == null || provider == null) {
            callback.onUrlReady(null);
            return;
        }
        requestUrl(callback);
    }


    public void setVideoUrl(String url, int token) {
        Log.i(tag, "setVideoUrl: token=>" + token);
        // The same token keeps the existing state, including its flags and first source URL; e.g.
        // setVideoUrl(a, 5) then setVideoUrl(b, 5) still returns a. A new token replaces the state
        // and resets resolved and valid to false.
        if (state == null || state.token != token) {
            state = new UrlState();
            state.token = token;
            state.sourceUrl = url;
        }
    }

    public String getVideoUrl() {
        return state != null ? state.sourceUrl : null;
    }

    public void invalidate() {
        if (state != null) {
            state.valid = false;
        }
    }

    private static class UrlState {
        private int token;

        private String sourceUrl;

        private String resolvedUrl;

        private boolean resolved;

        private boolean valid;
    }

    public interface UrlCallback {

        void onUrlReady(String url);
    }
}

/*
 * Loads ads by posting a JSON body to the service base URL plus "sdk/init" through the builder
 * that BaseDataSource provides. Each subclass supplies the timeout. The callback built by
 * createCallback copies slot (space) settings onto the first returned mate and sizes it by
 * position type before reporting to LoadCallback. destroy passes the same object that loadAd
 * attaches to each request.
 */
package com.prisazo.ad.datasource;

import com.prisazo.ad.cache.DeviceInfo;
import com.prisazo.ad.data.request.AdRequestBean;
import com.prisazo.ad.data.request.RequestParams;
import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.data.vo.SpaceVo;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.util.AdPosTypeUtil;
import com.prisazo.ad.util.UuidUtils;

import h.a.a.i.i;
import h.a.a.i.k;
import h.a.a.r;
import h.a.a.s;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsAdDataSource extends BaseDataSource implements AdDataSource {

    private static final String TAG = "AbsAdDataSource";

    /**
     * Request timeout in milliseconds: DefaultAdDataSource returns 500 and FastAdDataSource
     * returns 200.
     */
    protected abstract int getTimeoutMillis();

    /**
     * No separator is inserted here, so getBaseUrl's value must end with a slash for "sdk/init" to
     * join correctly.
     */
    private String getInitUrl() {
        return AdManager.getInstance().getAdService().getBaseUrl() + "sdk/init";
    }

    @Override
    public void loadAd(AdRequestBean adRequestBean, LoadCallback callback) {
        h.a.d.d.DebugLog.log(TAG, "loadAd: ");
        // A null bean or null params returns silently, and the callback is never invoked.
        if (adRequestBean == null) {
            return;
        }
        RequestParams params = adRequestBean.getRequestParams();
        if (params == null) {
            return;
        }
        // The position type passed here is the type that every later success or failure report
        // carries back.
        i<AdResponse> adResponseICallBack =
                createCallback(callback, params.getAdPosType());
        JSONObject jsonObject = new JSONObject();
        // If putting a field throws, the exception is only printed and the request is still sent
        // with whatever fields were already added.
        try {
            DeviceInfo deviceInfo = AdManager.getInstance().getAdService();
            jsonObject.put("userId", deviceInfo.getMacAddress());
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("data", adRequestBean.getData());
            jsonObject.put("appId", deviceInfo.getUserAgent());
            jsonObject.put("resCode", params.getResCode());
            jsonObject.put("resName", params.getResName());
            jsonObject.put("spaceCode", params.getSpaceCode());
            jsonObject.put("count", params.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The chain supplies the timeout in milliseconds, this object, a random 32-character id,
        // the serialized JSON body and the callback.
        createRequest(getInitUrl())
                .a(getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .a(this)
                .a(UuidUtils.randomUuid(32))
                .a(new r(jsonObject.toString()))
                .a(adResponseICallBack);
    }

    @Override
    public void destroy() {
        // Passes this instance, the same object that loadAd attached to each request.
        s.a(this);
    }

    /**
     * No-op: there is no state to pause.
     */
    @Override
    public void pause() {

    }

    /**
     * No-op, matching pause.
     */
    @Override
    public void resume() {

    }

    /**
     * Only spaceCode is set; all other request params keep their defaults.
     */
    protected AdRequestBean createBean(String adPosCode) {
        AdRequestBean adRequestBean = new AdRequestBean();
        RequestParams requestParams = new RequestParams();
        requestParams.setSpaceCode(adPosCode);
        adRequestBean.setRequestParams(requestParams);
        return adRequestBean;
    }

    /**
     * If the callback is null, responses are ignored and applySpace is not run. On success,
     * applySpace runs first and then onSuccess is called with isAppCloseEvent set to false. On
     * failure, the response's code and message are forwarded. An exception is reported with code 0
     * and the exception's message.
     */
    protected i<AdResponse> createCallback(LoadCallback callback,
                                           String adPosCode) {
        return new i<AdResponse>() {
            @Override
            public void a(k<AdResponse, String> response) {
                if (callback != null) {
                    if (response.c()) {
                        AdResponse adResponse = response.d();
                        applySpace(adPosCode, adResponse);
                        callback.onSuccess(adResponse, adPosCode, false);
                    } else {
                        callback.onFailure(response.a(), response.b(), adPosCode);
                    }
                }
            }


            @Override
            public void a(Exception exception) {
                super.a(exception);
                if (callback != null) {
                    callback.onFailure(0, exception.getMessage(), adPosCode);
                }
            }

            // Acts only when both space and mates are present and at least one mate exists, and it
            // changes only the first mate.
            private void applySpace(String adPosCode, AdResponse adResponse) {
                SpaceVo spaceBean = adResponse.getSpace();
                ArrayList<MateVo> adBeans = adResponse.getMates();
                if (spaceBean != null && adBeans != null) {
                    if (adBeans.size() > 0) {
                        MateVo adBean = adBeans.get(0);
                        adBean.setAdPosType(adPosCode);
                        Integer width = spaceBean.getWidth();
                        Integer height = spaceBean.getHeight();
                        adBean.getHeight().intValue();
                        adBean.getWidth().intValue();
                        int screenWidth = AdManager.getInstance().getAdService().getScreenWidth();
                        int screenHeight = AdManager.getInstance().getAdService().getScreenHeight();
                        // Pause ads keep the space's size. Corner ads keep their size but have
                        // their click status set to "n". Splash and before ads take the screen
                        // size: for example, a 1080x1920 screen gives width 1080 and height 1920
                        // whatever the space says.
                        if (!AdPosTypeUtil.isPauseAd(adPosCode)) {
                            if (AdPosTypeUtil.isCornerAd(adPosCode)) {
                                spaceBean.setClickSta("n");
                            } else if (AdPosTypeUtil.isSplashAd(adPosCode) || AdPosTypeUtil.isBeforeAd(adPosCode)) {
                                width = screenWidth;
                                height = screenHeight;
                            }
                        }
                        // The chosen size is written back to the space and also copied onto the
                        // mate along with the other space settings.
                        spaceBean.setWidth(width);
                        spaceBean.setHeight(height);
                        adBean.setSuitMediaTypesSpace(spaceBean.getSuitMediaTypes());
                        adBean.setSuitCssSpace(spaceBean.getSuitCss());
                        adBean.setSuitSizeSpace(spaceBean.getSuitSize());
                        adBean.setScreenRulesSpace(spaceBean.getScreenRules());
                        adBean.setEnlargeSpace(spaceBean.getEnlarge());
                        adBean.setCodeSpace(spaceBean.getCode());
                        adBean.setAdType(spaceBean.getAdType());
                        adBean.setWidthSpace(width);
                        adBean.setHeightSpace(height);
                        adBean.setClickStaSpace(spaceBean.getClickSta());
                        adBean.setCarouselSpace(spaceBean.getCarousel());
                        adBean.setSkipTimeSpace(spaceBean.getSkipTime());
                        adBean.setDurationSpace(spaceBean.getDuration());
                    }
                }
            }
        };
    }

}

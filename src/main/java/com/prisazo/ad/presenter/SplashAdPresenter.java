/*
 * Presenter for the "open" position. It shows into a SplashAd container and fetches through a
 * FastAdDataSource. On a successful request it shows an ad that was cached earlier, never the one
 * just fetched, and then passes the fresh response to CacheManager so a later launch can use it.
 */
package com.prisazo.ad.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.prisazo.ad.cache2.CacheManager;
import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.datasource.AdDataSource;
import com.prisazo.ad.datasource.FastAdDataSource;
import com.prisazo.ad.listener.ISplashAdListener;
import com.prisazo.ad.view.SplashAd;

/**
 * 开屏广告控制器
 */
public class SplashAdPresenter extends AbsAdPresenter<AdInfo, ISplashAdListener, SplashAd> {

	private static final String TAG5 = "SplashAdPresenter";

	public SplashAdPresenter(Activity o) {
		super(o);
	}

	public SplashAdPresenter(Fragment o) {
		super(o);
	}

	@Override
	protected AdInfo createAdInfo() {
		// A new AdInfo is built on each call.
		return new AdInfo("open");
	}

	@Override
	protected SplashAd createContainer(Context context) {
		return new SplashAd(context);
	}

	@Override
	protected void onAdDataReady(String adPosType) {
		if (getAdListener() != null) {
			adInfo.setAdPosType(adPosType);
			getAdListener().onAdLoad(adInfo);
		}
	}

	@Override
	public void onSuccess(AdResponse response, String uuid, boolean cache) {
		//请求到广告且本地有缓存的广告时，使用缓存广告调用onLoadResult
		//否则以空数据调用onLoadResult
		AdResponse localData = CacheManager.getInstance().getLocalData(uuid);
		// The response is only checked for data when a flagged local cache exists. So on a first
		// launch with nothing cached, the base class gets null with cache=false, even if the
		// request returned ads.
		boolean b = localData != null && localData.isLocalCache() && response.isHasData();
		if (b) {
			// Shows the cached response, marking it as coming from the cache.
			super.onSuccess(localData, uuid, true);
		} else {
			super.onSuccess(null, uuid, false);
		}
		//将http请求的响应数据交给缓存管理
		CacheManager.getInstance().onSuccess(response, uuid, true);
	}

	@Override
	protected AdDataSource createDataSource() {
		return new FastAdDataSource();
	}

	@Keep
	public void loadSplashAd(String uuid) {
		loadAd(uuid, null, "open", "", 0);
	}

	@Keep
	public void showSplashAd(FrameLayout topMask) {
		showAd2(topMask, "open");
	}

}

/*
 * Presenter for a standalone banner position of type "baner". It builds a fresh AdInfo per call,
 * shows into a BannerAd container and fetches through a FastAdDataSource. Loaded data reaches the
 * listener through onAdDataReady, and closeScreenAd asks the container to close its dialog.
 */
package com.prisazo.ad.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.datasource.AdDataSource;
import com.prisazo.ad.datasource.FastAdDataSource;
import com.prisazo.ad.listener.IAdListener;
import com.prisazo.ad.view.BannerAd;

public class BannerAdPresenter extends AbsAdPresenter<AdInfo, IAdListener<AdInfo>, BannerAd> {

	private static final String TAG4 = "BannerAdPresenter";

	public BannerAdPresenter(Activity o) {
		super(o);
	}

	public BannerAdPresenter(Fragment o) {
		super(o);
	}

	@Override
	protected AdInfo createAdInfo() {
		// A new AdInfo is built on each call, unlike AdPresenter, which reuses its existing one.
		return new AdInfo("baner");
	}

	@Override
	protected BannerAd createContainer(Context context) {
		return new BannerAd(context);
	}

	@Override
	protected void onAdDataReady(String adPosType) {
		if (getAdListener() != null) {
			adInfo.setAdPosType(adPosType);
			getAdListener().onAdLoad(adInfo);
		}
	}

	@Override
	protected AdDataSource createDataSource() {
		return new FastAdDataSource();
	}


	@Keep
	public void closeScreenAd() {
		if (adContainer != null) {
			// Does nothing until a container has been created.
			adContainer.closeDialog(true);
		}
	}

	@Keep
	public void loadAd(String uuid) {
		loadAd(uuid, null, "baner", "", 0);
	}

	@Keep
	public void showAd(ViewGroup m) {
		showAd2(m, "baner");
	}

}

/*
 * Presenter for the player and banner ad positions. Each public load, show and close call maps to
 * a position-type string ("baner", "playb", "playm", "quit", "playp") and hands off to the base
 * class's loadAd, showAd2 or closeAd. Most show calls first close their own position and then show
 * into the given container. The corner ad is not shown at once: one reusable CornerAdRunnable is
 * posted on the base handler after a delay. When a response arrives, onResponseReady copies the
 * first material's link and image into the shared adInfo before the base handling runs.
 */
package com.prisazo.ad.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.listener.IAdListener;
import com.prisazo.ad.view.AdContainer;

/**
 * 广告展示、控制器
 */
public class AdPresenter extends AbsAdPresenter<AdInfo, IAdListener<AdInfo>, AdContainer<IAdListener<AdInfo>>> {

	private static final String TAG3 = "AdPresenter";
	/**
	 * Delay in milliseconds before a scheduled corner ad is shown: 6000 * 10 = 60000, so one
	 * minute.
	 */
	int cornerAdDelay = 6000 * 10;

	/**
	 * One runnable per presenter, reposted on every schedule. This lets removeCallbacks cancel any
	 * pending corner show by identity.
	 */
	CornerAdRunnable cornerAdTask = new CornerAdRunnable(this);

	public AdPresenter(Activity o) {
		super(o);
	}

	public AdPresenter(Fragment o) {
		super(o);
	}

	@Override
	protected AdInfo createAdInfo() {
		// Returns the presenter's existing adInfo when there is one. CornerAdRunnable relies on
		// this to read the position type that was last set on it.
		if (adInfo != null) {
			return adInfo;
		}
		return new AdInfo();
	}

	@Override
	public AdContainer<IAdListener<AdInfo>> createContainer(Context context) {

		if (context == null) {
			return null;
		}
		return new AdContainer<>(context);
	}

	@Override
	protected void onAdDataReady(String adPosType) {
		if (getAdListener() != null) {
			// The position type is stamped on the shared adInfo only when a listener is present,
			// just before it is handed over.
			adInfo.setAdPosType(adPosType);
			getAdListener().onAdLoad(adInfo);
		}
	}

	@Override
	protected void onResponseReady(String adPosType) {
		if (getAdListener() != null) {
			// Fields are copied only when a listener exists and the position has a first material;
			// otherwise adInfo keeps its previous link and image.
			MateVo firstMate = getFirstMate(adPosType);
			if (firstMate != null) {
				adInfo.setLink(firstMate.getLink());
				adInfo.setImageUrl(firstMate.getShowUrl());
				adInfo.setPresenter(this);
			}
		}
		// Runs after the copy, so the base handling sees the updated adInfo.
		super.onResponseReady(adPosType);
	}

	public Context checkSdkInitialized() {
		return activity;
	}

	@Keep
	public void loadBannerAd(String uuid) {
		loadAd(uuid, null, "baner", "", 0);
	}

	@Keep
	public void loadBeforeAd(String uuid, String playerVersion, String thirdToken) {
		loadAd(uuid, playerVersion, "playb", thirdToken, 0);
	}

	@Keep
	public void loadCornerAd(String uuid, String playerVersion, String thirdToken) {
		loadAd(uuid, playerVersion, "playm", thirdToken, 0);
	}

	@Keep
	public void loadExitAd(String uuid, String thirdToken) {
		loadAd(uuid, null, "quit", thirdToken, 0);
	}

	@Keep
	public void loadPausedAd(String uuid, String playerVersion, String thirdToken) {
		loadAd(uuid, playerVersion, "playp", thirdToken, 0);
	}

	@Keep
	public void showBannerAd(ViewGroup m) {
		showAd2(m, "baner");
	}

	@Keep
	public void showBeforeAd(FrameLayout video) {
		// Closing the position first means a repeated show replaces the current before ad instead
		// of stacking on top of it.
		closeBeforeAd();
		showAd2(video, "playb");
	}

	@Keep
	public void showCornerAd(ViewGroup video) {
		Log.i(TAG3, "showCornerAd: ");
		// Hides any visible corner ad and cancels a pending one before the new delay starts.
		closeCornerAd();
		scheduleCornerAd(video);
	}

	// 延时展示角标广告
	private void scheduleCornerAd(ViewGroup container) {
		// Clears any earlier post of the same runnable, so at most one corner show is pending and
		// the delay restarts from this call.
		handler.removeCallbacks(cornerAdTask);
		cornerAdTask.setContainer(container);
		handler.postDelayed(cornerAdTask, cornerAdDelay);
	}


	@Override
	protected void showAd2(ViewGroup container, String adPosType) {
		Log.i(TAG3, "showAd: ");
		super.showAd2(container, adPosType);
	}

	@Keep
	public void showExitAd(FrameLayout video) {
		closeExitAd();
		showAd2(video, "quit");
	}

	@Keep
	public void showPauseAd(FrameLayout video) {
		closePauseAd();
		showAd2(video, "playp");
	}

	@Keep
	public void closeBeforeAd() {
		super.closeAd();
	}

	/**
	 * Close methods tell the container to hide their own position type. closeCornerAd also cancels
	 * a pending corner show; otherwise they do nothing before a container exists.
	 */
	@Keep
	public void closeCornerAd() {
		// Cancels the delayed show even when no container exists yet.
		handler.removeCallbacks(cornerAdTask);
		if (adContainer != null) {
			adContainer.notifyResult(false, "playm");
		}
	}

	@Keep
	public void closeExitAd() {
		if (adContainer != null) {
			adContainer.notifyResult(false, "quit");
		}
	}

	@Keep
	public void closePauseAd() {
		if (adContainer != null) {
			adContainer.notifyResult(false, "playp");
		}
	}

	@Keep
	public void closeBannerAd() {
		super.closeAd();
	}

	/**
	 * Delayed task that shows the corner ad into the container stored by the most recent
	 * setContainer call.
	 */
	public static class CornerAdRunnable implements Runnable {

		private AdPresenter presenter;
		private ViewGroup container;

		public CornerAdRunnable(AdPresenter presenter) {
			this.presenter = presenter;
		}

		public void setContainer(ViewGroup container) {
			this.container = container;
		}

		@Override
		public void run() {
			if (presenter != null) {
				String adPosType = presenter.createAdInfo().getAdPosType();
				Log.i(TAG3, "run:adPosType= " + adPosType);
				// If the presenter's adInfo last carried the pause position type, the corner ad is
				// skipped; any other value, including null, lets it show.
				if (!"playp".equals(adPosType)) {
					presenter.showAd2(container, "playm");
				}
			}
		}
	}
}

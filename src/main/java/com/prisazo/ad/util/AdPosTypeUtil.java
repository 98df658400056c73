/*
 * Static helpers that test position-type strings and place a single ad view into a container. Each
 * test compares the given type with one literal using equals on the literal, so a null type gives
 * false instead of throwing.
 */
package com.prisazo.ad.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Keep;

import com.prisazo.ad.material.AdEnvironment;

@Keep
public class AdPosTypeUtil {

	@Keep
	public static boolean adInfoIsRelease(AdEnvironment adEnvironment) {
		// A null environment counts as not release.
		if (adEnvironment != null) {
			return adEnvironment.isRelease();
		}
		return false;
	}

	@Keep
	public static void addView(View view, View container) {
		// Nothing happens if either view is null or the container is not a ViewGroup.
		if (view != null && container != null) {
			if (container instanceof ViewGroup) {
				ViewGroup viewGroup = ((ViewGroup) container);
				// The container is cleared first so the view ends up as its only child.
				viewGroup.removeAllViews();
				ViewParent parent = view.getParent();
				// The view is detached from any other parent, because a view that still has a
				// parent cannot be added again.
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(view);
				}
				viewGroup.addView(view);
			}
		}
	}

	public static boolean isBackCloseAd(String adPosType) {
		// True for every position type except "playm", including null.
		return !AdPosTypeUtil.isCornerAd(adPosType);
	}

	@Keep
	public static boolean isBanner(String adPosType) {
		return "baner".equals(adPosType);
	}

	@Keep
	public static boolean isBeforeAd(String adPosType) {
		return "playb".equals(adPosType);
	}

	@Keep
	public static boolean isCornerAd(String adPosType) {
		return "playm".equals(adPosType);
	}

	@Keep
	public static boolean isPauseAd(String adPosType) {
		return "playp".equals(adPosType);
	}

	@Keep
	public static boolean isQuit(String adPosType) {
		return "quit".equals(adPosType);
	}

	@Keep
	public static boolean isSplashAd(String adPosType) {
		return "open".equals(adPosType);
	}

}

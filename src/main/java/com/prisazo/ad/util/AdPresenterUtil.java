/*
 * Null-tolerant checks on an IAdPresenter: a null presenter counts as released, and availability
 * also requires a data source.
 */
package com.prisazo.ad.util;

import com.prisazo.ad.presenter.IAdPresenter;

public class AdPresenterUtil {

	public static boolean isAvailable(IAdPresenter iAdPresenter) {
		// isReleased is checked first, so getDataSource is never called on a null presenter.
		return !isReleased(iAdPresenter) && iAdPresenter.getDataSource() != null;
	}

	public static boolean isReleased(IAdPresenter iAdPresenter) {
		return iAdPresenter == null || iAdPresenter.isReleased();
	}
}

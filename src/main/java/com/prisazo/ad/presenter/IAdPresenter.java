package com.prisazo.ad.presenter;

import com.prisazo.ad.datasource.AdDataSource;

/**
 * An ad presenter as AdPresenterUtil sees it.
 */
public interface IAdPresenter {

    AdDataSource getDataSource();

    boolean isReleased();
}

package com.brivetor.lib_common.ui.activity;

import com.prisazo.ad.listener.ISplashAdListener;

/**
 * @des 启动页广告加载监听类
 */

class SplashAdListenerImpl implements ISplashAdListener {
}

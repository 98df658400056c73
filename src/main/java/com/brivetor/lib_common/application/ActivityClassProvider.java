/*
 * Partial routing table that maps the shared screens to their activity classes and leaves the
 * home, splash and video activities to subclasses.
 */
package com.brivetor.lib_common.application;

import com.brivetor.lib_common.ui.activity.NoNetworkActivity;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_common.ui.member.OrderHistoryActivity;

/**
 * 基础的页面路由表实现类
 * 定义基础的路由表
 */
public abstract class ActivityClassProvider implements ActivityClasses {
	
	public Class OrderHistoryActivity() {
		return OrderHistoryActivity.class;
	}
	
	@Override
	public Class epgWebActivity() {
		return EPGWebviewActivity.class;
	}
	
	@Override
	public Class networkActivity() {
		return NoNetworkActivity.class;
	}
	
	@Override
	public abstract Class homeActivityClass();
	
	@Override
	public abstract Class splashActivityClass();
	
	@Override
	public abstract Class videoActivityClass();
	
}

/*
 * Static helpers for app metadata, process name, screen scaling, unit conversion and activity
 * lookup. Most take a Context and swallow failures, returning null, false or the unconverted value
 * instead of throwing.
 */
package com.prisazo.ad.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.prisazo.ad.manager.AdManager;

import java.util.List;

/**
 * app信息帮助类
 *
 */
public class AppInfoUtil {

	public static String getMetaData(Context context, String key) {
		if (context == null) {
			return null;
		}
		String s = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null && applicationInfo.metaData != null) {
					// String.valueOf turns a missing key into the text "null", not a null
					// reference. Null is returned only when the context, package manager or
					// metadata is absent, or when the lookup throws.
					s = String.valueOf(applicationInfo.metaData.get(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static String getProcessName(Context context) {
		if (context == null) {
			return null;
		}
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		if (runningAppProcesses == null) {
			return null;
		}
		// The current process is found by matching its pid against the running processes; if none
		// match, the result is null.
		for (RunningAppProcessInfo info : runningAppProcesses) {
			if (info.pid == android.os.Process.myPid()) {
				return info.processName;
			}
		}
		return null;
	}
	
	public static float getHeightScale() {
		// Ratio of the screen height to 1920; a 1080-pixel-high screen gives 0.5625.
		return AdManager.getInstance().getAdService().getScreenHeight() / 1920f;
	}
	
	// 获取当前应用的名称
	public static synchronized String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			// Any failure in the lookup, including a label that does not resolve as a string
			// resource, is caught and null is returned.
			int labelRes = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	public static int sp2px(Context context, float spValue) {
		try {
			final float fontScale =  context.getResources().getDisplayMetrics().scaledDensity;
			// Adding 0.5 before truncating rounds positive values to the nearest pixel: 25sp at
			// scaledDensity 2.0 gives 50.5, then 50.
			return (int) (spValue * fontScale + 0.5f);
		} catch (Exception e) {
			// If the resources cannot be read, the sp value is returned unscaled.
			return (int) spValue;
		}
	}
	
	public static boolean isActivityExist(Context context ,String pkgName,String activityName){//判断Activity是否存在
		  Log.d("==>openThirdApp", " activityExist, packageName = " + pkgName + " className = " + activityName);  
		  boolean result = false;  
		  PackageManager pkgManager = context.getPackageManager();  
		  try {  
		    Intent intent = new Intent();  
		    intent.setClassName(pkgName, activityName);  
		    // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category.
		    ActivityInfo actInfo = intent.resolveActivityInfo(pkgManager, PackageManager.MATCH_DEFAULT_ONLY);    
		    if (actInfo != null)  
		      result = true;  
		    else  
		      result = false;  
		  } catch (Exception e) {  
		    result = false;  
		    e.printStackTrace();  
		  }  
		  return result;  
		}
	
	public static float getWidthScale() {
		// Ratio of the screen width to 1080; a 720-pixel-wide screen gives about 0.667.
		return AdManager.getInstance().getAdService().getScreenWidth() / 1080f;
	}
	
	
	public static int dp2px(float dpValue) {
		// Uses the system display density, so no Context is needed: 10dp at density 3.0 gives
		// 30.5, then 30.
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	public static int px2dp(Context context, float pxValue) {
		try {
			final float scale =  context.getResources().getDisplayMetrics().density;
			// Rounds to the nearest dp: 45px at density 2.0 gives 22.5 + 0.5, then 23.
			return (int) (pxValue / scale + 0.5f);
		} catch (Exception e) {
			return (int) pxValue;
		}
	}
	
}

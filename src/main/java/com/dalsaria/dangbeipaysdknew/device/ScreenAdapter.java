package com.dalsaria.dangbeipaysdknew.device;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales design-time pixel sizes to the current screen by ratio. updateScreenSize must run first,
 * because until then the stored size is 0 and every scaled value is 0.
 */
public class ScreenAdapter {
	private static int screenWidth;
	private static int screenHeight;

	public static void updateScreenSize(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// The heights 672 and 1008 are raised to 720 and 1080 before any scaling uses them.
		if (screenHeight == 672) {
			screenHeight = 720;
		} else if (screenHeight == 1008){
			screenHeight = 1080;
		}
	}

	public static int scaleWidth(int width) {
		// If the screen is twice the design width, scaleWidth(100) gives 200; integer division
		// truncates any fraction.
		return width * ScreenAdapter.screenWidth / DesignScreen.width;
	}
	
	public static int scaleHeight(int height){
		return height * screenHeight / DesignScreen.height;
	}
	
	public static int scaleMin(int size){
	    int result = size * Math.min(screenWidth, screenHeight) / Math.min(DesignScreen.width, DesignScreen.height);
		return result;
	}

}

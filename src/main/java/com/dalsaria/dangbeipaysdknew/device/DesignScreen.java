package com.dalsaria.dangbeipaysdknew.device;

/**
 * The screen size the pay pages are laid out for; ScreenAdapter scales from it to the real screen.
 */
public class DesignScreen {
	public static int width = 1920;
	public static int height = 1080;
}

/*
 * Holds screen-derived scale values as statics. initMetrics must run first, because until then
 * baseScale is 0 and scale() returns 0.
 */
package com.unionpay.uppay.util;

public final class ScreenMetrics {
	private static float scaleFactor;
	private static float halfScale;
	public static int screenHeight;
	public static int screenWidth;
	
	public static int halfColumns;
	
	public static float scale;
	private static float baseScale;
	
	public static boolean isWideScreen = true;
	
	public static int columnCount;
	public static int rowCount;

	public static int scale(int value) {
		return Math.round((float)value * baseScale);
	}

	public static final void initMetrics(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		columnCount = 2;
		rowCount = 1;
		halfColumns = columnCount % 2 == 0 ? columnCount / 2 : columnCount / 2
				+ 1;
		// Scales against a base width of 480 px: a 720 px width gives 1.5, so scale(10) returns
		// 15.
		baseScale = (float)screenWidth / 480.0F;
		scaleFactor = baseScale;
		halfScale = baseScale * 0.5f;
		scale = baseScale;
		if ((screenWidth > 320) && (screenHeight > 480)) {
			;
		}
		else {
			// A width of at most 320 or a height of at most 480 counts as narrow, and the public
			// scale is then width / 320, so 320 x 480 gives 1.0.
			isWideScreen = false;
			scale = (float) width / 320.0f;
		}
	}
	
	public static int scaleByFactor(int value) {
		return Math.round((float)value * scaleFactor);
	}

	// Shrinks font sizes slightly on narrow screens
	public static int adjustForResolution(int value) {
		// Only the exact widths 240 and 320 are adjusted; every other width keeps the value.
		if (screenWidth == 240) {
			return value - 2;
		} else if (screenWidth == 320) {
			return value - 1;
		} else {
			return value;
		}
	}
}

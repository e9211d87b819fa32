/*
 * Small device helpers: the screen width from the activity's window manager, dp-to-pixel
 * conversion and the numeric part of the Android release string.
 */
package com.unionpay.uppay.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public final class DeviceUtil {

	// Gets the screen width
	public static int getScreenWidth(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		if (wm == null) {
			// -1 tells the caller that no window manager was available.
			return -1;
		}

		return wm.getDefaultDisplay().getWidth();
	}

	// Converts a dp value to pixels
	public static int dipToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest for positive values: 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	// Gets the system version
	public static String getSystemVersion() {
		String systemVersion = Build.VERSION.RELEASE;
		String actualSystemVersion = null;
		int startPos = -1;
		int stopPos = -1;

		if (systemVersion == null || systemVersion.length() <= 0) {
			return null;
		}

		int pos = 0;

		// Skips any leading non-digits; a release string with no digit at all yields null.
		for (pos = 0; pos < systemVersion.length(); pos++) {
			if (Character.isDigit(systemVersion.charAt(pos))) {
				startPos = pos;
				break;
			}
		}

		if (startPos == -1) {
			return null;
		}

		for (pos = startPos; pos < systemVersion.length(); pos++) {
			if (Character.isDigit(systemVersion.charAt(pos))
					|| systemVersion.charAt(pos) == '.') {
				continue;
			} else {
				// A run that ends in '.' before another character drops that dot: "2.3.x" gives
				// "2.3", while "4.0.3-beta" gives "4.0.3".
				if (systemVersion.charAt(pos - 1) == '.') {
					stopPos = pos - 1;
					break;
				}
				stopPos = pos;
				break;
			}
		}

		// The run reached the end of the string, so it is kept whole, including any trailing dot.
		if (stopPos == -1) {
			actualSystemVersion = systemVersion.substring(startPos);
		} else {
			actualSystemVersion = systemVersion.substring(startPos, stopPos);
		}

		return actualSystemVersion;
	}
}

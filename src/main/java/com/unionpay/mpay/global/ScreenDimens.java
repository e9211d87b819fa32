/*
 * Holds shared layout sizes as static fields. They start as dp numbers and are converted once to
 * pixels by initDimens, which also records the display density rounded to an integer and the
 * screen size, with width forced to the shorter side. Callers read the fields directly, so any
 * read before initDimens sees raw dp numbers and a zero width.
 */
package com.unionpay.mpay.global;

import android.content.Context;

import com.unionpay.mpay.utils.DisplayUtils;

public final class ScreenDimens {

	/**
	 * Set at the end of initDimens so later calls do nothing, since converting again would scale
	 * pixel values a second time.
	 */
	private static boolean initialized = false;
	public static int dimenA = 48;
	public static int dimenB = 8;
	public static int dimenC = 4;
	public static int dimenD = 12;
	public static int dimenE = 8;
	public static int dimenF = 8;
	public static int dimenG = 4;
	public static int dimenH = 8;
	public static int dimenI = 2;
	public static int dimenJ = 16;
	public static int dimenK = 52;
	public static int dimenL = 32;
	public static int dimenM = 54;
	public static int dimenN = 45;
	public static int dimenO = 35;
	public static int dimenP = 40;
	public static int dimenQ = 54;
	public static int dimenR = 10;
	public static int dimenT = 28;
	public static int dimenU = 30;
	public static int dimenV = 22;
	public static int dimenW = 40;
	/**
	 * Takes dimenM's dp value at class initialization, then is converted on its own in initDimens
	 * rather than following later changes to dimenM.
	 */
	public static int dimenX = dimenM;
	public static int dimenY = 46;
	public static int dimenZ = 45;
	public static int dimenAUpper = 32;
	public static int dimenBUpper = 6;
	public static int dimenCUpper = 26;
	public static int dimenDUpper = 97;
	public static int dimenEUpper = 25;
	public static int dimenFUpper = 25;
	public static int dimenGUpper = 25;
	public static int dimenHUpper = 1;
	public static int dimenJUpper = 5;
	public static int screenWidth = 0;
	public static int screenHeight;
	public static int screenDensity = 1;

	public static void initDimens(Context context) {
		if (!initialized) {
			dimenA = DisplayUtils.dipToPx(context, dimenA);
			dimenB = DisplayUtils.dipToPx(context, dimenB);
			dimenC = DisplayUtils.dipToPx(context, dimenC);
			dimenD = DisplayUtils.dipToPx(context, dimenD);
			dimenE = DisplayUtils.dipToPx(context, dimenE);
			dimenF = DisplayUtils.dipToPx(context, dimenF);
			dimenG = DisplayUtils.dipToPx(context, dimenG);
			dimenH = DisplayUtils.dipToPx(context, dimenH);
			dimenI = DisplayUtils.dipToPx(context, dimenI);
			dimenJ = DisplayUtils.dipToPx(context, dimenJ);
			dimenK = DisplayUtils.dipToPx(context, dimenK);
			dimenL = DisplayUtils.dipToPx(context, dimenL);
			dimenM = DisplayUtils.dipToPx(context, dimenM);
			dimenN = DisplayUtils.dipToPx(context, dimenN);
			dimenO = DisplayUtils.dipToPx(context, dimenO);
			dimenP = DisplayUtils.dipToPx(context, dimenP);
			dimenQ = DisplayUtils.dipToPx(context, dimenQ);
			dimenR = DisplayUtils.dipToPx(context, dimenR);
			dimenT = DisplayUtils.dipToPx(context, dimenT);
			dimenU = DisplayUtils.dipToPx(context, dimenU);
			dimenV = DisplayUtils.dipToPx(context, dimenV);
			dimenY = DisplayUtils.dipToPx(context, dimenY);
			dimenW = DisplayUtils.dipToPx(context, dimenW);
			dimenZ = DisplayUtils.dipToPx(context, dimenZ);
			dimenAUpper = DisplayUtils.dipToPx(context, dimenAUpper);
			dimenBUpper = DisplayUtils.dipToPx(context, dimenBUpper);
			dimenX = DisplayUtils.dipToPx(context, dimenX);
			dimenCUpper = DisplayUtils.dipToPx(context, dimenCUpper);
			dimenDUpper = DisplayUtils.dipToPx(context, dimenDUpper);
			dimenEUpper = DisplayUtils.dipToPx(context, dimenEUpper);
			dimenFUpper = DisplayUtils.dipToPx(context, dimenFUpper);
			dimenGUpper = DisplayUtils.dipToPx(context, dimenGUpper);
			dimenHUpper = DisplayUtils.dipToPx(context, dimenHUpper);
			// Adding 0.5 before the cast rounds to the nearest integer. Density 2.75 gives 3, and
			// 1.5 gives 2.
			screenDensity = (int) (context.getResources().getDisplayMetrics().density + 0.5);
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
			// keep width as the shorter side
			if (screenWidth > screenHeight) {
				// Swaps without a temporary. With width 1920 and height 1080, width becomes 3000,
				// height becomes 3000-1080=1920, then width becomes 3000-1920=1080.
				screenWidth = screenWidth + screenHeight;
				screenHeight = screenWidth - screenHeight;
				screenWidth = screenWidth - screenHeight;
			}
			dimenJUpper = DisplayUtils.dipToPx(context, dimenJUpper);
			initialized = true;
		}
	}
}

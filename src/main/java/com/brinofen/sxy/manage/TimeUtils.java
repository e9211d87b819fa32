/*
 * Converts between millisecond durations, clock-style text and whole-number percentages of a
 * total; every method is static and keeps no state.
 */
package com.brinofen.sxy.manage;

public class TimeUtils {

	public TimeUtils() {

	}

	/**
	 * Hours appear only when nonzero and minutes are not padded: 3,725,000 ms gives 1 h, 2 min, 5
	 * s, so "1:2:05".
	 */
	public static String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			finalTimerString = hours + ":";
		}

		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		return finalTimerString;
	}

	/**
	 * Both values are cut to whole seconds first, so 1,999 of 10,000 ms gives 1 of 10 s, which is
	 * 10; a total under one second returns 0.
	 */
	public static int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = 0.0;

		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		if (totalSeconds <= 0) {
			return 0;
		}
		percentage = (((double) currentSeconds) / totalSeconds) * 100;

		return percentage.intValue();
	}

	/**
	 * Inverse of the percentage: 50 of 95,500 ms uses 95 s, giving 47.5, cut to 47 and returned as
	 * 47,000 ms.
	 */
	public static int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);

		return currentDuration * 1000;
	}

}

/*
 * Holds the static state shared by the activity lifecycle callbacks and registers those callbacks
 * on an Application.
 */
package cn.jpush.android.api;

import android.app.Application;

import java.util.HashMap;

public final class ActivityMonitor {

	static boolean needLauncher = true;
	/**
	 * Public switch read by the tracking callbacks; it is false by default, so nothing is recorded
	 * until it is set.
	 */
	public static boolean active = false;
	static String pageKey;
	/**
	 * Maps activity class name to the Integer state 0, 1 or 2 written by
	 * ActivityLifecycleListener.
	 */
	static HashMap pageStates;
	static String activityName;
	static String resumedActivityName;
	static String launcherActivityName;

	static {
		pageKey = decode("");
		pageStates = new HashMap();
		activityName = null;
		resumedActivityName = null;
		launcherActivityName = null;
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 65;
				break;
			case 3:
				key = 102;
				break;
			default:
				key = 58;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		} while (i < cs.length);
		return new String(cs).intern();
	}

	/**
	 * 注册Activity回调
	 * 
	 * @param application
	 *            应用程序上下文
	 */
	public static void registerCallbacks(Application application) {
		// The listener keeps no state of its own, so all its callbacks share these static fields.
		ActivityLifecycleListener listener = new ActivityLifecycleListener();
		application.unregisterActivityLifecycleCallbacks(listener);
		application.registerActivityLifecycleCallbacks(listener);

	}

}

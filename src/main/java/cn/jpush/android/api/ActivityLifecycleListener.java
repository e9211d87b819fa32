/*
 * Tracks activity pauses and resumes through the platform lifecycle callbacks and checks them
 * against the manual PageStatistics calls. Only the pause and resume callbacks do work, and only
 * on API 14 or later with ActivityMonitor.active set. They read and write the static fields of
 * ActivityMonitor and read then clear the hasResumed and hasPaused flags that
 * PageStatistics.onResume and onPause set. A page state goes into ActivityMonitor.pageStates and
 * is also passed to AppUtils.reportPageState when the page is the app's launcher activity.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.c.AppUtils;
import cn.jpush.android.c.StringUtils;

final class ActivityLifecycleListener implements
		Application.ActivityLifecycleCallbacks {
	/**
	 * Holds two entries: index 1 is the Intent action and index 0 the category used to look up the
	 * launcher activity.
	 */
	private static final String strings[];

	ActivityLifecycleListener() {
		
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public final void onActivityDestroyed(Activity activity) {

	}

	@Override
	public final void onActivityPaused(Activity activity) {
		// Saved for the next onActivityResumed, which keys its page state by this paused name.
		ActivityMonitor.resumedActivityName = activity.getClass().getName();
		if (StringUtils.isEmpty(ActivityMonitor.activityName))
			ActivityMonitor.activityName = activity.getClass().getName();
		if (android.os.Build.VERSION.SDK_INT >= 14
				&& ActivityMonitor.active) {
			
			// A false flag means PageStatistics.onResume was not called since the last pause, so
			// state 0 is stored under the last resumed name.
			if (!PageStatistics.hasResumed) {
				ActivityMonitor.pageStates.put(ActivityMonitor.activityName,
						Integer.valueOf(0));
			
				if (!StringUtils.isEmpty(ActivityMonitor.launcherActivityName)
						&& ActivityMonitor.launcherActivityName
								.equals(ActivityMonitor.activityName)) {
					
					AppUtils.reportPageState(activity, ActivityMonitor.pageKey,
							ActivityMonitor.activityName, 0);
				}
			}

			PageStatistics.hasResumed = false;
		}
		
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		ActivityMonitor.activityName = activity.getClass().getName();
		if (android.os.Build.VERSION.SDK_INT >= 14
				&& ActivityMonitor.active) {
			// Only the first tracked resume resolves the launcher activity, and that resume stores
			// no page state.
			if (ActivityMonitor.needLauncher) {
				Intent i = new Intent(strings[1]);
				i.setPackage(activity.getPackageName());
				i.addCategory(strings[0]);
				ActivityMonitor.launcherActivityName = activity.getPackageManager().resolveActivity(i, 0).activityInfo.name;
				ActivityMonitor.needLauncher = false;
			} else {
				// A true flag means PageStatistics.onPause ran since the last resume, so nothing
				// is stored. Otherwise a name already in the map, such as one stored as 0 at its
				// pause, becomes 2, and a new name becomes 1.
				if (PageStatistics.hasPaused)
					;
				else if (ActivityMonitor.pageStates
						.containsKey(ActivityMonitor.resumedActivityName)) {
					ActivityMonitor.pageStates.put(
							ActivityMonitor.resumedActivityName,
							Integer.valueOf(2));
					if (!StringUtils
							.isEmpty(ActivityMonitor.launcherActivityName)
							&& ActivityMonitor.launcherActivityName
									.equals(ActivityMonitor.resumedActivityName)) {
						AppUtils.reportPageState(activity,
								ActivityMonitor.pageKey,
								ActivityMonitor.resumedActivityName, 2);
					}
				} else {
					ActivityMonitor.pageStates.put(
							ActivityMonitor.resumedActivityName,
							Integer.valueOf(1));
					if (!StringUtils
							.isEmpty(ActivityMonitor.launcherActivityName)
							&& ActivityMonitor.launcherActivityName
									.equals(ActivityMonitor.resumedActivityName)) {
						AppUtils.reportPageState(activity,
								ActivityMonitor.pageKey,
								ActivityMonitor.resumedActivityName, 1);
					}
				}
				PageStatistics.hasPaused = false;
			}
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity,
			Bundle bundle) {

	}

	@Override
	public final void onActivityStarted(Activity activity) {

	}

	@Override
	public final void onActivityStopped(Activity activity) {

	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int i = 0;
		do {
			int key;
			// The key cycles through five values by position, so index 5 reuses the index 0 key;
			// the result is interned.
			switch (i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 53;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		} while (i < cs.length);
		return new String(cs).intern();
	}

	static {
		strings = new String[] { decode(""), decode("") };
	}
}

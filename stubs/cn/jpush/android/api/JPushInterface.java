// Stand-in for the JPush SDK entry point: there is no push server, so both calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}

/*
 * Application subclass that stores itself in a static field when the process starts, then starts
 * JPush with debug logging on. Other code reads its static Activity fields;
 * TelephoneBroadcastReceiver uses topActivity.
 */
package com.brinofen.sxy;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

public class IconferenceApplication extends Application {
	private static IconferenceApplication instance;

	public static Activity talkingActivity = null;
	public static Activity topActivity;

	public static IconferenceApplication getInstance() {
		return instance;
	}

	/**
	 * Fixed defaults that no code here changes, so the getters return 480 and 800.
	 */
	private int screenWidth = 480;
	private int screenHeight = 800;

	public final int getScreenWidth() {
		return screenWidth;
	}

	public final int getScreenHeight() {
		return screenHeight;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before JPush starts, so getInstance() returns non-null from here on.
		instance = this;

		// ==启动极光推送==
		JPushInterface.setDebugMode(true); // 设置开启日志
		JPushInterface.init(this); // 初始化 JPush
	}

}

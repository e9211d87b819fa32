/*
 * Stores a few app settings through Android SharedPreferences, each value in its own private
 * preference file named by one constant and read or written under a key named by a second
 * constant. A singleton created on first use exposes paired save and load methods: every save
 * opens its file, puts one value and commits it, and every load reads it back with a fixed default
 * when nothing has been stored. The pairs share no state beyond their files, so they can be called
 * in any order, and a load before any save simply returns the default.
 */
package com.brinofen.sxy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceCenter {
	/**
	 * Created on the first getInstance call and returned unchanged on every later call.
	 */
	private static PreferenceCenter instance;

	public static PreferenceCenter getInstance() {
		if (instance == null) {
			instance = new PreferenceCenter();
		}
		return instance;
	}

	/*是不是首次使用*/
	public static final String IS_FIRST_PREFERENCE = "IS_FIRST_PREFERENCE";
	/**
	 * Each setting uses a pair of constants, the first naming the preference file and the second
	 * naming the key inside that file.
	 */
	public static final String IS_FIRST = "IS_FIRST";

	/*用户账号*/
	public static final String LOGIN_USERNAME_PREFERENCE = "LOGIN_USERNAME_PREFERENCE";
	public static final String LOGIN_USERNAME = "LOGIN_USERNAME";

	/*用户密码*/
	public static final String LOGIN_PASSWORD_PREFERENCE = "LOGIN_PASSWORD_PREFERENCE";
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
	
	/*是否保存用户名状态*/
	public static final String IS_LOGIN = "IS_LOGIN";
	/**
	 * IS_LOGIN is used as a file name, not as a key; the boolean itself is stored under
	 * IS_SAVE_LOGIN.
	 */
	public static final String IS_SAVE_LOGIN = "IS_SAVE_LOGIN";
	
	/*是否保存用户密码状态*/
	public static final String IS_USER_PASSWORD = "IS_USER_PASSWORD";
	public static final String IS_SAVE_USER_PASSWORD = "IS_SAVE_USER_PASSWORD";
	
	/*新浪微博授权TOKEN*/
	public static final String SINA_ACCESS_TOKEN = "SINA_ACCESS_TOKEN";
	public static final String SINA_TOKEN = "SINA_TOKEN";
	
	//头像地址
	public static final String ICON_FACE_PREFERENCE = "ICON_FACE_PREFERENCE";
	public static final String ICON_FACE = "ICON_FACE";
	
	//当前推荐的是哪个活动
	public static final String EVENT_PREFERENCE = "EVENT_PREFERENCE";
	public static final String EVENT = "EVENT"; 
	
	/*是不是首次使用*/
	public final void saveIsFirstUse(Context context, boolean first) {
		// commit writes to storage synchronously before returning, so a load right after this call
		// sees the new value.
		final SharedPreferences sp = context.getSharedPreferences(IS_FIRST_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(IS_FIRST, first);
		editor.commit();
	}

	public final boolean loadIsFirstUse(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(IS_FIRST_PREFERENCE, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reports first use until saveIsFirstUse(context,
		// false) has been called.
		boolean status = sp.getBoolean(IS_FIRST, true);
		return status;
	}

	/*是否保存用户名状态*/
	public final void saveIsLogin(Context context, boolean flag) {
		final SharedPreferences sp = context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(IS_SAVE_LOGIN, flag);
		editor.commit();
	}

	public final boolean loadIsLogin(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
		// Defaults to true, so the remember-username option counts as on until a false value is
		// saved.
		boolean status = sp.getBoolean(IS_SAVE_LOGIN, true);
		return status;
	}

	/*是否保存用户密码状态*/
	public final void saveIsLoginPassword(Context context, boolean flag) {
		final SharedPreferences sp = context.getSharedPreferences(IS_USER_PASSWORD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(IS_SAVE_USER_PASSWORD, flag);
		editor.commit();
	}

	public final boolean loadIsLoginPassword(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(IS_USER_PASSWORD, Context.MODE_PRIVATE);
		// Also defaults to true, like the username flag, so both options start enabled.
		boolean status = sp.getBoolean(IS_SAVE_USER_PASSWORD, true);
		return status;
	}

	/*用户账号*/
	public final void saveUserName(Context context, String username) {
		final SharedPreferences sp = context.getSharedPreferences(LOGIN_USERNAME_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_USERNAME, username);
		editor.commit();
	}

	public final String loadUserName(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(LOGIN_USERNAME_PREFERENCE, Context.MODE_PRIVATE);
		// Returns an empty string, not null, when no username has been saved.
		String username = sp.getString(LOGIN_USERNAME, "");
		return username;
	}

	/*用户密码*/
	public final void saveStartPass(Context context, String pass) {
		final SharedPreferences sp = context.getSharedPreferences(LOGIN_PASSWORD_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_PASSWORD, pass);
		editor.commit();
	}

	public final String loadStartPass(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(LOGIN_PASSWORD_PREFERENCE, Context.MODE_PRIVATE);
		// The password is read back exactly as it was passed to saveStartPass, or as an empty
		// string if none was saved.
		String pass = sp.getString(LOGIN_PASSWORD, "");
		return pass;
	}
	
	/*新浪微博授权TOKEN*/
	public final void saveSinaToken(Context context, String pass) {
		final SharedPreferences sp = context.getSharedPreferences(SINA_ACCESS_TOKEN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SINA_TOKEN, pass);
		editor.commit();
	}

	public final String loadSinaToken(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(SINA_ACCESS_TOKEN, Context.MODE_PRIVATE);
		String pass = sp.getString(SINA_TOKEN, "");
		return pass;
	}
	
	//保存头像地址
	public final void saveIconFaceUrl(Context context, String pass) {
		final SharedPreferences sp = context.getSharedPreferences(ICON_FACE_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(ICON_FACE, pass);
		editor.commit();
	}

	public final String loadIconFaceUrl(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(ICON_FACE_PREFERENCE, Context.MODE_PRIVATE);
		String pass = sp.getString(ICON_FACE, "");
		return pass;
	}
	
	/**
	 * Stores the id of the currently promoted event as a string.
	 */
	public final void saveEventId(Context context, String pass) {
		final SharedPreferences sp = context.getSharedPreferences(EVENT_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(EVENT, pass);
		editor.commit();
	}

	public final String loadEventId(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(EVENT_PREFERENCE, Context.MODE_PRIVATE);
		// Unlike the other string loads, this one defaults to "1" rather than an empty string, so
		// callers always get an event id even before the first save.
		String pass = sp.getString(EVENT, "1");
		return pass;
	}
}

/*
 * Reads and writes app settings in SharedPreferences, with one private preferences file per
 * setting: the first-run flag, whether to keep the login, whether to keep the password, and the
 * saved username, password and avatar path. Each getter opens its file and returns the stored
 * value or a default. Each setter opens the same file, writes one key and commits. A getter and
 * its setter must use the same file and key names, or the saved value is not found. Every accessor
 * is static, so callers need no instance.
 */
package com.brinofen.sxy.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首选项操作辅助类
 * 
 */
public final class PreferenceHelper {

	/**
	 * Created lazily by getInstance. None of the static accessors use it.
	 */
	private static PreferenceHelper instance;

	public PreferenceHelper() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PreferenceHelper getInstance() {
		if (instance == null)
			instance = new PreferenceHelper();

		return instance;
	}

	/**
	 * 检测是否第一次运行
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static boolean isFirstRun(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"IS_FIRST_PREFERENCE", Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reports a first run until setFirstRunDone stores
		// false.
		return sp.getBoolean("IS_FIRST", true);
	}

	/**
	 * 第一次运行标识
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setFirstRunDone(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"IS_FIRST_PREFERENCE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_FIRST", false);
		// commit writes synchronously on the calling thread before returning, so a later
		// isFirstRun call reads false.
		editor.commit();
	}

	/**
	 * 判断是否保存登录
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static boolean isSaveLogin(Context context) {
		SharedPreferences sp = context.getSharedPreferences("IS_LOGIN",
				Context.MODE_PRIVATE);
		// Defaults to true, so keeping the login stays on until setSaveLogin stores false.
		return sp.getBoolean("IS_SAVE_LOGIN", true);
	}

	/**
	 * 设置是否保存登录
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setSaveLogin(Context context, boolean isLogin) {
		SharedPreferences sp = context.getSharedPreferences("IS_LOGIN", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_SAVE_LOGIN", isLogin);
		editor.commit();
	}

	/**
	 * 判断是否保存密码
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static boolean isSaveUserPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"IS_USER_PASSWORD", Context.MODE_PRIVATE);
		// Defaults to true, so keeping the password stays on until setSaveUserPassword stores
		// false.
		return sp.getBoolean("IS_SAVE_USER_PASSWORD", true);
	}

	/**
	 * 设置是否保存密码
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setSaveUserPassword(Context context,
			boolean isUserPassword) {
		SharedPreferences sp = context.getSharedPreferences(
				"IS_USER_PASSWORD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_SAVE_USER_PASSWORD", isUserPassword);
		editor.commit();
	}

	/**
	 * 获取保存的登陆用户名
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static String getLoginUsername(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"LOGIN_USERNAME_PREFERENCE", Context.MODE_PRIVATE);
		// Returns an empty string when no username has been stored.
		return sp.getString("LOGIN_USERNAME", "");
	}

	/**
	 * 保存登陆用户名
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setLoginUsername(Context context, String username) {
		SharedPreferences sp = context.getSharedPreferences(
				"LOGIN_USERNAME_PREFERENCE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("LOGIN_USERNAME", username);
		editor.commit();
	}

	/**
	 * 获取保存的登陆密码
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static String getLoginPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"LOGIN_PASSWORD_PREFERENCE", Context.MODE_PRIVATE);
		// Returns an empty string when no password has been stored.
		return sp.getString("LOGIN_PASSWORD", "");
	}

	/**
	 * 保存登陆密码
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setLoginPassword(Context context, String password) {
		SharedPreferences sp = context.getSharedPreferences(
				"LOGIN_PASSWORD_PREFERENCE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("LOGIN_PASSWORD", password);
		editor.commit();
	}

	/**
	 * 获取保存的头像
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static String getIconFace(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"ICON_FACE_PREFERENCE", Context.MODE_PRIVATE);
		// Returns an empty string when no avatar path has been stored.
		return sp.getString("ICON_FACE", "");
	}

	/**
	 * 保存头像
	 * 
	 * @param context
	 *            应用上下文
	 */
	public static void setIconFace(Context context, String iconPath) {
		SharedPreferences sp = context.getSharedPreferences(
				"ICON_FACE_PREFERENCE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("ICON_FACE", iconPath);
		editor.commit();
	}
}

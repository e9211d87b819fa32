/*
 * Holds user-profile, request-header and protocol settings as static fields with literal defaults,
 * shared across the whole process. This class offers getters only for type, msgBody and userId. It
 * offers setters only for the mobile number, real name, phone, email, nickname and session id.
 * Each setter writes the field directly, with no copy or check, and accepts null.
 */
package com.brinofen.sxy.config;

import java.util.ArrayList;

public final class AppConfig {


	// 人员信息------------------------------------------------------------------
	private static String userName = "";
	private static String userPhone = "";
	private static int type = 0;
	private static String userId = "";
	private static String phone = "";
	private static String mobileNo = "";
	private static String email = "";
	private static String realName = "";
	private static String nickName = "";

	// header------------------------------------------------------------------
	private static String platform = "1";
	private static String channel = "";
	private static String flag = "0";
	private static String status = "0";
	private static int count = 0;

	/**
	 * A fixed literal, separate from the package version that CommonUtils.getVersionName reads at
	 * run time.
	 */
	private static String versionName = "2.0 Beta(001)";
	private static String token = "";
	private static String imei = "";
	private static String imsi = "";
	private static String model = "";
	private static String brand = "";
	private static String osVersion = "";
	private static String screenSize = "";

	/**
	 * Raw ArrayLists with no element type, so every read needs a cast.
	 */
	private static ArrayList pendingList = new ArrayList();
	private static ArrayList selectedList = new ArrayList();

	private static int pageIndex = 0;

	private static String lastRoomId = "";

	private static String apiBase = "";	
	private static boolean enabled = true;
	private static String nonce = "";
	private static String msgBody = "";
	private static String requestLine = "/client_req.php HTTP/1.1";
	private static String userAgent = "huiliao/2.0.1";
	/**
	 * Host and port held in one string, unlike CommonUtils, which keeps serverIp and port in
	 * separate fields with a different port.
	 */
	private static String serverAddress = "203.0.113.10:8082";
	private static String contentType = "application/x-www-form-urlencoded";
	private static String lengthTag = "<len>";

	/**
	 * Same literal as CommonUtils.clientVersion, but the two are separate fields, and changing one
	 * does not change the other.
	 */
	private static String protocolVersion = "0201";
	private static String lastError = "";
	private static String resultCode = "0";
	/**
	 * The only field without an initializer, so it stays null until setSessionId runs; every other
	 * String field starts as a literal.
	 */
	private static String sessionId;

	public static int getType() {
		return type;
	}

	public static String getMsgBody() {
		return msgBody;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setMobileNo(String mobileNo) {
		AppConfig.mobileNo = mobileNo;
	}

	public static void setRealName(String realName) {
		AppConfig.realName = realName;
	}

	public static void setPhone(String phone) {
		AppConfig.phone = phone;
	}

	public static void setEmail(String email) {
		AppConfig.email = email;
	}

	public static void setNickName(String nickName) {
		AppConfig.nickName = nickName;
	}

	public static void setSessionId(String sessionId) {
		AppConfig.sessionId = sessionId;
	}

}

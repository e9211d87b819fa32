/*
 * Process-wide static state and helpers for the conference app: server and session values, the
 * user's profile, shared dialogs, and utilities for phone numbers, images, device data, hashing
 * and time. Dialogs live in static fields, so showLoading, CancelKeyListener and dismissDialogs
 * all reach the same LoadingDialog. dismissDialogs cancels that dialog and clears the field.
 * saveFaceBitmap writes the face picture to faceImagePath, loadFaceImage reads it into avatar,
 * deleteFaceImage removes it, and exitApp recycles avatar before killing the process.
 */
package com.brinofen.sxy.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.brinofen.sxy.R;
import com.brinofen.sxy.ui.Center_Favorable;

import app.task.PhoneNumberFormatter;
import com.brinofen.trans.TClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class CommonUtils {
	
	// ==================server配置信息====================
	public static String eventId;
	public static String extraData;
	public static String extraText;
	public static boolean running;// app是否正在running
	public static AlertDialog.Builder dialogBuilder;// 提示窗对象
	public static Dialog dialog;// 提示窗对象
	public static ProgressDialog progressDialog;// 进度条对象
	/**
	 * Replaced on each showLoading; cancelled by CancelKeyListener and by dismissDialogs, which
	 * also clears it.
	 */
	public static LoadingDialog loadingDialog;// 加载对话框
	public static String operator;
	public static String password;
	public static String callNumber;
	public static String signAllow;
	public static String shareTitle;
	public static String shareUrl;
	public static String shareId;
	public static String shareImageUrl;
	// 服务器
	 public static int port = 29901;
	 public static String serverIp = "203.0.113.10";
	public static Bitmap shareBitmap;
	/**
	 * TelephoneBroadcastReceiver compares the incoming number with this value; while it is null no
	 * number matches, since equals(null) is false.
	 */
	public static String dialNumber;
	public static String clientVersion = "0201";
	public static String platformId = "1";
	public static String tokenValue = "";
	public static String statusCode = "0";
	public static int counter = 0;
	public static Bitmap avatar;// 头像
	/**
	 * 个人资料图片在SD卡上的路径
	 */
	public static String faceImagePath =Environment.getExternalStorageDirectory() + "/suixingyi/sxy_icon_face.jpg";

	public static String appDir = Environment.getExternalStorageDirectory() + "/suixingyi";
	// ==================公用动态数据====================
	public static String lastResult = "";
	public static String lastMessage = "";
	public static boolean loadingFlag = false;
	public static boolean cancelled = false;
	public static ArrayList memberList = new ArrayList();
	
	

	// ==================link====================
	public static String apiUrl = System.getProperty("sxy.api.url", "http://203.0.113.20:1212/v1.0/");
	public static String sessionId = "";
	public static String confId = "";
	public static String balance = "";
	public static String firstShare = "";
	public static String nickname = "";
	public static String headPicUrl = "";
	public static String sex = "";
	public static String birthday = "";
	public static String area = "";
	public static String career = "";

	public static String hostCancelMsg = "发起人不能被取消";
	public static String maxMeetingMsg = "最多只能发起 30方会议";
	/**
	 * Must stay in step with the 30 written into maxMeetingMsg; the text is not built from this
	 * number.
	 */
	public static int maxMembers = 30;// 一个会议下最多30人
	public static boolean autoLogin = true;
	public static String hasEvent = "";// has_event
	public static String lotteryUrl = "";// lottery_url
	public static String talkingConfId = "";
	public static String talkingConfTheme = "";
	public static String sdId = "";
	public static String signDay = "";
	public static String signTotalMoney = "";
	public static TClient tcpClient;

	public static void setpTcp(TClient client) {
		tcpClient = client;
	}

	/***
	 * 获取手机屏幕解析Width×height
	 * 
	 * @param activity
	 * @return
	 */
	public static String getScreenSize(Activity activity) {
		// Pixel size of the default display joined with "x", e.g. 720 wide and 1280 high gives
		// "720x1280".
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 手机屏幕的宽度
		int screenHeight = dm.heightPixels;// 手机屏幕的高度
		return new StringBuilder(String.valueOf(screenWidth)).append("x").append(String.valueOf(screenHeight)).toString();
	}
	/***
	 * <pre>
	 * Remove +86, 17951 and 12593 prefixes and all non-digit characters.
	 * </pre>
	 * 
	 * @param phoneNumer
	 * @return
	 */
	public static String normalizePhone(String phoneNumer) {
		// Null passes straight through as null; every other input is returned with only digits,
		// plus an optional leading minus.
		if (phoneNumer == null) {
			return null;
		}
		String tmpPhoneNumer = phoneNumer;
		// Prefixes are tested once each, in this order: +86, then 17951, then 12593. For example,
		// "+86 123-4567" loses "+86", then every non-digit, and gives "1234567".
		if (tmpPhoneNumer.startsWith("+86")) {
			tmpPhoneNumer = tmpPhoneNumer.substring(3, tmpPhoneNumer.length());
		}
		if (tmpPhoneNumer.startsWith("17951")) {
			tmpPhoneNumer = tmpPhoneNumer.substring(5, tmpPhoneNumer.length());
		}
		if (tmpPhoneNumer.startsWith("12593")) {
			tmpPhoneNumer = tmpPhoneNumer.substring(5, tmpPhoneNumer.length());
		}
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(tmpPhoneNumer);
		// The regex would strip a leading minus, so it is put back; "-12" stays "-12". The check
		// runs after prefix removal.
		if (tmpPhoneNumer.startsWith("-")) {
			return "-" + m.replaceAll("").trim();
		}
		return m.replaceAll("").trim();
	}
	
	/***
	 * 
	 * @param contentsTelList
	 * @param contentsNameList
	 * @return
	 */
	public static String buildContactsJson(ArrayList contentsTelList, ArrayList contentsNameList) {
		// Builds JSON objects joined by commas, with no enclosing brackets. Two entries give
		// {"na":…,"tel":…},{"na":…,"tel":…}, where each name goes through
		// UnicodeUtils.escapeUnicode and each number through PhoneNumberFormatter.normalize. Empty
		// lists give the empty string. The number list sets the loop length, so the name list must
		// be at least as long, or get throws IndexOutOfBoundsException.
		String tmp = "";
		for (int i = 0; i < contentsTelList.size(); i++) {
			if (i > 0) {
				tmp = new StringBuilder(String.valueOf(tmp)).append(",").toString();
			}
			tmp = new StringBuilder(String.valueOf(tmp)).append("{\"na\":\"")
					.append(UnicodeUtils.escapeUnicode((String) contentsNameList.get(i))).append("\",").toString();
			tmp = new StringBuilder(String.valueOf(tmp)).append("\"tel\":\"")
					.append(PhoneNumberFormatter.normalize((String) contentsTelList.get(i))).append("\"}").toString();
		}
		return tmp;
	}
	/**
	 * 删除个人资料图片
	 */
	public static void deleteFaceImage() {
		// Does nothing when the file is absent; any exception is caught and dropped, and delete's
		// return value is not checked.
		try {
			File faceImageFile = new File(faceImagePath);
			if (faceImageFile.exists()) {
				faceImageFile.delete();
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Each call makes a new LoadingDialog and stores it in the static field, which
	 * CancelKeyListener and dismissDialogs then act on.
	 */
	public static void showLoading(Context context) {
			loadingDialog = new LoadingDialog(context );			
			loadingDialog.setOnKeyListener(new CancelKeyListener());
			loadingDialog.show();
	}
	
	
	/**
	 * <pre>
	 *      从本地SD卡读取个人资料图片
	 * </pre>
	 * @param context
	 * @param portraitView
	 */
	public static void loadFaceImage(Context context, ImageView portraitView) {
		// The saved file is used only when it exists and headPicUrl is non-empty; otherwise the
		// bundled personnaldata_pic is shown and kept in avatar.
		try {
			File faceImageFile = new File(faceImagePath);
			if (faceImageFile.exists() && !"".equals(CommonUtils.headPicUrl)) {// 图像存在且 roomStartTime 不为空时使用自定义图片
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// With inJustDecodeBounds set, no pixels are decoded, so outWidth and outHeight
				// report the full image size whatever inSampleSize is.
				opts.inJustDecodeBounds = true;
				opts.inSampleSize = 2;
				BitmapFactory.decodeFile(faceImageFile.getAbsolutePath(), opts);
				// Each side is divided by 150 and rounded up. A 600x400 image gives a width ratio
				// of 4 and a height ratio of 3, so inSampleSize becomes 4. Within 150x150 both
				// ratios are 1, and the earlier 2 is kept.
				int heightRatio = (int) Math.ceil(opts.outHeight / (float) 150);
				int widthRatio = (int) Math.ceil(opts.outWidth / (float) 150);
				if (heightRatio > 1 || widthRatio > 1) {
					if (heightRatio > widthRatio) {
						opts.inSampleSize = heightRatio;
					} else {
						opts.inSampleSize = widthRatio;
					}
				}
				opts.inJustDecodeBounds = false;
				Bitmap bmp = BitmapFactory.decodeFile(faceImageFile.getAbsolutePath(), opts);
				if (bmp != null) {
					Bitmap temp = BitmapFactory.decodeFile(faceImagePath);
					avatar = temp;
					portraitView.setBackgroundDrawable(new BitmapDrawable(temp));
				}
			} else {
				portraitView.setBackgroundResource(R.drawable.personnaldata_pic);
				avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.personnaldata_pic);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * <pre>
	 * 弹出提示窗
	 * </pre>
	 * 
	 * @param message
	 */
	public static void showAlert(Context context, String arg, String message) {
		// Stores the builder and the shown dialog in static fields; the single 返回 button cancels
		// the dialog and the current HTTP task through DialogCancelListener.
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(arg).setMessage(message).setCancelable(true)
				.setNegativeButton("返回", new DialogCancelListener(context));
		dialog = dialogBuilder.show();
	}
	/**
	 * <pre>
	 *      将图片保存到SD卡上的固定路径下
	 * </pre>
	 * @param bitmap
	 */
	public static void saveFaceBitmap(Bitmap bitmap) {
		// The directory is created when missing, and nothing is saved if the file cannot be
		// opened. Quality 100 is ignored, since PNG is lossless.
		File path = new File(faceImagePath);
		FileOutputStream fos = null;
		try {
			path.getParentFile().mkdirs();
			fos = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// FileOutputStream truncates an existing file, so the PNG replaces any earlier face image.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);// 把位图的压缩信息写入到一个指定的输出流中
		// Flush and close are tried separately, so a flush failure still lets close run.
		try {
			fos.flush();// 刷新此缓冲的输出流，强制缓冲的输出字节被写入
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/***
	 * <pre>
	 *      取出当前手机的设备号
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns getDeviceId as is, which can be null; unlike getSubscriberId2, no empty-string
		// default is applied.
		return telephonyManager.getDeviceId();
	}
	/**
	 * <pre>
	 * 	获取MD5值
	 * </pre>
	 * @param input
	 * @return
	 */
	public static String md5( String input) {
		MessageDigest md = null;
		try {
			// Result is 32 lowercase hex characters for the UTF-8 bytes of input; a null input
			// throws NullPointerException.
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(input.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {

			System.out.println("NoSuchAlgorithmException caught!");
			// If no MD5 provider exists, the whole process exits.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte messageDigest[] = md.digest();
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < messageDigest.length; i++)
			if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
				hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
			} else {
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			}
		return hexString.toString();
	}
	/**
	 * <pre>
	 *      取消所有对话框
	 * </pre>
	 */
	public static void dismissDialogs() {
		// Each dialog is cancelled and its field set to null, so a second call does nothing.
		// Exceptions from cancel are logged, and the field is cleared anyway.
		if (loadingDialog != null) {
			try {
				loadingDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadingDialog = null;// 直接置空该引用变量
		}
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;// 直接置空该引用变量
		}
	}

	/**
	 * <pre>
	 * 退出系统
	 * </pre>
	 * 
	 * @param activity
	 */
	public static void exitApp(Activity activity) {
		// Steps run in this order: recycle avatar, clear running, turn off the Center_Favorable
		// WebView cache, finish the activity, then kill the app's own process.
		if (avatar != null && avatar.isRecycled() == false) {
			avatar.recycle();
		}
		running = false;
		if (Center_Favorable.webView != null) {
			Center_Favorable.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		System.gc();
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * <pre>
	 * 往本地系统添加联系人
	 * </pre>
	 * 
	 * @param context
	 * @param contentsNameStr
	 *            联系人昵称
	 * @param contentsTelStr
	 *            联系人电话号码
	 * @throws OperationApplicationException
	 * @throws RemoteException
	 */
	public static void addContact(Context context, String contentsNameStr, String contentsTelStr)
			throws OperationApplicationException, RemoteException {
		// One raw contact and two data rows are inserted in a single applyBatch.
		// withValueBackReference with index 0 copies the id from the first operation into each
		// data row, so the raw contact must stay first. The name goes in data2 and the number in
		// data1. Failures reach the caller as the declared exceptions.
		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
		ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		ContentProviderOperation op = ContentProviderOperation.newInsert(uri)
				.withValue("account_name", null).build();
		operations.add(op);
		uri = Uri.parse("content://com.android.contacts/data");
		op = ContentProviderOperation.newInsert(uri).withValueBackReference("raw_contact_id", 0)
				.withValue("mimetype", "vnd.android.cursor.item/name")
				.withValue("data2", contentsNameStr).build();
		operations.add(op);
		op = ContentProviderOperation.newInsert(uri)
				.withValueBackReference("raw_contact_id", 0)
				.withValue("mimetype", "vnd.android.cursor.item/phone_v2")
				.withValue("data1", contentsTelStr) 
				.withValue("data2", "2").build();// 号码类型：手机
		operations.add(op);
		resolver.applyBatch("com.android.contacts", operations);
	}
	/***
	 * <pre>
	 * 	根据网络地址获取图片
	 * </pre>
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap downloadBitmap(String url) {
		// Blocks on the network, so it must run off the main thread. It returns null for any
		// status other than 200, on an I/O error, or when the body does not decode. The finally
		// block shuts the client down in every case.
		final HttpGet getRequest = new HttpGet(url);// 使用GET方法获取
		Bitmap bitmap = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();// 创建HttpClient对象
		try {
			HttpResponse response = httpClient.execute(getRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = response.getEntity().getContent();
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();// 关闭输入流
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return bitmap;
	}
	/**
	 * <pre>
	 * 获取机型
	 * </pre>
	 * 
	 * @return
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}
	/***
	 * <pre>
	 * 	获取该程序的版本名称
	 * </pre>
	 * 
	 * @return
	 */
	public static String getVersionName(Activity activity) {
		String versionName = "1.0.0.0";
		try {
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/***
	 * <pre>
	 * 	取出当前手机的sim卡号
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static String getSubscriberId2(Context context) {
		
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		// Turns a null IMSI, e.g. when no SIM is present, into the empty string.
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}
	/***
	 * <pre>
	 * 	获取品牌
	 * </pre>
	 * 
	 * @return
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	/***
	 * <pre>
	 * 	获取当前Context所在的类的类名
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static String getSimpleClassName(Context context) {
		// Takes the text between the last '.' and the first '@' of context.toString(). For the
		// default Object form, "a.b.Room@1f" gives "Room". If the text has no '@', indexOf returns
		// -1 and substring throws.
		String complexClassName = context.toString();
		String className = complexClassName.substring(complexClassName.lastIndexOf(".") + 1, complexClassName.indexOf("@"));
		return className;
	}
	/**
	 * <pre>
	 * 	生成时间戳
	 * </pre>
	 * @return
	 */
	public static String getTimestamp() {
		// A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
		// The result is 14 digits in the default time zone, year first, so timestamps sort as
		// text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}
	/**
	 * <pre>
	 *      生成日期
	 * </pre>
	 * @return
	 */
	public static String getDate() {
		// Ten characters, year-month-day with dashes, in the same default time zone as
		// getTimestamp.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
	/***
	 * <pre>
	 * 	生成四位随机数
	 * </pre>
	 * 
	 * @return
	 */
	public static String randomDigits() {
		Random random = new Random();
		String digitToken = "";
		for (int i = 0; i < 4; i++) {
			// Each digit is drawn separately and appended as text, so leading zeros are kept;
			// draws 0, 4, 0, 7 give "0407".
			digitToken += random.nextInt(10);
		}
		return digitToken;
	}

	
}

/*
 * Acts as the launch screen: on create it asks for runtime permissions, checks the network, then
 * sends an app-update check. The reply fills shared CommonUtils fields (call number, event flag
 * and id) and passes the update fields through handlerpsw. That handler either goes straight to
 * Login() or shows an optional or forced update dialog. Accepting an update starts Update(), which
 * downloads the package on its own thread, shows progress in a notification, and keeps the file
 * only if isSignedBySameKey() accepts it. Login() waits one second, then opens the guide, login,
 * main or sweepstakes screen depending on the first-use flag, CommonUtils.hasEvent and the saved
 * login state, reporting startup activation on some of those paths.
 */
package com.brinofen.sxy.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.LogoOneDialog;
import com.brinofen.sxy.util.PreferenceCenter;
import com.brinofen.sxy.util.UpdateDoubleDialog;
import com.unistrong.yang.zb_permission.ZbPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.brinofen.utils.thread.IconHttpDownload;
import org.brinofen.utils.thread.IconNotificationManager;
import org.brinofen.utils.thread.RequestManager;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoAty extends BaseAty {
	/**
	 * Main-thread handler used for the one-second delay in Login() and to post the
	 * download-failure toast from the download thread.
	 */
	Handler handler = new Handler();

	/**
	 * Saved user name and start password, loaded in Login() and passed as extras to MainAty after
	 * an automatic login succeeds.
	 */
	String num = "";
	String psw = "";

	/**
	 * Set once an update dialog is shown; while true, onKeyDown swallows the first Back press so
	 * Back does not close this activity. The automatic-login path in Login() sets it back to
	 * false.
	 */
	private boolean isUpdate = false;

	/**
	 * Created in Update() and never rebuilt: the progress listener edits its content view in place
	 * and re-posts it under id 1.
	 */
	Notification showDownloadNotification = null; // 需要更新的notification

	@Override
	protected void onResume() {
		super.onResume();
	
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin);
		// 权限管理
		getPersimmions();
		// A second, builder-based request for contacts, SMS and storage permissions follows the
		// platform request above; neither is awaited before the network check and update request
		// below.
		quanxian();



		// 标识Activity是否是可见的
		CommonUtils.running = true;
		// Without a network the activity only shows a dialog whose button exits the app; no update
		// check or navigation happens.
		boolean isHaveNet = NetworkChecker.getInstance().isNetworkAvailable(LogoAty.this);
		if (!isHaveNet) {// 没网络检测
			LogoOneDialog dialog = new LogoOneDialog(
					LogoAty.this,
					new LogoOneDialog.OnBcakDialogListener() {

						@Override
						public void backButton() {
							CommonUtils.exitApp(LogoAty.this);
						}
					}, "网络异常，请稍后重试！", "提示");

			dialog.show();
		} else {
			// 检查应用更新
			JSONObject jsonStrs = new JSONObject();
			try {
				// One timestamp feeds transactionid (with random digits appended), pushtime and
				// the md5 input, so the key matches md5(operate + pushtime + suffix) for the exact
				// pushtime sent.
				String time = CommonUtils.getTimestamp();
				jsonStrs.put("transactionid", time + CommonUtils.randomDigits());
				jsonStrs.put("pushtime", time);
				// md5(operate+pushtime+key)
				String opValue = "00000000000";
				String str = opValue + time + "ICONF";
				String md5Str = CommonUtils.md5(str);
				jsonStrs.put("key", md5Str);
				jsonStrs.put("channel", "100804");
				jsonStrs.put("sessionid", CommonUtils.sessionId);
				jsonStrs.put("operate", "00000000000");
				jsonStrs.put("version", CommonUtils.getVersionName(this));
				Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Any JSONException in the callback, including a field missing for getString, shows an
			// exit-only dialog instead of continuing.
			requestNewBase(LogoAty.this, "checkAppUpdate.xhtml", jsonStrs,
					false, "", new ResultCallback() {
						@Override
						public void onResult(String basestr) {
		
							
							Log.d("responseStr", "responseStr--" + basestr);
							CommonUtils.dismissDialogs();
							Message msg = new Message();
							Bundle data = new Bundle();
							try {
								JSONObject json = new JSONObject(basestr);
								String transactionidString = json
										.getString("transactionid");
								String errorcode = json.getString("errorcode");
								String errormessage = json
										.getString("errormessage");
					
								// 获取手机号码
								CommonUtils.callNumber = json.getString("call_nbr");								
								// call_nbr is read before errorcode is checked, so every reply
								// that parses overwrites CommonUtils.callNumber. With a hyphen,
								// dialNumber joins only the first two pieces: "010-1234-5" splits
								// into "010", "1234", "5" and becomes "0101234".
								if (CommonUtils.callNumber.contains("-")) {
									String subString = CommonUtils.callNumber.split("-")[0];
									String subString1 = CommonUtils.callNumber.split("-")[1];
									CommonUtils.dialNumber = subString+subString1;  // 键盘号码
								} else {
									CommonUtils.dialNumber = CommonUtils.callNumber;
								}
								
								// Login() branches on hasEvent being "1" or "0"; any other value
								// leads to no navigation from the splash screen after the first
								// use.
								CommonUtils.hasEvent = json.getString("has_event");
								CommonUtils.eventId = json.getString("event_id");								
								// A failure while saving the contact is caught here so it cannot
								// abort the rest of the update check.
								try {// 保存通讯录
								 CommonUtils.addContact(LogoAty.this, "01000000000",
								 CommonUtils.dialNumber);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Only errorcode "0" forwards the update fields; otherwise the
								// server message is toasted and the activity stays on the splash
								// screen with no navigation.
								if ("0".equals(errorcode)) {
									String ver = json.getString("ver");
									String ver_des = json.getString("ver_des");
									String ver_url = json.getString("ver_url");
									String update_mode = json
											.getString("update_mode");
									data.putString("ver", ver);
									data.putString("ver_des", ver_des);
									data.putString("ver_url", ver_url);
									data.putString("update_mode", update_mode);

									msg.setData(data);
									// Sending the bundle to handlerpsw moves the dialog work onto
									// the looper of the thread that created the activity.
									handlerpsw.sendMessage(msg);
								} else {
									Toast.makeText(LogoAty.this, errormessage,
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								new LogoOneDialog(LogoAty.this,
										new LogoOneDialog.OnBcakDialogListener() {
											@Override
											public void backButton() {
												CommonUtils.exitApp(LogoAty.this);
											}
										}, "服务异常，请稍后重试！", "提示").show();
							}
						}
					});

		}

	}

	/**
	 * Chooses the path from update_mode: "0" goes straight to Login(); "1" offers an update whose
	 * cancel button still logs in; "2" offers an update whose cancel button exits the app. Any
	 * other mode shows nothing.
	 */
	private Handler handlerpsw = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			// ver ver_des ver_url update_mode;
			String ver = data.getString("ver");
			String ver_des = data.getString("ver_des");
			final String ver_url = data.getString("ver_url");
			String update_mode = data.getString("update_mode");
			if (update_mode.equals("0")) {// 无需更新
				Login();
			} else if (update_mode.equals("1")) {// 可选更新
				isUpdate = true;
				UpdateDoubleDialog upDialog = new UpdateDoubleDialog(
						LogoAty.this,
						new UpdateDoubleDialog.OnBcakDialogListener() {

							@Override
							public void backButton() {
								Login();
							}
						}, new UpdateDoubleDialog.OnOkDialogListener() {

							@Override
							public void okButton() {
								// Accepting starts the download on its own thread and closes this
								// activity at once; progress and the result then appear only as
								// notifications or a toast.
								Update(ver_url);
								finish();

							}
						}, data.getString("ver_des"));
				upDialog.show();
			} else if (update_mode.equals("2")) {// 强制更新
			
				isUpdate = true;
				// 显示强制更新对话框
				UpdateDoubleDialog upDialog = new UpdateDoubleDialog(
						LogoAty.this,
						new UpdateDoubleDialog.OnBcakDialogListener() {

							@Override
							public void backButton() {

								CommonUtils.exitApp(LogoAty.this);
							}
						}, new UpdateDoubleDialog.OnOkDialogListener() {

							@Override
							public void okButton() {
								Update(ver_url);
								finish();

							}
						}, data.getString("ver_des"));
				upDialog.show();
			}

		};

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event (repeat count 0) is intercepted: after an update dialog
		// appears it returns false without calling super; otherwise default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (isUpdate) {
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 登录
	 */
	private void Login() {
		// Creates the storage folder on external storage before navigating; a failed mkdirs is not
		// checked.
		String saveFile = Environment.getExternalStorageDirectory().getPath()
				+ "/suixingyi";
		File file = new File(saveFile);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Routing runs one second later on the main handler, which keeps the splash screen visible
		// for at least that long.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// On first use the activation report is sent and the guide screen opens, whatever
				// hasEvent holds.
				Boolean isFirst = PreferenceCenter
						.getInstance().loadIsFirstUse(LogoAty.this);

				Log.e("", "isFirst------------------->" + isFirst);
				
				if (isFirst) {
					// 记录首次启动
					sedLogoMessage();
					
					Intent intent = new Intent();
					intent.setClass(LogoAty.this, GuideNewAty.class);
					startActivity(intent);
					LogoAty.this.finish();
				
				} else {
					// 不是第一次进入，是刮奖还是登录
					
					if ("1".equals(CommonUtils.hasEvent)) {// 有刮奖
						// 有刮奖
						num = PreferenceCenter
								.getInstance().loadUserName(LogoAty.this);

						psw = PreferenceCenter
								.getInstance().loadStartPass(LogoAty.this);
						// The saved credentials are also copied into CommonUtils.operator and
						// password, which later requests such as the online-conference query use
						// for operate and the md5 key.
						CommonUtils.operator = num;
						CommonUtils.password = psw;
						boolean isLogin = PreferenceCenter
								.getInstance().loadIsLogin(LogoAty.this);
						// With the saved login flag set, userLogin is called using the saved
						// password in place of operate in the md5 input. Without the flag,
						// activation is reported and LoginAty opens.
						if (isLogin) {
							// 用户登录自动登录操作
							JSONObject jsonStrs = new JSONObject();
							try {
								String time = CommonUtils.getTimestamp();
								jsonStrs.put("transactionid", time
										+ CommonUtils.randomDigits());
								jsonStrs.put("pushtime", time);
								// md5(operate+pushtime+key)
								String opValue = psw;
								String str = opValue + time + "ICONF";
								String md5Str = CommonUtils.md5(str);
								jsonStrs.put("key", md5Str);
								jsonStrs.put("channel", "100804");
								jsonStrs.put("operate", num);
								jsonStrs.put("version", CommonUtils.getVersionName(LogoAty.this));
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							// Lets Back close the activity again while the automatic login is
							// pending.
							isUpdate = false;

							requestNewBase(LogoAty.this, "userLogin.xhtml",
									jsonStrs, false, "", new ResultCallback() {
										@Override
										public void onResult(String basestr) {
											CommonUtils.dismissDialogs();
											try {
												JSONObject json = new JSONObject(
														basestr);
												String transactionidString = json
														.getString("transactionid");
												String errorcode = json
														.getString("errorcode");
												String errormessage = json
														.getString("errormessage");
												// optString turns a missing field into an empty
												// string, and these three are stored before
												// errorcode is checked, so a failed login still
												// overwrites them.
												CommonUtils.sessionId = json
														.optString("sessionid");
												CommonUtils.confId = json
														.optString("conf_id");
												CommonUtils.lotteryUrl = json
														.optString("lottery_url");
												// Only on success is activation reported and MainAty
												// opened with the credentials; on failure the toast
												// is shown and the splash screen remains.
												if ("0".equals(errorcode)) {
													// 用户登录成功自动跳转到主窗口
													// 记录首次启动
												
													sedLogoMessage();
													
													Intent intent = new Intent();
													intent.setClass(LogoAty.this,
															MainAty.class);
													intent.putExtra("activity",
															"LogoAty");
													intent.putExtra("num", num);
													intent.putExtra("psw", psw);
													startActivity(intent);
													LogoAty.this.finish();
												
												} else {// 失败
													Toast.makeText(
															LogoAty.this,
															errormessage,
															Toast.LENGTH_SHORT)
															.show();

												}

											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});

						} else {
							// 去登录
							// 记录首次启动
							
							sedLogoMessage();
							
							Intent intent = new Intent();
							intent.setClass(LogoAty.this, LoginAty.class);
							startActivity(intent);
							LogoAty.this.finish();
						}

					} else if ("0".equals(CommonUtils.hasEvent)) {// 无刮奖
						// 去刮奖
						Intent intent = new Intent();
						// When hasEvent is "0" the sweepstakes screen opens directly, with no
						// credentials loaded and no activation report.
						intent.putExtra("activity", "Logo");
						intent.setClass(LogoAty.this, SweepstakesAty.class);
						startActivity(intent);
						LogoAty.this.finish();
					}
				}

			}
		}, 1000);

	}

	/**
	 * 更新
	 */

	private void Update(final String ver_url) {
		// Everything below runs on a plain background thread. onError does not show its toast
		// directly; it posts it through handler.
		new Thread() {
			public void run() {
				try {

					// SD卡目录地址
					File path = new File(Environment.getExternalStorageDirectory(),
							"suixingyi");
					// 如果文件不存在就创建目录
					if (!path.exists()) {
						path.mkdirs();
					}
					// 自定义notification的Layout
					RemoteViews remoteView = new RemoteViews(getPackageName(),
							R.layout.notification);
					// The returned notification is kept in showDownloadNotification so the
					// progress listener can edit and re-post it under id 1.
					showDownloadNotification = IconNotificationManager
							.showDownloadNotification(LogoAty.this,
									remoteView);
					// 参数是更新的url 保存地址和文件名
					final IconHttpDownload iconHttpDownload = new IconHttpDownload(LogoAty.this,
							ver_url, path);
					iconHttpDownload.setOnDownloadProgressListener(new IconHttpDownload.DownloadProgressListener() {

						// Last percentage shown; the notification is re-posted only when the new
						// value differs by at least one point, so at most about a hundred updates.
						// Example: 512 of 2048 bytes gives (512/2048)*100 = 25.
						int resultSize = 0;

						@Override
						public void onDownloadSize(int CurDownloadSize) {
							// 判断文件的总大小
							int fileSize = iconHttpDownload
									.getFileSize();
							// 计算当前已完成的比例
							int percent = (int) (((float) CurDownloadSize / fileSize) * 100);

							// 如果两个值的差大于1，改变一次notification
							if (Math.abs(resultSize - percent) >= 1) {
								// 把结果的百分比的结果重新放回到resultSize当中
								resultSize = percent;
								// 更新文件下载的进度
								showDownloadNotification.contentView
										.setTextViewText(R.id.tvProcess, "已下载"
												+ resultSize + "%");
								// The progress bar takes the raw byte counts as max and progress,
								// while the text shows the truncated percentage.
								showDownloadNotification.contentView
										.setProgressBar(R.id.pbDownload, fileSize,
												CurDownloadSize, false);

								// 不能重新创建notification，重新创建第一次看是有效
								// 第二次开始时
								IconNotificationManager
										.updateNotification(1,
												showDownloadNotification);
							}
						}

						@Override
						public void onComplete(String dirName) {

							// A failure to change the file mode is only logged; the signature
							// check below still runs.
							try {
								// 下载完成后给文件提升可执行权限
								Runtime.getRuntime().exec(
										"chmod 755 "
												+ iconHttpDownload
														.getSaveFile()
														.getAbsolutePath());
							} catch (Exception e) {
								e.printStackTrace();
							}

							IconNotificationManager
									.cancleNotification(1);
							File apkFile = iconHttpDownload.getSaveFile();
							// A file that fails the signature check is deleted and no notification
							// for it is shown.
							if (!isSignedBySameKey(apkFile)) {
								apkFile.delete();
								return;
							}
							// Reached only after the signature check passes, so the notification
							// offered here refers to a file whose signatures match the installed
							// app.
							IconNotificationManager
									.showDownloadNotification(
											LogoAty.this,
											apkFile);

						}

						@Override
						public void onError(Exception ex) {
							// The progress notification is removed first; the toast is then posted
							// to the main handler.
							IconNotificationManager.cancleNotification(1);
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "下载失败，请稍后重试！",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					});

					/**
					 * 此处应有安全性判断认证，否则下载的资源可能已被偷换 请配置好md5校验，白名单，ssl证书
					 */

					iconHttpDownload.execDownload();

				} catch (Exception e) {

					// Errors while setting up the download are only logged, so the user sees no
					// message.
					e.printStackTrace();
				}

			}
		}.start();
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, declares this
	 * app's package name, and its signature set equals the installed package's set. Comparing sets
	 * ignores order and duplicates. Any exception returns false.
	 */
	private boolean isSignedBySameKey(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 启动激活
	 */
	private void sedLogoMessage() {
		// Sends device details to startupActivation: IMEI, IMSI, model, screen size, brand, the
		// collect id string resource and the version. The md5 input uses the channel value where
		// the other requests use the operator.
		JSONObject jsonStrs = new JSONObject();
		try {
			String time = CommonUtils.getTimestamp();
			jsonStrs.put("transactionid", time + CommonUtils.randomDigits());
			jsonStrs.put("pushtime", time);
			// md5(operate+pushtime+key)
			String opValue = "100804";
			String str = opValue + time + "ICONF";						
			String md5Str = CommonUtils.md5(str);
			jsonStrs.put("key", md5Str);
			jsonStrs.put("channel", "100804");
			jsonStrs.put("mobile_imei", CommonUtils.getDeviceId2(this));
			jsonStrs.put("mobile_imsi", CommonUtils.getSubscriberId2(this));
			jsonStrs.put("mobile_type", CommonUtils.getModel());
			jsonStrs.put("mobile_oa", "Android");
			jsonStrs.put("mobile_sense", CommonUtils.getScreenSize(this));
			jsonStrs.put("mobile_manu", CommonUtils.getBrand());
			String CHANNEL_ID = getResources().getString(R.string.CAJHXWCJ);
			
			jsonStrs.put("collect_id", CHANNEL_ID);
			jsonStrs.put("version", CommonUtils.getVersionName(this));

			Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Sent through request(), and its callback dismisses no loading dialog. An error code
		// toasts the server message; an unparsable reply shows a generic toast.
		request(LogoAty.this, "startupActivation.xhtml", jsonStrs, false, "",
				new ResultCallback() {
					@Override
					public void onResult(String basestr) {
						Log.d("responseStr", "responseStr--" + basestr);
						try {
							JSONObject json = new JSONObject(basestr);
							String transactionidString = json
									.getString("transactionid");
							String errorcode = json.getString("errorcode");
							String errormessage = json
									.getString("errormessage");
							if ("0".equals(errorcode)) {
								json.getString("uac_id");
				
							} else {
								Toast.makeText(LogoAty.this, errormessage,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(LogoAty.this, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	/**
	 * http请求方式：新网络框架
	 * 
	 * @param context
	 * @param method
	 * @param params
	 * @param cookie
	 * @param httpMethod
	 * @param handleBase
	 */
	private void request(Context context, String method, JSONObject params,
			boolean cookie, String httpMethod, ResultCallback handleBase) {
		// Forwards all arguments unchanged to RequestManager.requestNewBaseInfo.
		RequestManager.getInstance().requestNewBaseInfo(context, method,
				params, cookie, httpMethod, handleBase);

	}
	
	/**
	 * Request code passed with the platform permission request in getPersimmions().
	 */
	private static final int SDK_PERMISSION_REQUEST = 127;

	private String permissionInfo;
	
	@TargetApi(23)
	protected void getPersimmions() {
		// On Android 6.0 and later, each permission that is not granted and needs no rationale is
		// collected, and all of them are requested in one call. Nothing is requested on older
		// versions or when the list is empty.
		if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.M) {
			ArrayList<String> permissions = new ArrayList<String>();
			 // 读取电话状态权限
			 if (addPermission(permissions, Manifest.permission. READ_PHONE_STATE)) {
			 permissionInfo += "Manifest.permission.RECEIVE_SMS Deny \n";
			 }
			 
			if (addPermission(permissions, "android.permission.READ_SMS")) {
				permissionInfo += "Manifest.permission.READ_SMS Deny \n";
			}
			
			if (addPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			
			if (addPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
				permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions, Manifest.permission. CALL_PHONE)) {
			permissionInfo += "Manifest.permission.CALL_PHONE Deny \n";
			}

			if (permissions.size() > 0) {
				
				requestPermissions(permissions.toArray(new String[permissions.size()]),
						SDK_PERMISSION_REQUEST);
			}
		}
	}


	@TargetApi(23)
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		// Returns true when the permission is already granted or a rationale should be shown, and
		// in both cases it is not added. Only a missing permission without a rationale is
		// appended, reported as false.
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			// 如果应用没有获得对应权限,则添加到列表中,准备批量申请
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			} else {
					permissionsList.add(permission);
			return false;
			}
		} else{
			return true;
		}
	}
	
	
	
	private void quanxian() {
		// Requests contacts, SMS and storage permissions with request code 11 through the
		// ZbPermission builder chain.
		ZbPermission.with(this).addRequestCode(11).permissions(
				Manifest.permission.READ_CONTACTS,
				Manifest.permission.RECEIVE_SMS,
				Manifest.permission.WRITE_CONTACTS,
				Manifest.permission.READ_SMS,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)

				.request();
	}


}

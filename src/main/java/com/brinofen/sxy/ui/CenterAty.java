/*
 * Settings screen that opens the profile, account, password, help and about screens, checks for an
 * app update, and logs the user out. Any child screen that finishes with result code 1 closes this
 * screen too. The update check posts a signed JSON request; a success reply is passed through
 * `handlerpsw`, which maps `update_mode` to a dialog id for `onCreateDialog`. Accepting an update
 * downloads the package on a background thread, shows progress in notification 1, and offers the
 * file only if its package name and signatures match the installed app. The back key asks for
 * confirmation before exiting the app.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.PreferenceCenter;
import com.brinofen.sxy.core.UpdateDialog;
import com.brinofen.sxy.core.UpdateDialogCallback;
import com.brinofen.sxy.util.UpdateDoubleDialog;

import java.io.File;
import java.util.Arrays;

import org.brinofen.utils.thread.IconHttpDownload;
import org.brinofen.utils.thread.IconNotificationManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：设置
 */
public class CenterAty extends BaseAty {
	private Button center_btn_personaldata, rlcenter_btn_check,
			center_btn_fixpsd, center_btn_update, center_btn_help,
			center_btn_about, center_btn_exist;
	private ImageButton bn_right;
	String num;

	ProgressDialog pBar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		setTitleWithId(R.string.center_title);

		bn_right = (ImageButton) findViewById(R.id.title_right_button);
		// The share button is hidden, so the listener attached below only fires if something later
		// makes it visible.
		bn_right.setVisibility(View.GONE);
		bn_right.setBackgroundResource(R.drawable.btn_center_share);

		center_btn_personaldata = (Button) findViewById(R.id.center_btn_personaldata);
		rlcenter_btn_check = (Button) findViewById(R.id.center_btn_check);
		center_btn_fixpsd = (Button) findViewById(R.id.center_btn_fixpsd);
		center_btn_update = (Button) findViewById(R.id.center_btn_update);
		center_btn_help = (Button) findViewById(R.id.center_btn_help);
		center_btn_about = (Button) findViewById(R.id.center_btn_about);
		center_btn_exist = (Button) findViewById(R.id.center_btn_exist);

		// 分享
		bn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CenterAty.this, Dialog_Center_Share.class);
				// Every child screen is started with request code 0; `onActivityResult` ignores
				// the code and looks only at the result code.
				startActivityForResult(intent, 0);
			}
		});

		// 个人资料
		center_btn_personaldata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(CenterAty.this, PersonalDataAty.class);
				startActivityForResult(it, 0);
				}
		});

		// 人人呼账户查询
		rlcenter_btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 账户
				UserActionCollector collectSetp = new UserActionCollector();
				// The action is logged under a key taken from a string resource before the next
				// screen opens.
				collectSetp.collect(CenterAty.this,
						getResources().getString(R.string.CAGRZXZHCX));
				Intent it = new Intent(CenterAty.this, AccountenquiryAty.class);
				startActivityForResult(it, 0);

			}
		});
		// 修改密码
		center_btn_fixpsd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 修改密码
				UserActionCollector collectSetp = new UserActionCollector();
				collectSetp.collect(CenterAty.this,
						getResources().getString(R.string.CAXGMM));
				Intent it = new Intent(CenterAty.this, AlterPasswordAty.class);
				startActivityForResult(it, 0);

			}
		});
		// 版本更新
		center_btn_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonStrs = new JSONObject();
				try {
					// One timestamp feeds `transactionid`, `pushtime` and the MD5 `key` (operator
					// + time + fixed suffix), so the three fields stay consistent with each other.
					String time = CommonUtils.getTimestamp();
					jsonStrs.put("transactionid", time + CommonUtils.randomDigits());
					jsonStrs.put("pushtime", time);
					String md5String = CommonUtils.md5(CommonUtils.operator + time+ "ICONF");
					jsonStrs.put("key", md5String);
					jsonStrs.put("channel", "100804");
					jsonStrs.put("sessionid", CommonUtils.sessionId);
					jsonStrs.put("operate", CommonUtils.operator);// 当前登录用户名
					jsonStrs.put("version", CommonUtils.getVersionName(CenterAty.this));

					Log.d("jsonStrs", "jsonStrs--" + jsonStrs.optString("transactionid")
							+ " " + jsonStrs.optString("version"));
				} catch (JSONException e) {
					// On a `JSONException` the request is still sent, carrying whatever fields
					// were put before the failure.
					e.printStackTrace();
				}
				// If the device is offline, `requestNewBase` returns early and this callback never
				// runs.
				requestNewBase(CenterAty.this,"checkAppUpdate.xhtml", jsonStrs, false, "",
						new ResultCallback() {
							@Override
							public void onResult(String responseStr) {
								Log.d("responseStr", "responseStr--"
										+ responseStr);
								// The loading dialog is dismissed before parsing, so it closes
								// whether the reply succeeds, fails or is malformed.
								CommonUtils.dismissDialogs();
								Message msgPsw = new Message();
								Bundle datePsw = new Bundle();
								JSONObject jsonObjectResult = null;
								try {
									jsonObjectResult = new JSONObject(
											responseStr);
									String transactionIdResult = jsonObjectResult
											.getString("transactionid");
									String errorCode = jsonObjectResult
											.getString("errorcode");
									String message_err = jsonObjectResult
											.getString("errormessage");
									// Only error code "0" goes on. Any other code shows the
									// server's `errormessage`. A missing `ver`, `ver_des`,
									// `ver_url` or `update_mode` throws and the method returns
									// silently.
									if ("0".equals(errorCode)) {
										UserActionCollector collectSetp = new UserActionCollector();
										collectSetp.collect(CenterAty.this,
												getResources().getString(
														R.string.CAJCGX));
										datePsw.putString("ver",
												jsonObjectResult
														.getString("ver"));
										datePsw.putString("ver_des",
												jsonObjectResult
														.getString("ver_des"));
										datePsw.putString("ver_url",
												jsonObjectResult
														.getString("ver_url"));
										datePsw.putString(
												"update_mode",
												jsonObjectResult
														.getString("update_mode"));
										msgPsw.setData(datePsw);
										// The version fields travel to `handlerpsw` in the message
										// bundle; `handleMessage` then calls `showDialog` with
										// them.
										CenterAty.this.handlerpsw
												.sendMessage(msgPsw);
									} else {
										Toast.makeText(CenterAty.this,
												message_err, Toast.LENGTH_SHORT)
												.show();
									}
								} catch (JSONException e) {
									return;
								}
							}
						});
			}
		});
		// 帮助
		center_btn_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(CenterAty.this, HelpAty.class);
				startActivity(it);
			}
		});
		// 关于
		center_btn_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(CenterAty.this, AboutAty.class);
				startActivity(it);
			}
		});
		// 退出
		center_btn_exist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 标记为未登录
				PreferenceCenter.getInstance().saveIsLogin(CenterAty.this, false);
				UserActionCollector collectSetp = new UserActionCollector();
				collectSetp.collect(CenterAty.this,
						getResources().getString(R.string.CAZXZH));
				Intent it = new Intent(CenterAty.this, LoginAty.class);
				startActivity(it);
				finish();
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 1 from any child screen, for example after the account is changed, closes
		// this screen as well.
		if (resultCode == 1) {
			finish();
		}
	}

	// 升级更新
	private final int App_New = 0;
	private final int App_Hand_Update = 1;
	private final int App_Update = 2;
	private final int App_Exit_Onkey = 3;

	public String getAppVersionName() {
		String versionName = "1.0.0.0";
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "1.0.0.0";
		}
		return versionName;
	}

	// 版本更新
	private Handler handlerpsw = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle selectPsw = msg.getData();
			final String updateMode = selectPsw.getString("update_mode");
			// For example, `update_mode` "1" maps to `App_Hand_Update` and shows the two-button
			// dialog. Values other than "0", "1" or "2" show nothing.
			if (updateMode.equals("0")) {
				showDialog(App_New, selectPsw);
			} else if (updateMode.equals("1")) {
				showDialog(App_Hand_Update, selectPsw);
			} else if (updateMode.equals("2")) {
				showDialog(App_Update, selectPsw);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id, final Bundle bundle) {
		// Each branch shows its own dialog and null is returned. `Activity` therefore caches no
		// dialog for the id, and every `showDialog` call builds a new one here.
		if (id == App_New) {
			new UpdateDialog(IconferenceApplication.topActivity, new UpdateDialogCallback() {
			}, "当前已是最新版本").show();
		} else if (id == App_Hand_Update || id == App_Update) {

			new UpdateDoubleDialog(this, new UpdateDoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {
					// a forced update declined exits, as at start-up
					if (id == App_Update) {
						CommonUtils.exitApp(CenterAty.this);
					}
				}
			}, new UpdateDoubleDialog.OnOkDialogListener() {
				@Override
				public void okButton() {
					// The download runs on its own thread. `finish` is called right after `start`,
					// so the download carries on after this screen closes.
					new Thread() {
						@Override
						public void run() {
							try {
								File f1;
								// A fixed folder under external storage holds the download and is
								// created if missing.
								f1 = new File(Environment.getExternalStorageDirectory(), "suixingyi");
								if (!f1.exists()) {
									f1.mkdirs();
								}
								remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
								// The progress notification uses id 1; the update and cancel calls
								// below refer to that same id.
								showDownloadNotification = IconNotificationManager.showDownloadNotification(CenterAty.this, remoteViews);

								final IconHttpDownload iconHttpDownload = new IconHttpDownload(CenterAty.this, bundle.getString("ver_url"), f1);
								iconHttpDownload.setOnDownloadProgressListener(new IconHttpDownload.DownloadProgressListener() {

									int resultSize = 0;

									@Override
									public void onDownloadSize(int size) {
										int fileSize = iconHttpDownload.getFileSize();
										// Float division gives the percentage; for example,
										// 2,500,000 of 10,000,000 bytes gives 25. The notification
										// is updated only when the whole percentage changes, not
										// on every chunk.
										int result = (int) (((float) size / fileSize) * 100);
										if (Math.abs(resultSize - result) >= 1) {
											resultSize = result;
											showDownloadNotification.contentView.setTextViewText(R.id.tvProcess, "已下载" + resultSize
													+ "%");
											showDownloadNotification.contentView.setProgressBar(R.id.pbDownload, fileSize, size, false);
											IconNotificationManager.updateNotification(1, showDownloadNotification);
										}
									}

									@Override
									public void onComplete(String filePath) {
										File saveFile = iconHttpDownload.getSaveFile();
										// A file that fails the package-name and signature check
										// is deleted and its notification removed, with no message
										// to the user.
										if (!hasSameSignature(saveFile)) {
											IconNotificationManager.cancleNotification(1);
											saveFile.delete();
											return;
										}
										try {
											// Mode 644 lets users other than the owner read the
											// file. A failure here is only logged, and the install
											// notification is still shown.
											Runtime.getRuntime().exec("chmod 644 " + saveFile.getAbsolutePath());
										} catch (Exception e) {
											e.printStackTrace();
										}

										IconNotificationManager.cancleNotification(1);
										// Replaces the progress notification with one built from
										// the saved file.
										IconNotificationManager.showDownloadNotification(CenterAty.this, iconHttpDownload.getSaveFile());
									}

									@Override
									public void onError(Exception e) {
										IconNotificationManager.cancleNotification(1);
										// `runOnUiThread` posts the toast to the main thread,
										// because this callback may arrive on the download thread.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(getApplicationContext(), "下载失败，请稍后重试！",
														Toast.LENGTH_SHORT).show();
											}
										});
									}

								});
								iconHttpDownload.execDownload();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						// Field of the anonymous thread; it holds the layout the progress
						// notification was built from.
						private RemoteViews remoteViews;
					}.start();
					finish();
				}
			}, bundle.getString("ver_des")).show();
		} else if (id == App_Exit_Onkey) {
			new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {
				}
			}, new DoubleDialog.OnOkDialogListener() {
				@Override
				public void okButton() {
					// Confirming exits the whole app; the cancel listener above does nothing.
					CommonUtils.exitApp(CenterAty.this);
				}
			}, "确定退出随行议吗?", "退出").show();
		}
		return null;
	}

	/**
	 * Returns true only when the archive can be parsed, carries at least one signature, has this
	 * app's package name, and its signature array equals the installed app's element by element,
	 * in order. A missing file, an unreadable archive or a failed lookup all return false.
	 */
	private boolean hasSameSignature(File apk) {
		if (apk == null || !apk.exists()) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event counts, so holding Back does not open the dialog again.
		// Returning true consumes the event, so the screen is not closed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			showDialog(App_Exit_Onkey);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Written by the download thread and read by its progress callback to update text and progress
	 * bar.
	 */
	Notification showDownloadNotification = null;

}

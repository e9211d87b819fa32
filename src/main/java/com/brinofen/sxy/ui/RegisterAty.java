/*
 * Runs phone-number registration: it checks an 11-character number, asks the server for an SMS or
 * voice check code, then sends number, password and code to register, and on success logs in
 * automatically and opens MainAty. Each request is a JSON object with a transactionid (timestamp
 * plus random digits), the same timestamp as pushtime, and an md5 key over one field, that
 * timestamp and a fixed suffix. Replies are parsed for errorcode and errormessage. A MyCount timer
 * started after a successful code request locks the send button for 30 seconds. onCreate also asks
 * for runtime permissions and sends a startup activation report.
 */
package com.brinofen.sxy.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.PreferenceCenter;
import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.VoiceCodeDialog;
import com.brinofen.sxy.core.VoiceCodeDialogCallback;
import com.unistrong.yang.zb_permission.ZbPermission;

import java.util.ArrayList;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration screen; every listener is wired and the activation request is sent in onCreate, so
 * none of it needs later setup calls.
 */
public class RegisterAty extends BaseAty {
	/**
	 * Dialog id passed to showDialog in onKeyDown and matched again in onCreateDialog.
	 */
	private static final int App_Exit_Onkey = 1;
	private Button bGetNote, bOkRegist;
	private EditText etRegistEditMyTelNum, etRegistEditPsw, etRegistEditNote;
	private CheckBox cb;
	/**
	 * telnum, psw and not are read again from the edit texts on each click; the nested login
	 * callbacks later read telnum and psw from these fields.
	 */
	String telnum;
	String psw;
	String not;
	/**
	 * Current countdown; each successful code request replaces it, and onDestroy cancels whichever
	 * one is current.
	 */
	private MyCount mc;
	private int Count = 1;
	/**
	 * Set from the intent extra in onCreate; it decides whether back shows the exit dialog or just
	 * finishes.
	 */
	private boolean isExitApp;
	Handler handler = new Handler();
	private TextView tv_read, tv_read1;
	/**
	 * Request code given to requestPermissions and checked in onRequestPermissionsResult.
	 */
	private static final int SDK_PERMISSION_REQUEST = 1;
	private String permissionInfo;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Two separate permission requests run here: the platform one for API 23 and up, and the
		// ZbPermission one in quanxian with request code 11.
		getPersimmions();//6.0运行时权限适配
		quanxian();
		setTitle("注册");
		// Defaults to true, so an activity started without this extra shows the exit confirmation
		// on back.
		isExitApp = getIntent().getBooleanExtra(
				"isExitApp", true);
		setBtnTitleRight(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the first-use flag is set, the right title button stores this activity in
				// IconferenceApplication.talkingActivity and opens LoginBackAty; once the flag is
				// cleared it only finishes this screen.
				if (PreferenceCenter.getInstance().loadIsFirstUse(
						RegisterAty.this)) {
					IconferenceApplication.talkingActivity = RegisterAty.this;
					Intent intent = new Intent(RegisterAty.this,
							LoginBackAty.class);
					startActivity(intent);
				} else {
					RegisterAty.this.finish();
				}
			}
		});
		btnTitleRight.setBackgroundResource(R.drawable.btn_regite_denglu);
		// The cast requires the title button's parent to be a RelativeLayout, or a
		// ClassCastException is thrown here; its margins are then reset to zero.
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) btnTitleRight
				.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		btnTitleRight.setLayoutParams(params);
		etRegistEditMyTelNum = (EditText) findViewById(R.id.regist_edit_mytelnum);
		etRegistEditPsw = (EditText) findViewById(R.id.regist_edit_psw);
		etRegistEditNote = (EditText) findViewById(R.id.regist_edit_note);
		bGetNote = (Button) findViewById(R.id.getnote);
		bOkRegist = (Button) findViewById(R.id.okregist);
		cb = (CheckBox) findViewById(R.id.checkBox);
		tv_read = (TextView) findViewById(R.id.tv_read);
		tv_read1=(TextView) findViewById(R.id.tv_read1);
		// The voice-code link stays hidden until a countdown finishes in MyCount.onFinish.
		tv_read1.setVisibility(View.INVISIBLE);
		// Rendered as HTML so the terms phrase is coloured differently from the grey text around
		// it; a tap anywhere on the line opens RegisterReadAty.
		tv_read.setText((Html
				.fromHtml("<font color=" + "\"#787878\">" + "我已阅读"
						+ "</font>" + "<font color=" + "\"#51c4d4\">"
						+ "服务条款" + "</font>" + "<font color=" + "\"#787878\">"
						+ "并同意使用" + "</font>")));
		tv_read.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterAty.this,
						RegisterReadAty.class);
				startActivity(intent);
			}
		});
	
		bGetNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				telnum = etRegistEditMyTelNum.getText().toString();

				// Only emptiness and a length of exactly 11 are checked, not digits: "1380013800"
				// (10 characters) gets the second toast, while any 11 characters pass.
				if (telnum.equals("")) {
					Toast.makeText(RegisterAty.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else if (!(telnum.length() == 11)) {
					Toast.makeText(RegisterAty.this, "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
				} else {

					// If a put throws, the stack trace is printed and the request is still sent
					// with the fields added up to that point.
					JSONObject checkCodejsonStr = new JSONObject();
					try {
						String pushTime = CommonUtils.getTimestamp();
						// pushtime repeats the same timestamp used in transactionid and the key,
						// so both sides hash the same value.
						checkCodejsonStr.put("transactionid",
								pushTime + CommonUtils.randomDigits());
						checkCodejsonStr.put("pushtime",
								pushTime);
						// The key hashes phone number, timestamp and a fixed suffix; the login
						// request hashes the password instead, and the activation request hashes
						// the channel.
						checkCodejsonStr.put(
								"key",
								CommonUtils.md5(telnum + pushTime
										+ "SIGN_SALT_PLACEHOLDER"));
						checkCodejsonStr.put("channel",
								"100804");
						checkCodejsonStr.put("operate", telnum);
						// 短信验证码
						checkCodejsonStr.put(
								"checkcodetype",
								"0");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String url = "getCheckcode.xhtml";
					requestNewBase(RegisterAty.this, url, checkCodejsonStr,
							false, "", new ResultCallback() {
								@Override
								public void onResult(String TestBASEJson) {
									// Dialogs are dismissed before parsing, so a loading dialog
									// closes even when the reply is not valid JSON.
									CommonUtils.dismissDialogs();
									try {
										JSONObject jObject = new JSONObject(
												TestBASEJson);
										// The value is discarded, but getString throws when the
										// field is absent, so such a reply goes to the catch block
										// and only a stack trace is printed.
										jObject.getString("transactionid");
										final String errorcode = jObject
												.getString("errorcode");
										final String errormessage = jObject
												.getString("errormessage");
										// errorcode "0" means success; the timer runs 30000 ms
										// with a tick every 1000 ms, and the new MyCount replaces
										// mc.
										if ("0".equals(errorcode)) {
											mc = new MyCount(30000, 1000);
											mc.start();
											Toast.makeText(RegisterAty.this,
													"短信验证码已经发送,请注意查收",
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(RegisterAty.this,
													errormessage,
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				}
			}
		});

		tv_read1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The number is read and the voice-code request is sent only when the dialog calls
				// onDone, so edits made while the dialog is open are used.
				VoiceCodeDialog dialog=new VoiceCodeDialog(RegisterAty.this, new VoiceCodeDialogCallback() {}, new Callback() {
					
					@Override
					public void onDone() {
						telnum = etRegistEditMyTelNum.getText().toString();
						if (telnum.equals("")) {
							Toast.makeText(RegisterAty.this, "请输入手机号码",
									Toast.LENGTH_SHORT).show();
						} else if (!(telnum.length() == 11)) {
							Toast.makeText(RegisterAty.this, "请输入正确的手机号码",
									Toast.LENGTH_SHORT).show();
						} else {

							JSONObject checkCodejsonStr = new JSONObject();
							try {
								String pushTime = CommonUtils.getTimestamp();
								checkCodejsonStr.put("transactionid",
										pushTime + CommonUtils.randomDigits());
								checkCodejsonStr.put("pushtime",
										pushTime);
								checkCodejsonStr.put(
										"key",
										CommonUtils.md5(telnum + pushTime
												+ "SIGN_SALT_PLACEHOLDER"));
								checkCodejsonStr.put("channel",
										"100804");
								checkCodejsonStr.put("operate", telnum);
								// 语音验证码
								checkCodejsonStr.put(
										"checkcodetype",
										"1");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							String url = "getCheckcode.xhtml";
							requestNewBase(RegisterAty.this, url, checkCodejsonStr,
									false, "", new ResultCallback() {
										@Override
										public void onResult(String TestBASEJson) {
											CommonUtils.dismissDialogs();
											try {
												JSONObject jObject = new JSONObject(
														TestBASEJson);
												jObject.getString("transactionid");
												final String errorcode = jObject
														.getString("errorcode");
												final String errormessage = jObject
														.getString("errormessage");
												// Unlike the SMS path, a voice-code success only
												// starts the countdown and shows no toast.
												if ("0".equals(errorcode)) {
													mc = new MyCount(30000, 1000);
													mc.start();
												} else {
													Toast.makeText(RegisterAty.this,
															errormessage,
															Toast.LENGTH_SHORT).show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
						}
						
					}
				}, "语音验证码", "您将接到我们的电话", "010-12345678", "请接听并记录验证码");
				dialog.show();
			
			}
		});

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (cb.isChecked()) {
					cb.setChecked(true);
				} else {
					cb.setChecked(false);
				}
			}
		});

		bOkRegist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order and the first failure stops with a toast: number
				// present, 11 characters, password present, password at least 6 characters, check
				// code present, terms box ticked. For example, password "12345" is rejected for
				// length.
				telnum = etRegistEditMyTelNum.getText().toString();
				psw = etRegistEditPsw.getText().toString();
				not = etRegistEditNote.getText().toString();

				if (telnum.equals("")) {
					Toast.makeText(RegisterAty.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else if (!(telnum.length() == 11)) {
					Toast.makeText(RegisterAty.this, "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
				} else if (psw.equals("")) {
					Toast.makeText(RegisterAty.this, "请输入登录密码",
							Toast.LENGTH_SHORT).show();
				} else if (psw.length() < 6) {
					Toast.makeText(RegisterAty.this, "请输入正确的密码长度",
							Toast.LENGTH_SHORT).show();
				} else if (not.equals("")) {
					Toast.makeText(RegisterAty.this, "请输入短信验证码",
							Toast.LENGTH_SHORT).show();
				} else if (!cb.isChecked()) {
					Toast.makeText(RegisterAty.this, "请勾选同意服务条款",
							Toast.LENGTH_SHORT).show();
				} else {
					JSONObject userRegisterJsonStr = new JSONObject();
					try {
						String pushTime = CommonUtils.getTimestamp();
						userRegisterJsonStr.put("transactionid",
								pushTime + CommonUtils.randomDigits());
						userRegisterJsonStr.put("pushtime",
								pushTime);
						userRegisterJsonStr.put(
								"key",
								CommonUtils.md5(telnum + pushTime
										+ "SIGN_SALT_PLACEHOLDER"));
						userRegisterJsonStr
								.put("channel",
										"100804");

						// imei and imsi come from CommonUtils helpers that take this activity as
						// context.
						userRegisterJsonStr.put("imei",
								CommonUtils.getDeviceId2(RegisterAty.this));
						userRegisterJsonStr.put("imsi",
								CommonUtils.getSubscriberId2(RegisterAty.this));
						userRegisterJsonStr.put("operate", telnum);
						userRegisterJsonStr.put("pwd", psw);
						userRegisterJsonStr.put("privacy",
								"0");
						userRegisterJsonStr.put("checkcode", not);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					String url = "userRegister.xhtml";
					requestNewBase(RegisterAty.this, url, userRegisterJsonStr,
							false, "", new ResultCallback() {

								@Override
								public void onResult(String TestBASEJson) {
									CommonUtils.dismissDialogs();
									try {
										JSONObject jObject = new JSONObject(
												TestBASEJson);
										jObject.getString("transactionid");
										final String errorcode = jObject
												.getString("errorcode");
										final String errormessage = jObject
												.getString("errormessage");
										// Only after registration succeeds is a login sent, using
										// the same telnum and psw fields.
										if ("0".equals(errorcode)) {
											Toast.makeText(RegisterAty.this,
													"注册成功",
													Toast.LENGTH_SHORT).show();

											// 注册成功后自动登录
											JSONObject confJson = new JSONObject();
											try {
												String pushTime = CommonUtils
														.getTimestamp();
												confJson.put(
														"transactionid",
														pushTime
																+ CommonUtils.randomDigits());
												confJson.put(
														"pushtime",
														pushTime);
												// The login key is signed with the password instead
												// of the phone number used in the other requests.
												confJson.put(
														"key",
														CommonUtils.md5(psw
																+ pushTime
																+ "SIGN_SALT_PLACEHOLDER"));
												confJson.put(
														"channel",
														"100804");

												confJson.put(
														"operate",
														telnum);
												confJson.put(
														"version",
														CommonUtils.getVersionName(RegisterAty.this));
											} catch (JSONException e) {
												e.printStackTrace();
											}
											String url = "userLogin.xhtml";
											requestNewBase(RegisterAty.this,
													url, confJson, false, "",
													new ResultCallback() {

														@Override
														public void onResult(
																final String TestBASEJson) {
															CommonUtils.dismissDialogs();
															try {
																JSONObject jObject = new JSONObject(
																		TestBASEJson);
																jObject.getString("transactionid");
																final String errorcode = jObject
																		.getString("errorcode");
																final String errormessage = jObject
																		.getString("errormessage");
																if ("0"
																		.equals(errorcode)) {
																	// Session values go into static CommonUtils fields
																	// so that other screens can read them after this one
																	// finishes.
																	CommonUtils.sessionId = jObject
																			.getString("sessionid");
																	CommonUtils.confId = jObject
																			.getString("conf_id");
																	CommonUtils.lotteryUrl = jObject
																			.getString("lottery_url");
																	PreferenceCenter
																			.getInstance()
																			.saveUserName(
																					RegisterAty.this,
																					telnum);
																	// Saving the login preferences and starting MainAty
																	// is posted 50 ms later on a new main-thread
																	// Handler. finish() below runs first, but the posted
																	// runnable still runs because a Handler does not
																	// depend on the activity's lifecycle.
																	new Handler()
																			.postDelayed(
																					new Runnable() {
																						@Override
																						public void run() {

																							PreferenceCenter
																									.getInstance()
																									.saveIsLoginPassword(
																											RegisterAty.this,
																											true);
																							PreferenceCenter
																									.getInstance()
																									.saveStartPass(
																											RegisterAty.this,
																											psw);
																							CommonUtils.operator = telnum;
																							CommonUtils.password = psw;
																							Intent intent = new Intent(
																									RegisterAty.this,
																									MainAty.class);
																							startActivity(intent);
																							finish();

																						}
																					},
																					50);
																	// Clearing the first-use flag makes the right title
																	// button on later registration screens finish the
																	// screen instead of opening LoginBackAty.
																	PreferenceCenter
																			.getInstance()
																			.saveIsFirstUse(
																					RegisterAty.this,
																					false);

																	RegisterAty.this
																			.finish();
																} else {
																	Toast.makeText(
																			RegisterAty.this,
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
											Toast.makeText(RegisterAty.this,
													errormessage,
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				}
			}
		});

		// A startup activation report with device details is sent on every onCreate, whatever the
		// user does; collect_id comes from a string resource.
		JSONObject versionJsonStr = new JSONObject();
		try {
			String pushTime = CommonUtils.getTimestamp();
			versionJsonStr.put("transactionid",
					pushTime + CommonUtils.randomDigits());
			versionJsonStr.put("pushtime", pushTime);
			versionJsonStr.put(
					"key",
					CommonUtils.md5("100804"
							+ pushTime + "SIGN_SALT_PLACEHOLDER"));
			versionJsonStr.put("channel",
					"100804");
			versionJsonStr.put("mobile_imei",
					CommonUtils.getDeviceId2(RegisterAty.this));
			versionJsonStr.put("mobile_imsi",
					CommonUtils.getSubscriberId2(RegisterAty.this));
			versionJsonStr.put("mobile_type", CommonUtils.getModel());
			versionJsonStr.put("mobile_oa",
					"Android");
			versionJsonStr.put("mobile_sense",
					CommonUtils.getScreenSize(RegisterAty.this));
			versionJsonStr.put("mobile_manu", CommonUtils.getBrand());
			versionJsonStr.put("collect_id", getResources()
					.getString(R.string.CAZCXWCJ));
			versionJsonStr.put("version",
					CommonUtils.getVersionName(RegisterAty.this));
			Log.d("jsonStrs", "jsonStrs--" + versionJsonStr.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String versionUrl = "startupActivation.xhtml";

		// Sent through request (RequestManager directly) with no loading text; on success uac_id
		// is only read, so a reply without it ends in the catch block.
		request(this, versionUrl, versionJsonStr, false, "", new ResultCallback() {
			@Override
			public void onResult(String responseStr) {
				Log.d("responseStr", "responseStr--" + responseStr);
				try {
					JSONObject jObject = new JSONObject(responseStr);
					jObject.getString("transactionid");
					String errorcode = jObject.getString("errorcode");
					String errormessage = jObject.getString("errormessage");

					if ("0".equals(errorcode)) {

						jObject.getString("uac_id");

					} else {
						Toast.makeText(RegisterAty.this, errormessage,
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Unlike the other callbacks, a malformed reply here also shows a toast.
					Toast.makeText(RegisterAty.this, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 网络请求
	 * 
	 * @param jsonObject
	 *            请求参数
	 */
	private void request(Context context, String url, JSONObject jsonObject,
			boolean showLoading, final String loadingText,
			ResultCallback handleBase) {
		// Forwards every argument to the RequestManager singleton.
		RequestManager.getInstance().requestNewBaseInfo(context, url,
				jsonObject, showLoading, loadingText, handleBase);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled (repeat count 0); repeats from a held key go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isExitApp) {
				// Uses the activity's managed-dialog API, which calls onCreateDialog with this id.
				showDialog(App_Exit_Onkey);
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 对话框事件
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == App_Exit_Onkey) {
			// The dialog is built and shown here directly; cancel does nothing and OK calls
			// CommonUtils.exitApp.
			DoubleDialog dialog = new DoubleDialog(
					this,
					new DoubleDialog.OnBcakDialogListener() {

						@Override
						public void backButton() {
						}
					},
					new DoubleDialog.OnOkDialogListener() {

						@Override
						public void okButton() {
							CommonUtils.exitApp(RegisterAty.this);
						}
					}, "确定退出随行议吗?", "退出");
			dialog.show();
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from changing views after the activity is destroyed.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	/**
	 * The countdown that drives the send button: every tick shows the remaining seconds and blocks
	 * clicks, and the finish callback restores the button and shows the voice-code link.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			bGetNote.setBackgroundResource(R.drawable.icon_regist_send);
			bGetNote.setText("获取验证码");
			bGetNote.setClickable(true);
			tv_read1.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			bGetNote.setBackgroundResource(R.drawable.icon_regist_send30);
			// Integer division floors the value: 29999 ms shows 29 and 1500 ms shows 1.
			bGetNote.setText(millisUntilFinished / 1000 + "秒后重发");
			bGetNote.setClickable(false);
			tv_read1.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Runs only on API 23 and up; only permissions that addPermission puts into the list are
	 * requested, in a single call.
	 */
	protected void getPersimmions() {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			if(addPermission(permissions, android.Manifest.permission.READ_PHONE_STATE)) {
				permissionInfo += "Manifest.permission.RECEIVE_SMS Deny \n";
			}
			if(addPermission(permissions, android.Manifest.permission.READ_SMS)) {
				permissionInfo += "Manifest.permission.READ_SMS Deny \n";
			}
			if(addPermission(permissions, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if(addPermission(permissions, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
			}
			if(addPermission(permissions, android.Manifest.permission.CALL_PHONE)) {
				permissionInfo += "Manifest.permission.CALL_PHONE Deny \n";
			}
			if(permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
			}
		}
	}
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		// Returns true without adding when the permission is already granted or a rationale should
		// be shown; returns false after adding it to the list for the request.
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,往后逐个弹出请求
			if (shouldShowRequestPermissionRationale(permission)){
				return true;
			}else{
				permissionsList.add(permission);
				return false;
			}

		}else{
			return true;
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request code 1, one toast per permission, in the order given, says whether it was
		// granted; results for other codes such as 11 from quanxian are ignored.
		switch (requestCode) {
			case SDK_PERMISSION_REQUEST:
				for (int i=0;i<permissions.length;i++){
					// grantResults is read at the same index as permissions, so the two arrays are
					// assumed to be the same length.
					if (grantResults[i]!= PackageManager.PERMISSION_GRANTED) {
						Toast.makeText(RegisterAty.this, permissions[i] +"未授权", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(RegisterAty.this, permissions[i] +"已授权", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				break;
		}
	}
	private void quanxian(){
		// ZbPermission request with its own code 11, sent in addition to the platform request from
		// getPersimmions.
		ZbPermission.with(this)
				.addRequestCode(11)
				.permissions
						(
								Manifest.permission.READ_CONTACTS,//联系人
								Manifest.permission.RECEIVE_SMS,//接收短信
								Manifest.permission.WRITE_CONTACTS,//写入联系人
								Manifest.permission.READ_SMS,//读取短信
								Manifest.permission.READ_EXTERNAL_STORAGE,//读取文件
								Manifest.permission.READ_EXTERNAL_STORAGE,//读取文件
								Manifest.permission.CALL_PHONE//电话
						)
				.request();
	}

}

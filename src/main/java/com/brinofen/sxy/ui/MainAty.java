package com.brinofen.sxy.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.PreferenceCenter;
import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.VoiceCodeDialog;
import com.brinofen.sxy.core.VoiceCodeDialogCallback;
import com.unistrong.yang.zb_permission.ZbPermission;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.brinofen.utils.thread.RequestManager;
import org.brinofen.utils.thread.SimpleTask;
import org.brinofen.utils.thread.ThreadPoolManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAty extends ActivityGroup {

	public static final String ACTION_SWITCH_BUTTOM_LAYUOUT = "MianAty.ACTION_SWITCH_BUTTOM_LAYUOUT";

	// 声明对象
	private LinearLayout container;// 声明一个线性布局管理器对象

	private ImageView foot_dial_button;// 声明电话图标对象
	private ImageView foot_contact_button;// 声明通讯录图标对象
	private ImageView foot_card_button;// 声明名片图标对象
	private ImageView foot_sweepstakes_button;// 声明抽奖图标对象
	private ImageView foot_card_button2;

	private RelativeLayout tab_dialer_container;// 声明电话按钮布局管理器对象
	private RelativeLayout tab_contacts_container;// 声明通讯录按钮布局管理器对象
	private RelativeLayout tab_settings_container;// 声明设置按钮布局管理器对象
	private RelativeLayout tab_sweepstakes;// 声明抽奖按钮布局管理器对象
	private RelativeLayout tab_settings_container2;

	private TextView tab_dialer_txt;// 声明下面文字对象
	private TextView tab_contacts_txt; // 声明下面文字对象

	private TextView tab_settings_txt2;// 声明主页下面文字对象
	private TextView tab_settings_sweepstakes;// 声明抽奖下面文字对象
	private TextView tab_settings_txt; // 声明下面文字对象

	private static RelativeLayout mButtomLayout;
	private Button cancel;// 声明取消按钮
	private Button next;// 声明下一步按钮
	private Button quickcall;// 声明快速发起会议按钮
	int mBackKeyPressedTimes = 0;
	private int Count = 1;

	String activity = "Main";
	Intent intent = new Intent();
	public static boolean isBackFromCreate;
	public static boolean isBackFromAff;
	public static boolean isGetAccountDetail;
	private static MainAty main;

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("MianAty.ACTION_SWITCH_BUTTOM_LAYUOUT");// 按钮布局
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("MianAty.ACTION_SWITCH_BUTTOM_LAYUOUT")) {// 按钮布局
				if (intent.hasExtra("visible")) {
					switchDialPadVisibility(intent.getIntExtra("visible",
							View.GONE));
				}
			}

		}
	};

	public static void switchDialPadVisibility(int visible) {
		if (mButtomLayout.getVisibility() == visible)
			return;
		if (mButtomLayout.getVisibility() == View.VISIBLE) {
			startSwitchButtonLayout(View.GONE, R.anim.switch_down_out);
		} else {
			startSwitchButtonLayout(View.VISIBLE, R.anim.push_up_in);
		}
	}

	private static void startSwitchButtonLayout(int visible, int animationId) {
		mButtomLayout.setVisibility(visible);
		startAnimation(animationId);
	}

	private static void startAnimation(int id) {
		Animation animation = AnimationUtils.loadAnimation(main, id);
		mButtomLayout.startAnimation(animation);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group_bootem);
		getPersimmions();
		quanxian();
		InitSdk.initBilling(this);

		main = this;
		// 获取布局中组件
		// --------------------------------主页面底部切换按钮---------------------------------//
		container = (LinearLayout) findViewById(R.id.tab_container); // 获取一个线性布局管理器

		foot_dial_button = (ImageView) findViewById(R.id.foot_dial_button);
		foot_contact_button = (ImageView) findViewById(R.id.foot_contact_button);
		foot_card_button = (ImageView) findViewById(R.id.foot_card_button);
		foot_sweepstakes_button = (ImageView) findViewById(R.id.foot_sweepstakes_button);
		foot_card_button2 = (ImageView) findViewById(R.id.foot_card_button2);

		tab_dialer_container = (RelativeLayout) findViewById(R.id.tab_dialer_container);
		tab_contacts_container = (RelativeLayout) findViewById(R.id.tab_contacts_container);
		tab_settings_container = (RelativeLayout) findViewById(R.id.tab_settings_container);
		tab_sweepstakes = (RelativeLayout) findViewById(R.id.tab_sweepstakes);
		tab_settings_container2 = (RelativeLayout) findViewById(R.id.tab_settings_container2);

		tab_dialer_txt = (TextView) findViewById(R.id.tab_dialer_txt);
		tab_contacts_txt = (TextView) findViewById(R.id.tab_contacts_txt);
		tab_settings_txt2 = (TextView) findViewById(R.id.tab_settings_txt2);
		tab_settings_sweepstakes = (TextView) findViewById(R.id.tab_settings_sweepstakes);
		tab_settings_txt = (TextView) findViewById(R.id.tab_settings_txt);

		tab_dialer_container.setOnClickListener(footButtonOnClickListener);
		tab_contacts_container.setOnClickListener(footButtonOnClickListener);
		tab_settings_container.setOnClickListener(footButtonOnClickListener);
		tab_sweepstakes.setOnClickListener(footButtonOnClickListener);
		tab_settings_container2.setOnClickListener(footButtonOnClickListener);

		// --------------------------------加号出来的按钮布局-------------------------------//
		mButtomLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		cancel = (Button) findViewById(R.id.cancel);
		next = (Button) findViewById(R.id.next);
		quickcall = (Button) findViewById(R.id.quickcall);

		cancel.setOnClickListener(footToastOnClickListener);
		next.setOnClickListener(footToastOnClickListener);
		quickcall.setOnClickListener(footToastOnClickListener);

		// 初始界面选择通话按钮
		switchActivity(R.id.tab_dialer_container);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		internalIntentResolver(intent);
	}

	private int internalIntentResolver(Intent intent) {
		if (intent != null && intent.getAction() != null) {
			intent.getAction();
			return -1;
		}
		return FIRST_OPEN;
	}

	// 添加点击事件
	private View.OnClickListener footButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserActionCollector setp = new UserActionCollector();

			// 根据ID控制跳转哪个模块
			switch (v.getId()) {

			case R.id.tab_dialer_container:// 如果点击电话按钮
				switchActivity(R.id.tab_dialer_container); // 执行跳转方法
				break;

			case R.id.tab_contacts_container:// 如果点击通讯录按钮
				switchActivity(R.id.tab_contacts_container); // 执行跳转方法
				break;
			case R.id.tab_settings_container:// 如果点击认证按钮
				switchActivity(R.id.tab_settings_container); // 执行跳转方法
				break;
			case R.id.tab_sweepstakes:// 如果点击抽奖按钮
				// 统计页面进入
				setp.collect(MainAty.this,
						getResources().getString(R.string.CAHQYYYZM));
				switchActivity(R.id.tab_sweepstakes); // 执行跳转方法
				break;
			case R.id.tab_settings_container2:// 如果点击主页按钮
				switchActivity(R.id.tab_settings_container2); // 执行跳转方法
				break;
			default:
				break;
			}
		}
	};

	// 底部加号点出来的界面按钮点击事件
	private View.OnClickListener footToastOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				Intent intent1 = new Intent("TalkAty.ACTION_VIEW_CLEAR");
				sendBroadcast(intent1);
				Intent intent2 = new Intent("ACTION_CLEAR");
				sendBroadcast(intent2);
				switchDialPadVisibility(View.GONE);
				break;
			case R.id.next:
				isNext = true;
				Intent intent = new Intent(MainAty.this, TalkPersonAffirmNextAty.class);
				intent.putExtra("activity", "TalkAty");
				intent.putStringArrayListExtra("number",
						TalkAty.selectedNumbers);
				intent.putStringArrayListExtra("name", TalkAty.selectedNames);
				startActivity(intent);
				break;
			case R.id.quickcall:
				// 调用快速发起会议接口
				JSONObject jsonStrs = new JSONObject();
				try {

					String currentTime = CommonUtils.getTimestamp();
					jsonStrs.put("transactionid", currentTime
							+ CommonUtils.randomDigits());
					jsonStrs.put("pushtime", currentTime);
					jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator
							+ currentTime + "ICONF"));
					jsonStrs.put("channel", "100804");
					jsonStrs.put("sessionid", CommonUtils.sessionId);
					jsonStrs.put("operate", CommonUtils.operator);

					Log.d("jsonStrs", "jsonStrs--" + jsonStrs.optString("transactionid"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestNewBase(MainAty.this, "getOnlineConf.xhtml", jsonStrs,
						false, "", new ResultCallback() {

							@Override
							public void onResult(String responseStr) {
								CommonUtils.dismissDialogs();
								JSONObject jsonObj;
								try {
									jsonObj = new JSONObject(responseStr);
									String transactionid = jsonObj
											.getString("transactionid");
									String errorcode = jsonObj
											.getString("errorcode");
									String errormessage = jsonObj
											.getString("errormessage");
									if ("0".equals(errorcode)) {
										String conf_id = jsonObj
												.getString("conf_id");
										if (!"".equals(conf_id)) {
											Toast.makeText(
													MainAty.this,
													"当前已有正在召开的会议",
													Toast.LENGTH_SHORT).show();
										} else {
											new UserActionCollector()
													.collect(
															MainAty.this,
															getResources()
																	.getString(
																			R.string.CAKSZK));
											showDialog(App_TALK_Onkey);
										}

									} else {
										Toast.makeText(MainAty.this,
												errormessage, Toast.LENGTH_SHORT)
												.show();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						});

				break;

			default:
				break;
			}

		}
	};

	// 开启一个新的子activity
	private void switchActivity(int id) {
		switchActivity(id, intent);
	}

	/**
	 * 请求后台接口采用新框架，用于加密等扩展
	 * 
	 * @param context
	 * @param url
	 * @param jsonStr
	 * @param isPost
	 * @param code
	 * @param base
	 */
	protected final void request(Context context, final String url,
			final JSONObject jsonStr, final boolean isPost, final String code,
			ResultCallback base) {
		RequestManager.getInstance().requestNewBaseInfo(context, url, jsonStr,
				isPost, code, base);
	}

	private void switchActivity(int id, Intent intent) {
		initFootButtonBackground((RelativeLayout) findViewById(id), id);
		container.removeAllViews(); // 移除这个布局管理器的组件

		switch (id) {
		case R.id.tab_contacts_container:
			intent.setClass(this, ManageAty.class);
			break;
		case R.id.tab_settings_container:
			intent.setClass(this, MyGroupAty.class);
			break;
		case R.id.tab_sweepstakes:
			intent.setClass(this, Center_Favorable.class);
			break;
		case R.id.tab_dialer_container:
			intent.setClass(this, TalkAty.class);
			if (CommonUtils.nickname.equals("") && isGetAccountDetail) {
				// 调用获取用户信息接口
				JSONObject jsonStrs1 = new JSONObject();
				try {

					String currentTime = CommonUtils.getTimestamp();
					jsonStrs1.put("transactionid", currentTime
							+ CommonUtils.randomDigits());
					jsonStrs1.put("pushtime", currentTime);
					jsonStrs1.put("key", CommonUtils.md5(CommonUtils.operator
							+ currentTime + "ICONF"));
					jsonStrs1.put("channel", "100804");
					jsonStrs1.put("sessionid", CommonUtils.sessionId);
					jsonStrs1.put("operate", CommonUtils.operator);

					Log.d("jsonStrs", "jsonStrs--" + jsonStrs1.optString("transactionid"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

				request(MainAty.this, "getAccountDetail.xhtml", jsonStrs1,
						false, "", new ResultCallback() {

							@Override
							public void onResult(String responseStr) {
								Log.d("responseStr", "responseStr--"
										+ responseStr);
								JSONObject jsonObj;
								try {
									jsonObj = new JSONObject(responseStr);
									String transactionid = jsonObj
											.getString("transactionid");
									String errorcode = jsonObj
											.getString("errorcode");
									String errormessage = jsonObj
											.getString("errormessage");
									if ("0".equals(errorcode)) {

										CommonUtils.nickname = jsonObj
												.getString("nickname");

										CommonUtils.sex = jsonObj
												.getString("gender");
										CommonUtils.birthday = jsonObj
												.getString("birthdate");
										CommonUtils.career = jsonObj
												.getString("career");
										CommonUtils.balance = jsonObj
												.getString("balance");
										CommonUtils.area = jsonObj.getString("area");
										CommonUtils.firstShare = jsonObj
												.getString("firstshare");
										CommonUtils.headPicUrl = jsonObj
												.getString("head_pic_url");
										TalkAty.nameText
												.setText(CommonUtils.nickname);
										TalkAty.moneyText
												.setText(CommonUtils.balance);

										// 下载头像
										File file = new File(
												CommonUtils.faceImagePath);
										if ("".equals(CommonUtils.headPicUrl)) {
											TalkAty.centerImage
													.setBackgroundResource(R.drawable.personnaldata_pic);
											CommonUtils.avatar = BitmapFactory
													.decodeResource(
															getResources(),
															R.drawable.personnaldata_pic);
											PreferenceCenter.getInstance()
													.saveIconFaceUrl(
															MainAty.this,
															CommonUtils.headPicUrl);
										} else {
											if (PreferenceCenter.getInstance()
													.loadIconFaceUrl(
															MainAty.this)
													.equals(CommonUtils.headPicUrl)) {
												if (file.exists()) {
													CommonUtils.loadFaceImage(
															MainAty.this,
															TalkAty.centerImage);
												} else {

													RegThreadLoadFace face1 = new RegThreadLoadFace();
													ThreadPoolManager
															.getInstance()
															.addTask(face1);

												}
											} else {
												RegThreadLoadFace face2 = new RegThreadLoadFace();
												ThreadPoolManager.getInstance()
														.addTask(face2);

											}
										}
									} else {
										Toast.makeText(MainAty.this,
												errormessage, Toast.LENGTH_SHORT)
												.show();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						});

			}

			break;
		case R.id.tab_settings_container2:
			intent.setClass(this, CenterAty.class);
			break;
		default:
			break;
		}

		try {
			this.lastBtnId = id;
			Window window = getLocalActivityManager().startActivity(
					"subActivity" + id, intent);
			container.addView(window.getDecorView(), FILL_PARENT,
					FILL_PARENT);

		} catch (Exception e) {
		}
	}

	public static final int FIRST_OPEN = 0x11;
	private static final int App_Exit_Onkey = 1;
	private static final int App_TALK_Onkey = 2;

	private static final int SDK_PERMISSION_REQUEST = 1;
	public static final int FILL_PARENT = -1;// 填充父窗体
	public static final int WRAP_PARENT = -2;// 包括内容
	String num;
	String psw;
	String IMEI;
	private int lastBtnId;
	private boolean isNext = false;

	@Override
	protected void onRestart() {
		Log.d("", "aaa--onRestart");
		super.onRestart();
		if (isBackFromAff) {
			if (isNext) {
				Intent intent1 = new Intent("TalkAty.ACTION_VIEW_CLEAR");
				sendBroadcast(intent1);
				Intent intent2 = new Intent("ACTION_CLEAR");
				sendBroadcast(intent2);
				switchDialPadVisibility(View.GONE);
				isNext = false;
			}
			switchActivity(R.id.tab_contacts_container, intent);
			isBackFromAff = false;
		}
		if (isBackFromCreate) {
			switchActivity(R.id.tab_settings_container, intent);
			isBackFromCreate = false;
		}
		CommonUtils.operator = PreferenceCenter.getInstance().loadUserName(this);
		if (IconferenceApplication.talkingActivity != null) {
			IconferenceApplication.talkingActivity = null;
		}

	}

	// 页面按钮按下时获取背景图片
	private void initFootButtonBackground(View view, int id) {
		ColorStateList csl = this.getResources().getColorStateList(R.color.white);
		ColorStateList cslgrey = this.getResources().getColorStateList(
				R.color.foot_grey);
		switch (id) {
		case R.id.tab_dialer_container:
			tab_dialer_container.setBackgroundResource(R.color.image_black);
			tab_dialer_txt.setTextColor(csl);// 文字变白
			foot_dial_button
					.setBackgroundResource(R.drawable.icon_bottommenu_chat_white);// 显示-电话-白色

			tab_contacts_container.setBackgroundResource(R.color.image_grey);
			tab_contacts_txt.setTextColor(cslgrey);// 文字变暗
			foot_contact_button
					.setBackgroundResource(R.drawable.icon_bottommenu_manage_gray);// 显示-通讯录-暗色

			tab_settings_container.setBackgroundResource(R.color.image_grey);
			tab_settings_txt.setTextColor(cslgrey);// 文字变暗
			foot_card_button
					.setBackgroundResource(R.drawable.icon_bottommenu_mygroup_gray);// 显示-认证-暗色

			tab_sweepstakes.setBackgroundResource(R.color.image_grey);
			tab_settings_sweepstakes.setTextColor(cslgrey);// 文字变暗
			if ("0".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_gray);// 显示-抽奖-暗色
			} else if ("1".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_none_gray);

			}

			tab_settings_container2.setBackgroundResource(R.color.image_grey);
			tab_settings_txt2.setTextColor(cslgrey);// 文字变暗
			foot_card_button2
					.setBackgroundResource(R.drawable.icon_bottommenu_center_gray);
			break;

		case R.id.tab_settings_container:
			tab_dialer_container.setBackgroundResource(R.color.image_grey);
			tab_dialer_txt.setTextColor(cslgrey);// 文字变暗
			foot_dial_button
					.setBackgroundResource(R.drawable.icon_bottommenu_chat_gray);// 显示-电话-暗色

			tab_contacts_container.setBackgroundResource(R.color.image_grey);
			tab_contacts_txt.setTextColor(cslgrey);// 文字变为暗色
			foot_contact_button
					.setBackgroundResource(R.drawable.icon_bottommenu_manage_gray);// 显示-通讯录-暗色

			tab_settings_container.setBackgroundResource(R.color.image_black);
			tab_settings_txt.setTextColor(csl);// 文字变为白色
			foot_card_button
					.setBackgroundResource(R.drawable.icon_bottommenu_mygroup_white);// 显示-认证-白色

			tab_sweepstakes.setBackgroundResource(R.color.image_grey);
			tab_settings_sweepstakes.setTextColor(cslgrey);// 文字变暗
			if ("0".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_gray);// 显示-抽奖-暗色
			} else if ("1".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_none_gray);
			}
			tab_settings_container2.setBackgroundResource(R.color.image_grey);
			tab_settings_txt2.setTextColor(cslgrey);// 文字变暗
			foot_card_button2
					.setBackgroundResource(R.drawable.icon_bottommenu_center_gray);
			break;

		case R.id.tab_contacts_container:
			tab_dialer_container.setBackgroundResource(R.color.image_grey);
			tab_dialer_txt.setTextColor(cslgrey);// 文字变暗
			foot_dial_button
					.setBackgroundResource(R.drawable.icon_bottommenu_chat_gray);// 显示-电话-暗色

			tab_contacts_container.setBackgroundResource(R.color.image_black);
			tab_contacts_txt.setTextColor(csl);// 文字变为白色
			foot_contact_button
					.setBackgroundResource(R.drawable.icon_bottommenu_manage_white);// 显示-通讯录-白色

			tab_settings_container.setBackgroundResource(R.color.image_grey);
			tab_settings_txt.setTextColor(cslgrey);// 文字变暗
			foot_card_button
					.setBackgroundResource(R.drawable.icon_bottommenu_mygroup_gray);// 显示-认证-暗色

			tab_sweepstakes.setBackgroundResource(R.color.image_grey);
			tab_settings_sweepstakes.setTextColor(cslgrey);// 文字变暗
			if ("0".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_gray);// 显示-抽奖-暗色
			} else if ("1".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_none_gray);
			}

			tab_settings_container2.setBackgroundResource(R.color.image_grey);
			tab_settings_txt2.setTextColor(cslgrey);// 文字变暗
			foot_card_button2
					.setBackgroundResource(R.drawable.icon_bottommenu_center_gray);
			break;
		case R.id.tab_sweepstakes:
			tab_dialer_container.setBackgroundResource(R.color.image_grey);
			tab_dialer_txt.setTextColor(cslgrey);// 文字变暗
			foot_dial_button
					.setBackgroundResource(R.drawable.icon_bottommenu_chat_gray);// 显示-电话-暗色

			tab_contacts_container.setBackgroundResource(R.color.image_grey);
			tab_contacts_txt.setTextColor(cslgrey);// 文字变暗
			foot_contact_button
					.setBackgroundResource(R.drawable.icon_bottommenu_manage_gray);// 显示-通讯录-暗色

			tab_settings_container.setBackgroundResource(R.color.image_grey);
			tab_settings_txt.setTextColor(cslgrey);// 文字变暗
			foot_card_button
					.setBackgroundResource(R.drawable.icon_bottommenu_mygroup_gray);// 显示-认证-暗色

			tab_sweepstakes.setBackgroundResource(R.color.image_black);
			tab_settings_sweepstakes.setTextColor(csl);// 文字变为白色
			if ("0".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_white);// 显示-抽奖-白色
			} else if ("1".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_none_white);
			}

			tab_settings_container2.setBackgroundResource(R.color.image_grey);
			tab_settings_txt2.setTextColor(cslgrey);// 文字变暗
			foot_card_button2
					.setBackgroundResource(R.drawable.icon_bottommenu_center_gray);
			break;
		case R.id.tab_settings_container2:
			tab_dialer_container.setBackgroundResource(R.color.image_grey);
			tab_dialer_txt.setTextColor(cslgrey);// 文字变暗
			foot_dial_button
					.setBackgroundResource(R.drawable.icon_bottommenu_chat_gray);// 显示-电话-暗色

			tab_contacts_container.setBackgroundResource(R.color.image_grey);
			tab_contacts_txt.setTextColor(cslgrey);// 文字变暗
			foot_contact_button
					.setBackgroundResource(R.drawable.icon_bottommenu_manage_gray);// 显示-通讯录-暗色

			tab_settings_container.setBackgroundResource(R.color.image_grey);
			tab_settings_txt.setTextColor(cslgrey);// 文字变暗
			foot_card_button
					.setBackgroundResource(R.drawable.icon_bottommenu_mygroup_gray);// 显示-认证-暗色

			tab_sweepstakes.setBackgroundResource(R.color.image_grey);
			tab_settings_sweepstakes.setTextColor(cslgrey);// 文字变暗
			if ("0".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_gray);// 显示-抽奖-暗色
			} else if ("1".equals(CommonUtils.hasEvent)) {
				foot_sweepstakes_button
						.setBackgroundResource(R.drawable.icon_bottommenu_sweepstakes_none_gray);
			}

			tab_settings_container2.setBackgroundResource(R.color.image_black);
			tab_settings_txt2.setTextColor(csl);// 文字变为白色
			foot_card_button2
					.setBackgroundResource(R.drawable.icon_bottommenu_center_white);
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求。新网络请求框架请求动作
	 * 
	 * @param context
	 * @param url
	 * @param jsonStr
	 * @param isPost
	 * @param code
	 * @param base
	 */
	protected final void requestNewBase(Context context, final String url,
			final JSONObject jsonStr, boolean isPost, String code,
			ResultCallback base) {
		if (!NetworkChecker.getInstance().isNetworkAvailable(this)) {
			Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (CommonUtils.loadingDialog == null
				|| !CommonUtils.loadingDialog.isShowing()) {
			CommonUtils.showLoading(MainAty.this);
		}

		RequestManager.getInstance().requestNewBaseInfo(context, url, jsonStr,
				isPost, code, base);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		if (id == App_Exit_Onkey) {
			new DoubleDialog(MainAty.this, new DoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {

				}
			}, new DoubleDialog.OnOkDialogListener() {
				@Override
				public void okButton() {
					if (TalkAty.selectedNumbers != null) {
						TalkAty.selectedNumbers = null;
					}
					CommonUtils.exitApp(MainAty.this);
				}
			}, "确定退出随行议吗?", "退出").show();
		} else if (id == App_TALK_Onkey) {
			new VoiceCodeDialog(MainAty.this, new VoiceCodeDialogCallback() {}, new Callback() {

				@Override
				public void onDone() {

					JSONObject jsonStr = new JSONObject();
					JSONArray jsonArr = new JSONArray();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String beginTime = dateFormat.format(new Date(System
							.currentTimeMillis()));

					try {
						String currentTime = CommonUtils.getTimestamp();
						jsonStr.put("transactionid", currentTime
								+ CommonUtils.randomDigits());
						jsonStr.put("pushtime", currentTime);
						jsonStr.put("key", CommonUtils.md5(CommonUtils.operator
								+ currentTime + "ICONF"));
						jsonStr.put("channel", "100804");
						jsonStr.put("sessionid", CommonUtils.sessionId);
						jsonStr.put("conf_creater", CommonUtils.operator);
						jsonStr.put("conf_record", conferenceRecord);
						jsonStr.put("conf_subject", icontheme);
						jsonStr.put("conf_pwd", "");
						jsonStr.put("conf_type", "1");
						jsonStr.put("conf_begintime", beginTime);

						for (int i = 0; i < TalkAty.selectedNames.size(); i++) {
							JSONObject json = new JSONObject();
							json.put("name", TalkAty.selectedNames.get(i));
							json.put("tel", TalkAty.selectedNumbers.get(i));
							jsonArr.put(i, json);
						}
						jsonStr.put("member_list", jsonArr);
						Log.d("jsonStrs", "jsonStrs--" + jsonStr.optString("transactionid"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					requestNewBase(MainAty.this, "createConf.xhtml", jsonStr,
							false, "", new ResultCallback() {

								@Override
								public void onResult(String ResponseStr) {
									Log.d("responseStr", "responseStr--"
											+ ResponseStr);
									CommonUtils.dismissDialogs();
									JSONObject jsonObj;
									try {
										jsonObj = new JSONObject(ResponseStr);
										String transactionid = jsonObj
												.getString("transactionid");
										String errorcode = jsonObj
												.getString("errorcode");
										String errormessage = jsonObj
												.getString("errormessage");
										if ("0".equals(errorcode)) {
											String conf_id = jsonObj
													.getString("conf_id");
											Toast.makeText(
													getApplicationContext(),
													"发起会议成功",
													Toast.LENGTH_LONG).show();

											Intent intent = new Intent(
													MainAty.this,
													TalkingRoomAty.class);
											intent.putExtra("iconference",
													"yesiconference");
											intent.putExtra("activity",
													"MainAty");
											intent.putExtra("icontheme",
													icontheme);
											intent.putExtra("conf_id", conf_id);
											intent.putStringArrayListExtra(
													"number",
													TalkAty.selectedNumbers);
											intent.putStringArrayListExtra(
													"name",
													TalkAty.selectedNames);
											startActivityForResult(intent, 0);
										} else {
											Toast.makeText(MainAty.this,
													errormessage,
													Toast.LENGTH_SHORT).show();
										}

									} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(MainAty.this, "发起会议失败", Toast.LENGTH_SHORT).show();
									}

								}

							});
				}
			}, "提示", "稍后您将接到会议电话", "010-12345678", "请接听并等待参会人加入")
					.show();
		}
		return null; // 现在不使用
	}

	private String icontheme = "会议室";
	private String conferenceRecord = "0";
	ArrayList<String> nameOperateList = new ArrayList<String>();// 名称;
	ArrayList<String> numOperateList = new ArrayList<String>();// 手机号码;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 11) {
			Intent intent1 = new Intent("TalkAty.ACTION_VIEW_CLEAR");
			sendBroadcast(intent1);
			Intent intent2 = new Intent("ACTION_CLEAR");
			sendBroadcast(intent2);
			switchDialPadVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(App_Exit_Onkey);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private String permissionInfo;

	@TargetApi(Build.VERSION_CODES.M)
	protected void getPersimmions() {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			// 读取联系人权限
			if (addPermission(permissions, Manifest.permission.READ_CONTACTS)) {
				permissionInfo += "Manifest.permission.READ_CONTACTS Deny \n";
			}
			// 接收短信权限
			if (addPermission(permissions, Manifest.permission.RECEIVE_SMS)) {
				permissionInfo += "Manifest.permission.RECEIVE_SMS Deny \n";
			}
			// 读写存储权限
			if (addPermission(permissions,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
			}

			if (permissions.size() > 0) {
				requestPermissions(permissions
						.toArray(new String[permissions.size()]),
						SDK_PERMISSION_REQUEST);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private boolean addPermission(ArrayList<String> permissionsList,
			String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			} else {
				permissionsList.add(permission);
				return false;
			}

		} else {
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		switch (requestCode) {
		case SDK_PERMISSION_REQUEST:
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, permissions[i] + "未授权",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, permissions[i] + "已授权",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	private void quanxian() {
		ZbPermission
				.with(this)
				.addRequestCode(11)
				.permissions(
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.RECEIVE_SMS,
						Manifest.permission.WRITE_CONTACTS,
						Manifest.permission.READ_SMS,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE).request();

	}

	private class RegThreadLoadFace extends SimpleTask {
		@Override
		public void run() {
			CommonUtils.avatar = CommonUtils.downloadBitmap(CommonUtils.headPicUrl);
			if (CommonUtils.avatar != null) {
				Message msg = new Message();
				msg.what = 1;
				handlerFace.sendMessage(msg);
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainAty.this, "头像下载失败", Toast.LENGTH_SHORT)
								.show();
					}
				});
				CommonUtils.avatar = BitmapFactory.decodeResource(getResources(),
						R.drawable.personnaldata_pic);
			}

		}
	}

	private Handler handlerFace = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			CommonUtils.saveFaceBitmap(CommonUtils.avatar);
			CommonUtils.loadFaceImage(MainAty.this, TalkAty.centerImage);
			PreferenceCenter.getInstance().saveIconFaceUrl(MainAty.this,
					CommonUtils.headPicUrl);
		};
	};

}

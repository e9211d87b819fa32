/*
 * Hosts a two-tab screen inside an ActivityGroup. The appointment and history buttons each load a
 * child activity, AppointmentAty or HistoryAty, through the parent group's LocalActivityManager
 * and place its window in the tab container. switchActivity() restyles both buttons and reuses one
 * shared Intent, and isAppointment remembers which tab the refresh button reloads. The right title
 * button asks the server for an online conference and opens TalkingRoomAty when one is returned.
 * Back shows an exit confirmation dialog.
 */
package com.brinofen.sxy.ui;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageAty extends ActivityGroup {

	/**
	 * Dialog id passed to showDialog on Back and matched in onCreateDialog.
	 */
	private final int App_Exit_Onkey = 0x01;// 回退键直接退出应用
	private LinearLayout container;
	private Button bt_appointment;
	private Button bt_history;
	private TextView tv;
	private ImageButton ib_left;
	private ImageButton ib_right;
	/**
	 * Sent as the icontheme extra when a running conference is opened.
	 */
	private String icontheme="会议室";
	
	/**
	 * Current tab: set by the tab buttons, reset to the appointment tab on restart, and read by
	 * the refresh button.
	 */
	private boolean isAppointment = true;


	/**
	 * Same values as the platform's MATCH_PARENT (-1) and WRAP_CONTENT (-2), used as the child
	 * window's size.
	 */
	public static final int FILL_PARENT = -1;
	public static final int WRAP_PARENT = -2;
	private int lastBtnId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager);

		tv = (TextView) findViewById(R.id.title_middle_text);
		tv.setText(R.string.manage);

		bt_appointment = (Button) findViewById(R.id.bt_appointment);
		bt_history = (Button) findViewById(R.id.bt_history);
		bt_appointment.setOnClickListener(buttonOnClickListener);
		bt_history.setOnClickListener(buttonOnClickListener);
		container = (LinearLayout) findViewById(R.id.tab_container);

		ib_left = (ImageButton) findViewById(R.id.title_left_button);
		ib_left.setBackgroundResource(R.drawable.btn_refresh);
		// Refresh reloads the current tab's child activity by switching to the same tab again.
		ib_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isAppointment) {
					switchActivity(R.id.bt_appointment);
				} else {
					switchActivity(R.id.bt_history);
				}
			}
		});

		ib_right = (ImageButton) findViewById(R.id.title_right_button);
		ib_right.setVisibility(View.VISIBLE);

		ib_right.setBackgroundResource(R.drawable.btn_manage);
		ib_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				
				// 查询在线会议
				JSONObject jsonStrs = new JSONObject();
				try {
					
					String time = CommonUtils.getTimestamp();
					jsonStrs.put("transactionid", time
							+ CommonUtils.randomDigits());
					jsonStrs.put("pushtime", time);
					// md5(operate+pushtime+key)
					String opValue = CommonUtils.operator;
					String str = opValue + time + "ICONF";
					String md5Str = CommonUtils.md5(str);
					jsonStrs.put("key", md5Str);
					jsonStrs.put("channel", "100804");
					jsonStrs.put("sessionid", CommonUtils.sessionId);
					jsonStrs.put("operate", CommonUtils.operator);
					Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				
				requestNewBase(ManageAty.this, "getOnlineConf.xhtml",
						jsonStrs, false, "", new ResultCallback() {
							@Override
							public void onResult(String basestr) {
								CommonUtils.dismissDialogs();
								try {
									JSONObject json = new JSONObject(basestr);
									String transactionidString = json
											.getString("transactionid");
									String errorcode = json
											.getString("errorcode");
									String errormessage = json
											.getString("errormessage");
									
									// A non-empty conf_id opens the conference screen and then
									// clears CommonUtils.confId; an empty one shows the no-meeting
									// toast. A missing conf_id makes getString throw, which ends
									// in the parse-failure toast.
									if ("0".equals(errorcode)) {
										CommonUtils.confId=json.getString("conf_id");
										if(!"".equals(CommonUtils.confId)){
											Intent intent=new Intent(ManageAty.this,TalkingRoomAty.class);
											intent.putExtra("MainAty", "MainAty");
											intent.putExtra("icontheme",icontheme );
											intent.putExtra("conf_id", CommonUtils.confId);
											startActivityForResult(intent, 0);
											CommonUtils.confId="";
											
										}else{
											Toast.makeText(ManageAty.this, "当前没有正在召开的会议!",
													Toast.LENGTH_SHORT).show();
										}
									} else {// 失败
										Toast.makeText(ManageAty.this,
												errormessage,
												Toast.LENGTH_SHORT).show();

									}

								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(ManageAty.this, "数据解析失败!",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
				
				
			}
		});

		// The screen always opens on the appointment tab.
		switchActivity(R.id.bt_appointment);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this activity always resets it to the appointment tab.
		isAppointment = true;
		switchActivity(R.id.bt_appointment);
	}

	/**
	 * One Intent is reused for every tab switch: setClass replaces its target each time, and
	 * repeated addFlags of the same flag leaves it unchanged.
	 */
	Intent intent = new Intent();

	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_appointment:
				isAppointment = true;
				switchActivity(R.id.bt_appointment);
				break;
			case R.id.bt_history:
				isAppointment = false;
				switchActivity(R.id.bt_history);
				break;
			default:
				break;

			}
		}
	};

	private void switchActivity(int id) {
		switchActivity(id, intent);
	}

	/**
	 * initFootButtonBackground styles the buttons first, then the switch below overwrites their
	 * backgrounds and text colours, so the switch cases set the final look. The child starts under
	 * the fixed id "subActivity" in the parent group's manager. Any failure is only logged and
	 * leaves the container empty, including a parent that is not an ActivityGroup.
	 */
	private void switchActivity(int id, Intent intent) {
		initFootButtonBackground(id);
		// Removing the previous window first keeps only one tab's view in the container.
		container.removeAllViews();
		switch (id) {
		case R.id.bt_appointment:
			bt_appointment.setBackgroundResource(R.drawable.foor_blue_small);
			bt_history.setBackgroundResource(R.drawable.white_small);
			ColorStateList orange_1 = getResources().getColorStateList(
					R.color.foot_grey);
			ColorStateList blue_1 = getResources().getColorStateList(
					R.color.foot_blue);
			bt_appointment.setTextColor(blue_1);
			bt_history.setTextColor(orange_1);
			intent.setClass(ManageAty.this, AppointmentAty.class);
			break;
		case R.id.bt_history:
			bt_appointment.setBackgroundResource(R.drawable.white_small);
			bt_history.setBackgroundResource(R.drawable.foor_blue_small);
			ColorStateList orange = getResources().getColorStateList(
					R.color.foot_grey);
			ColorStateList blue = getResources().getColorStateList(
					R.color.foot_blue);
			bt_appointment.setTextColor(orange);
			bt_history.setTextColor(blue);
			intent.setClass(ManageAty.this, HistoryAty.class);
			break;
		default:
			break;
		}

		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			lastBtnId = id;
			Window window = ((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("subActivity", intent);
			container.addView(window.getDecorView(), FILL_PARENT, FILL_PARENT);

		} catch (Exception e) {
			Log.d("e", "e---" + e.toString());
		}
	}

	private void initFootButtonBackground(int id) {
		// The center_blue drawable resource is loaded as a colour state list and used as the
		// inactive button's text colour.
		ColorStateList white = getResources().getColorStateList(R.color.white);
		ColorStateList blue = getResources().getColorStateList(
				R.drawable.center_blue);

		switch (id) {
		case R.id.bt_appointment:
			bt_appointment.setBackgroundResource(R.drawable.center_blue);
			bt_appointment.setTextColor(white);
			bt_history.setBackgroundResource(R.color.white);
			bt_history.setTextColor(blue);
			break;
		case R.id.bt_history:
			bt_history.setBackgroundResource(R.drawable.center_blue);
			bt_history.setTextColor(white);
			bt_appointment.setBackgroundResource(R.color.white);
			bt_appointment.setTextColor(blue);
			break;
		}
	}
	
	

	// Exit the application in this dialog
	protected Dialog onCreateDialog(int id) {
		// The DoubleDialog is built and shown here, and null is returned, so showDialog displays
		// no managed dialog of its own. Only the confirm button exits the app; cancel does
		// nothing.
		Dialog dialog = null;
		switch (id) {
		case App_Exit_Onkey:
			DoubleDialog deleteConfirmDialog = new DoubleDialog(ManageAty.this,
					new DoubleDialog.OnBcakDialogListener() {

						@Override
						public void backButton() {

						}
					}, new DoubleDialog.OnOkDialogListener() {

						@Override
						public void okButton() {
							CommonUtils.exitApp(ManageAty.this);
						}
					}, "确定退出随行议吗?", "退出");
			deleteConfirmDialog.show();
			break;

		default:
			break;
		}
		return dialog;
	}

	// call the dialog
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press shows the exit confirmation and consumes the event, so Back never
		// closes this group directly.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showDialog(App_Exit_Onkey);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 封装新网络框架的方法
	 * 
	 * @param context
	 * @param v
	 * @param params
	 * @param cookies
	 * @param method
	 * @param handleBase
	 */
	protected final void requestNewBase(Context context, String v,
			JSONObject params, boolean cookies, String method,
			ResultCallback handleBase) {
		// The shared loading dialog is shown only when none is visible. The getOnlineConf callback
		// dismisses it through CommonUtils.dismissDialogs().
		if (CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing()) {
			// 显示加载框，防止用户重复点击
			CommonUtils.showLoading(ManageAty.this);
		}
		RequestManager.getInstance().requestNewBaseInfo(context, v, params,
				cookies, method, handleBase);
	}

}

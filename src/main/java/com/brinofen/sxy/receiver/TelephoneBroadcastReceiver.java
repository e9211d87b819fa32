/*
 * Tracks the current incoming call in BaseData's static fields from phone-state broadcasts and
 * ignores outgoing-call broadcasts. Ringing records the caller, off-hook fills in a missing caller
 * and may open CatchActivity, and idle clears both fields.
 */
package com.brinofen.sxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class TelephoneBroadcastReceiver extends BroadcastReceiver {
	private Context context;
	private final String ACTION = "android.intent.action.NEW_OUTGOING_CALL";
	public static TelephonyManager telephony;

	@Override
	public void onReceive(Context context, Intent intent){
		// Kept so the delayed thread in toCallingView has a context after onReceive returns.
		this.context = context;
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);// TelephonyManager：提供手机及SIM
																							// 卡的信息， Telephony
																							// 服务提供者
		if (!intent.getAction().equals(ACTION)) {// 如果是来电，去电不处理
			switch (telephony.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:// 电话等待接听
				Log.d("calltag", "calltag -- CALL_STATE_RINGING");
				BaseData.incomingcall = true;
				// The extra can be absent, which stores null here; the off-hook branch checks for
				// null as well as empty.
				BaseData.incomingNumber = intent.getStringExtra("incoming_number");
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:// 电话接通时
				Log.d("calltag", "calltag -- CALL_STATE_OFFHOOK");
				try {
					// A number already recorded while ringing is kept; only when none is recorded
					// is the extra read here, and the call is then marked incoming if it was
					// present.
					if (BaseData.incomingNumber != null && !BaseData.incomingNumber.equals("")) {
					}else {
						BaseData.incomingNumber = intent.getStringExtra("incoming_number");
						if (BaseData.incomingNumber!=null) {
							BaseData.incomingcall = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 在电话接通时页面可以跳转
				if (BaseData.incomingcall && BaseData.incomingNumber != null && BaseData.incomingNumber.equals("01055501234")) {
					toCallingView();
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:// 电话挂断时
				Log.d("calltag", "calltag -- CALL_STATE_IDLE");
				// Resetting to the empty string matters, because the off-hook branch treats empty
				// as no caller yet.
				BaseData.incomingcall = false;
				BaseData.incomingNumber = "";
				break;
			}

		}

		telephony = null;
	}

	private void toCallingView() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent intent=new Intent();
				intent.setClass(context, CatchActivity.class);
				// NEW_TASK is required because the context here is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	                    | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				context.startActivity(intent);
			}
		}).start();
	}

}

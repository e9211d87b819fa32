/*
 * Listens for phone-state broadcasts and mirrors the call state into CallState's static fields.
 * Outgoing-call broadcasts are ignored. A ringing call records the caller's number. On off-hook, a
 * call whose number equals CommonUtils.dialNumber starts a RoomExitTask. On idle the state is
 * reset, and if the top activity is TalkingRoomAty it is finished with result code 11.
 */
package com.brinofen.sxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

public class TelephoneBroadcastReceiver extends BroadcastReceiver {

	private final String outgoingCallAction = "android.intent.action.NEW_OUTGOING_CALL";

	Context context;

	/**
	 * Static, and set to null at the end of every onReceive, so it holds a manager only while a
	 * broadcast is being handled.
	 */
	public static TelephonyManager telephonyManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// 判断当前广播的内容actionString
		String actionString = intent.getAction();
		// 判断当前的广播是否由有去电发起
		if (actionString.equals(outgoingCallAction)) {
			// 去电广播不处理
		} else {
			// 处理接电(包括打入和打出)
			// 通过TelephonyManager.getCallState()获得并判断当前的通话状态
			switch (telephonyManager.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:
				// 打入电话
				Log.d("PhoneState", "TelephoneBroadcastReceiver -- CALL_STATE_RINGING");
				CallState.isCalling = true;
				// Taken from the broadcast's incoming_number extra; getStringExtra gives null when
				// the extra is absent.
				CallState.incomingNumber = intent.getStringExtra("incoming_number");
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				Log.d("PhoneState", "TelephoneBroadcastReceiver -- CALL_STATE_OFFHOOK");
				try {
					// Fills the number only when RINGING did not record it, e.g. off-hook with no
					// ringing broadcast before it; a null extra leaves isCalling false.
					if (CallState.incomingNumber == null || CallState.incomingNumber.equals("")) {
						CallState.incomingNumber = intent.getStringExtra("incoming_number");
						if (CallState.incomingNumber != null) {
							CallState.isCalling = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!CallState.isCalling) {
					// 没有来电，不处理
				} else {
					// Only a call from the number in CommonUtils.dialNumber starts leaving the room, and
					// that runs on a new thread.
					if (CallState.incomingNumber != null && CallState.incomingNumber.equals(CommonUtils.dialNumber)) {
						new Thread(new RoomExitTask(this)).start();
					} else {
						// 正常通话
					}
				}

				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// 无任何状态
				Log.d("PhoneState", "TelephoneBroadcastReceiver -- CALL_STATE_IDLE");
				CallState.isCalling = false;
				// Reset to the empty string rather than null, so the next OFFHOOK branch treats
				// the number as unset and reads it again.
				CallState.incomingNumber = "";
				// Compares only the simple class name from CommonUtils.getSimpleClassName, so a
				// class with that name in any package also matches.
				if (IconferenceApplication.topActivity != null && "TalkingRoomAty".equals(CommonUtils.getSimpleClassName(IconferenceApplication.topActivity))) {
					Toast.makeText(IconferenceApplication.topActivity, "会议结束", Toast.LENGTH_SHORT).show();
					// Result code 11 reaches the starting activity's onActivityResult, if that
					// activity started this one for a result.
					IconferenceApplication.topActivity.setResult(11);
					IconferenceApplication.topActivity.finish();
				}
				break;
			}
		}
		telephonyManager = null;
	}
}

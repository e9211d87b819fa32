/*
 * Drives the push activity's screen changes and exit from queued messages. Each request code (0,
 * 2, 4) sets the orientation, drops queued copies of itself and its follow-up, then posts the
 * follow-up (1, 3, 5) one second later. Of the follow-ups only 5 does work here, showing the list.
 * Code 6 runs the exit path.
 */
package cn.jpush.android.ui;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.c.AppUtils;
import cn.jpush.android.service.ServiceInterface;

final class PushHandler extends Handler {

	final PushActivity activity;

	PushHandler(PushActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		
		switch (message.what) {
		case 0: // 请求横屏
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// Dropping both codes from activity.handler keeps repeated requests from stacking up
			// several pending follow-ups there.
			activity.handler.removeMessages(0);
			activity.handler.removeMessages(1);
			sendEmptyMessageDelayed(1, 1000L);
			break;
		case 2: // 请求竖屏
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.handler.removeMessages(2);
			activity.handler.removeMessages(3);
			sendEmptyMessageDelayed(3, 1000L);
			break;
		case 4: // 请求显示列表
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.handler.removeMessages(4);
			activity.handler.removeMessages(5);
			sendEmptyMessageDelayed(5, 1000L);
			break;
		case 5: // 列表显示请求完毕
			activity.showListView();
			break;
		case 6: // 退出PUSH
			// Without a dialog nothing happens: dismissal, the exit step, the 1007 report and
			// finish all run only while activity.dialog is set.
			if (activity.dialog != null) {
				activity.dialog.dismiss();
				// message.obj must be a String or null for this cast.
				AppUtils.handleExit(activity.getApplicationContext(), (String) message.obj);
				ServiceInterface.reportAction(activity.messageId, 1007, activity);
				activity.finish();
			}
			break;
		default:
			break;
		}
		
	}
	
}

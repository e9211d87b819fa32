/*
 * Handles the open button: it reports action 1006 for the activity's message id, cancels that
 * message's notification with id 0, then finishes the activity.
 */
package cn.jpush.android.ui;

import android.view.View;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.service.ServiceInterface;

final class OpenClickListener implements View.OnClickListener {

	final PushActivity activity;

	OpenClickListener(PushActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ServiceInterface.reportAction(activity.messageId, 1006, activity);
		NotificationHelper.cancelMessageNotification(activity,
				activity.pushMessage, 0);
		activity.finish();
	}

}

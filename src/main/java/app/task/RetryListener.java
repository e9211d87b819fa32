/*
 * Callback for PostJsonTask's network-failure dialog; closing that dialog exits the app through
 * the top activity.
 */
package app.task;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.NetLogoDialogCallback;

final class RetryListener implements NetLogoDialogCallback {
	final PostJsonTask task;

	RetryListener(PostJsonTask task) {
		this.task = task;
	}

	@Override
	public void onClose() {
		CommonUtils.exitApp(IconferenceApplication.topActivity);
	}

}

// Stand-in for the Weibo SDK share API interface (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
	boolean isWeiboAppInstalled();

	void registerWeiboDownloadListener(IWeiboDownloadListener listener);

	void handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

	boolean checkEnvironment(boolean showDialog);

	void registerApp();

	boolean isWeiboAppSupportAPI();

	void sendRequest(SendMultiMessageToWeiboRequest request);
}

// Stand-in for the WeChat SDK API interface (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean isWXAppInstalled();

	void registerApp(String appId);

	void sendReq(BaseReq req);

	void handleIntent(Intent intent, IWXAPIEventHandler handler);
}

// Stand-in for the Weibo share SDK; its API acts as the installed Weibo app: a share comes straight back to the calling activity.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean isWeiboAppInstalled() {
				return true;
			}

			public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
			}

			public void handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent.hasExtra("errCode")) {
					BaseResponse resp = new BaseResponse();
					resp.errCode = intent.getIntExtra("errCode", 0);
					response.onResponse(resp);
				}
			}

			public boolean checkEnvironment(boolean showDialog) {
				return true;
			}

			public void registerApp() {
			}

			public boolean isWeiboAppSupportAPI() {
				return true;
			}

			public void sendRequest(SendMultiMessageToWeiboRequest request) {
				context.startActivity(new Intent(context, context.getClass()).putExtra("errCode", 0));
			}
		};
	}
}

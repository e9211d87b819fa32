// Stand-in for the WeChat SDK factory; its API acts as the installed WeChat app: a request comes straight back to the app's WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	public static boolean installed = true;
	/** Result WeChat reports for the next request (a test may choose BaseResp.ErrCode.ERR_USER_CANCEL etc.). */
	public static int errCode = BaseResp.ErrCode.ERR_OK;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				return installed;
			}

			public void registerApp(String appId) {
			}

			public void sendReq(BaseReq req) {
				context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("transaction", req.transaction).putExtra("errCode", errCode));
			}

			public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp();
				resp.transaction = intent.getStringExtra("transaction");
				resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
			}
		};
	}
}

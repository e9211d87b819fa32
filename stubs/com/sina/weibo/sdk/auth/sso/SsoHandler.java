// Stand-in for the Weibo SDK SSO login: the installed Weibo app grants a new token at once.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(WeiboAuthListener listener, String packageName) {
		String token = UUID.randomUUID().toString();
		Bundle values = new Bundle();
		values.putString("uid", token.substring(0, 8));
		values.putString("access_token", token);
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

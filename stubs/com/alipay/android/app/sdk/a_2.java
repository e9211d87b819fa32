// Stand-in for the Alipay SDK payment call: contacts nothing and always answers unpaid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a_2 {
	public a_2(Activity activity, Handler handler) {
	}

	public String a(String order) {
		return "resultStatus={6001};memo={unpaid: payment stand-in};result={}";
	}
}

// Stand-in for the billing SDK: contacts nothing and never reports a purchase.
package com.billing.main;

import android.content.Context;

public class Billing {
	public static Billing getInstance() {
		return new Billing();
	}

	public void init(Context context, String url, String appKey, String appId, String channelId) {
	}
}

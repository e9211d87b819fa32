/*
 * Lazily creates one shared Billing instance; getBilling initialises it on first use, and calling
 * initBilling directly initialises it again.
 */
package com.brinofen.sxy.ui;

import android.content.Context;

import com.billing.main.Billing;

public class InitSdk {
	private static Billing billing = null;

	public static Billing getBilling(Context context) {
		if (billing == null) {
			initBilling(context);
		}
		return billing;
	}

	public static void initBilling(Context context) {
		billing = Billing.getInstance();
		billing.init(context, "http://203.0.113.10:5021/", "YOUR_APP_KEY", "YOUR_APP_ID", "YOUR_CHANNEL_ID");
	}
}

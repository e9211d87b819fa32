// Stand-in for the UnionPay plugin helper: starts the stand-in PayActivity, which always answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class a_2 {
	public static int a(Activity activity, String tradeNumber, String mode) {
		activity.startActivityForResult(new Intent(activity, PayActivity.class), 10);
		return 0;
	}

	public static void a(Activity activity) {
	}
}

/*
 * Click handler that dismisses its LoadingDialog and then finishes the PayActivity; onCreate uses
 * it for the invalid-parameters dialog.
 */
package com.unionpay.uppay;

import android.view.View;

import com.unionpay.uppay.ui.LoadingDialog;

final class FinishClickListener implements View.OnClickListener {
	final PayActivity activity;
	final LoadingDialog dialog;

	FinishClickListener(PayActivity activity, LoadingDialog loadingDialog) {
		this.activity = activity;
		this.dialog = loadingDialog;
	}

	public final void onClick(View arg0) {
		this.dialog.dismiss();
		this.activity.finish();
	}
}

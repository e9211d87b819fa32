/*
 * Click handler that dismisses its LoadingDialog and leaves the PayActivity running, unlike the
 * finishing variant.
 */
package com.unionpay.uppay;

import android.view.View;

import com.unionpay.uppay.ui.LoadingDialog;

final class DismissClickListener implements View.OnClickListener {
	final PayActivity activity;
	final LoadingDialog dialog;

	DismissClickListener(PayActivity activity, LoadingDialog loadingDialog) {
		this.activity = activity;
		this.dialog = loadingDialog;
	}

	public final void onClick(View arg0) {
		this.dialog.dismiss();
	}
}

/*
 * Closes the account enquiry screen by finishing the held activity when the view it is attached to
 * is clicked.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class AccountEnquiryCloseListener implements View.OnClickListener {
	final AccountenquiryAty activity;

	AccountEnquiryCloseListener(AccountenquiryAty activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();

	}
}

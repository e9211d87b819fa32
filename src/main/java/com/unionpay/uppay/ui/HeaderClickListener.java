package com.unionpay.uppay.ui;

import android.view.View;

import com.unionpay.uppay.PayActivity;

// Forwards clicks on the header logo to the hosting PayActivity
final class HeaderClickListener implements View.OnClickListener {
	final PayHeaderView owner;

	HeaderClickListener(PayHeaderView view) {
		owner = view;
	}

	/**
	 * The owner's context must be a PayActivity; any other context throws ClassCastException.
	 */
	@Override
	public final void onClick(View v) {
		((PayActivity) owner.getContext()).runBackAction();
	}
}

/*
 * Selects payment channel 2 on the pay screen: defaultPlan becomes 2, unionPayButton takes its
 * changed image and alipayButton its plain one.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

final class ChannelPayClickListener implements View.OnClickListener {

	final PayAty payActivity;

	ChannelPayClickListener(PayAty stoplivingactivity) {
		payActivity = stoplivingactivity;
	}

	@Override
	public final void onClick(View view) {
		payActivity.defaultPlan = 2;
		payActivity.unionPayButton
				.setBackgroundResource(R.drawable.icon_yinlian_change);
		payActivity.alipayButton.setBackgroundResource(R.drawable.icon_zhifubao);
	}
}

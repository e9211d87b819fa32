/*
 * Switches the pay screen to a custom amount: selectedPlan becomes 4, only btn388 gets the
 * selected background, and the amount field is cleared.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

import org.json.JSONException;

final class CashPayClickListener implements View.OnClickListener {
	final PayAty payActivity;

	CashPayClickListener(PayAty stoplivingactivity) {
		payActivity = stoplivingactivity;
	}

	@Override
	public final void onClick(View view) {
		payActivity.selectedPlan = 4;// 金额自定义时传4
		payActivity.btn388
				.setBackgroundResource(R.drawable.icon_pay_money_change); // 自定义套餐
		payActivity.btn20
				.setBackgroundResource(R.drawable.icon_pay_money);
		payActivity.btn68
				.setBackgroundResource(R.drawable.icon_pay_money);
		payActivity.btn118
				.setBackgroundResource(R.drawable.icon_pay_money);
		payActivity.amountInput.setText(""); // 自定义金额
		try {
			// Looks up entry 4 - 1 = 3 of rechargePackages and discards it. If the array has fewer
			// than four entries this throws, and the amount field's white background is not
			// applied.
			payActivity.rechargePackages.getJSONObject(payActivity.selectedPlan
					- 1);
			payActivity.amountInput.setBackgroundDrawable(payActivity
					.getResources().getDrawable(R.drawable.begin_bt_white));
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
}

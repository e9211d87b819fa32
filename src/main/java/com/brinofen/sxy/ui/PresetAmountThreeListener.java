/*
 * Selects the third recharge package: it sets selectedPlan to 3, highlights only the third preset
 * button and clears the custom amount.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

import org.json.JSONException;
import org.json.JSONObject;

final class PresetAmountThreeListener implements View.OnClickListener {
    final PayAty payAty;

    PresetAmountThreeListener(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void onClick(View arg0) {
        payAty.selectedPlan = 3;
        payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money_change);
        payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money);
        payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money);
        payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money);
        // Clearing the field drops any typed amount, and an empty field is what AmountTextWatcher
        // needs to keep this button highlighted.
        payAty.amountInput.setText("");
        try {
            @SuppressWarnings("unused")
			JSONObject jsonPlan = payAty.rechargePackages.getJSONObject(2);
            payAty.amountInput.setBackgroundDrawable(payAty.getResources()
                    .getDrawable(R.drawable.begin_bt_white));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Switches the pay screen to custom-amount mode. selectedPlan 5 tells RechargeSubmitListener to
 * send the typed amount, all preset buttons lose their highlight and the amount field gets the
 * highlighted background.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

final class CustomAmountListener implements View.OnClickListener {
    final PayAty payAty;

    CustomAmountListener(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void onClick(View arg0) {
        // Plan 5 is also the only case in which an empty field blocks submission.
        payAty.selectedPlan = 5;
        payAty.btn20.setBackgroundDrawable(payAty.getResources().getDrawable(R.drawable.icon_pay_money));
        payAty.btn68.setBackgroundDrawable(payAty.getResources().getDrawable(R.drawable.icon_pay_money));
        payAty.btn118.setBackgroundDrawable(payAty.getResources().getDrawable(R.drawable.icon_pay_money));
        payAty.btn388.setBackgroundDrawable(payAty.getResources().getDrawable(R.drawable.icon_pay_money));
        payAty.amountInput.setBackgroundDrawable(payAty.getResources().getDrawable(R.drawable.begin_bt_white_blue));
    }
}

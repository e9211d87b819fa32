/*
 * Handles a tap on the UnionPay button: it stores 1 in defaultPlan, the value that
 * RechargeSubmitCallback and recharge_channel read, and swaps both buttons' backgrounds.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;

final class UnionPaySelectListener implements View.OnClickListener {
    final PayAty payAty;

    UnionPaySelectListener(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void onClick(View view) {
        payAty.defaultPlan = 1;
        payAty.unionPayButton.setBackgroundResource(R.drawable.icon_yinlian);
        payAty.alipayButton.setBackgroundResource(R.drawable.icon_zhifubao_change);
    }
}

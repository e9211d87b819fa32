/*
 * Keeps the four preset-amount buttons in step with the custom amount field and limits that field
 * to two decimal places. While the field is empty, the button for selectedPlan 1 to 4 is shown as
 * chosen; once the field holds text, none is.
 */
package com.brinofen.sxy.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinofen.sxy.R;

final class AmountTextWatcher implements TextWatcher {
    final PayAty payAty;

    AmountTextWatcher(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void afterTextChanged(Editable s) {
        // Emptying the field restores the highlight of the preset that selectedPlan still names.
        // Plan 5 (custom amount) matches no branch, so the buttons keep their current look.
        if ("".equals(payAty.amountInput.getText().toString())) {
            if (payAty.selectedPlan == 1) {
                payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money_change);
                payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money);
            } else if (payAty.selectedPlan == 2) {
                payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money_change);
                payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money);
            } else if (payAty.selectedPlan == 3) {
                payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money_change);
                payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money);
            } else if (payAty.selectedPlan == 4) {
                payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money_change);
                payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money);
                payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money);
            }
        } else {
            // A typed amount overrides the preset choice visually, so all four buttons get the
            // plain background.
            payAty.btn20.setBackgroundResource(R.drawable.icon_pay_money);
            payAty.btn68.setBackgroundResource(R.drawable.icon_pay_money);
            payAty.btn118.setBackgroundResource(R.drawable.icon_pay_money);
            payAty.btn388.setBackgroundResource(R.drawable.icon_pay_money);
        }

        String temp = s.toString();
        // 判断小数点后只能输入两位
        int posDot = temp.indexOf(".");
        // Only a dot with at least one character before it is checked. Example: "12.345" has
        // posDot 2 and three decimals, so index 5 is deleted, giving "12.34". The delete edits the
        // Editable, which runs this watcher again, so a longer pasted tail is cut one character
        // per pass.
        if (posDot > 0) {
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }

    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}

/*
 * Starts a recharge when the submit button is clicked. It checks the network and the amount
 * choice, shows the loading dialog and posts a signed rechargeSubmit.xhtml request whose response
 * goes to RechargeSubmitCallback.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

final class RechargeSubmitListener implements View.OnClickListener {
    final PayAty payAty;

    RechargeSubmitListener(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void onClick(View arg0) {
        NetworkChecker.getInstance();
        if (!NetworkChecker.isNetworkAvailable(payAty)) {
            Toast.makeText(payAty, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        } else {
            // Only plan 5 with an empty field is rejected; for plans 1 to 4 the package id in
            // rechargeValue is sent.
            if ("".equals(payAty.amountInput.getText().toString())
                    && payAty.selectedPlan == 5) {
                Toast.makeText(payAty, "请选择套餐或输入金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Runs before the request is built, so whatever it sets on payAty is in place when
            // rechargeValue is read.
            PayAty.updateRechargeAmount(payAty);
            CommonUtils.showLoading(payAty);
            JSONObject jsonObj = new JSONObject();
            try {
                String timestamp = CommonUtils.getTimestamp();
                // The transaction id is the timestamp followed by random digits. The same
                // timestamp goes into pushtime and the md5 key, so all three describe one moment.
                jsonObj.put("transactionid", timestamp
                        + CommonUtils.randomDigits());
                jsonObj.put("pushtime", timestamp);
                jsonObj.put("key", CommonUtils.md5(CommonUtils.operator
                        + timestamp + "SIGN_SALT_PLACEHOLDER"));
                jsonObj.put("channel", "100825");
                jsonObj.put("sessionid", CommonUtils.sessionId);
                jsonObj.put("operate", CommonUtils.operator);
                jsonObj.put("recharge_submit_type", payAty.submitType);
                if (payAty.selectedPlan == 5) {
                    jsonObj.put("recharge_submit_value", payAty.amountInput.getText().toString().trim());
                } else {
                    jsonObj.put("recharge_submit_value", payAty.rechargeValue);
                }
                // Sends defaultPlan as a string; RechargeSubmitCallback later branches on the same
                // field.
                jsonObj.put("recharge_channel", payAty.defaultPlan + "");

                payAty.requestNewBase(payAty,
                        "rechargeSubmit.xhtml", jsonObj, false, "", new RechargeSubmitCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

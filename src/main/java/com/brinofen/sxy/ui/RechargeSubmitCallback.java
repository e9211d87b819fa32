/*
 * Handles the rechargeSubmit.xhtml response. When errorcode is "0", it builds the pay JSON and
 * requests trade data for the chosen channel; otherwise it shows the server's message. It passes
 * itself to the next callback so that callback can reach the activity through submitListener.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RechargeSubmitCallback implements ResultCallback {
    final RechargeSubmitListener submitListener;

    RechargeSubmitCallback(RechargeSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public final void onResult(String result) {
        Log.d("responseStr", "responseStr--" + result);
        CommonUtils.dismissDialogs();
        try {
            JSONObject json = new JSONObject(result);
            // A missing transactionid, errorcode or errormessage throws JSONException, which is
            // swallowed without showing any message.
            String transactionID = json.getString("transactionid");
            String resultCode = json.getString("errorcode");
            String errorMessage = json.getString("errormessage");

            if ("0".equals(resultCode)) {
                // defaultPlan 1 requests Alipay trade data and 2 requests UnionPay trade data; any
                // other value ends the flow after a successful submit.
                if(submitListener.payAty.defaultPlan == 1) {
                    JSONObject jsonObj = submitListener.payAty.buildPayJson();
                    submitListener.payAty.requestNewBase(submitListener.payAty,
                            "alipay/getTradeData.xhtml", jsonObj, false, "", new AlipayTradeCallback(this));
                } else if(submitListener.payAty.defaultPlan == 2) {
                    JSONObject jsonObj = submitListener.payAty.buildPayJson();
                    submitListener.payAty.requestNewBase(submitListener.payAty,
                            "unionpay/trade.xhtml", jsonObj, false, "", new UnionPayTradeCallback(this));
                }
            } else {
                Toast.makeText(submitListener.payAty, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        }
    }
}

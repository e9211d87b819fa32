/*
 * Handles the unionpay/trade.xhtml response. It closes the loading dialogs and posts trade_no to
 * the pay activity's handler as message 1, which PayHandler passes on to com.unionpay.a_2.a.
 */
package com.brinofen.sxy.ui;

import android.os.Message;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UnionPayTradeCallback implements ResultCallback {
    final RechargeSubmitCallback responseListener;

    UnionPayTradeCallback(RechargeSubmitCallback responseListener) {
        this.responseListener = responseListener;
    }

    public final void onResult(String result) {
        CommonUtils.dismissDialogs();
        try {
            JSONObject json = new JSONObject(result);

            // All four keys are required. A missing one throws JSONException, which is printed,
            // and no message is posted.
            String errorMessage = json.getString("errormessage");
            String transactionID = json.getString("transactionid");
            String resultCode = json.getString("errorcode");
            String tradeNo = json.getString("trade_no");

            Message msg = new Message();
            msg.what = 1;
            msg.obj = tradeNo;
            responseListener.submitListener.payAty.handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

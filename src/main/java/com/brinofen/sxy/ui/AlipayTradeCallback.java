/*
 * Handles the alipay/getTradeData.xhtml response. It closes the loading dialogs, reads the encoded
 * order data and hands it to the pay activity's handler as message 2, which PayHandler turns into
 * an AlipayThread.
 */
package com.brinofen.sxy.ui;

import android.os.Message;
import android.util.Log;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AlipayTradeCallback implements ResultCallback {
    final RechargeSubmitCallback responseListener;

    AlipayTradeCallback(RechargeSubmitCallback responseListener) {
        this.responseListener = responseListener;
    }

    public final void onResult(String result) {
        Log.d("responseStr", "支付宝返回--" + result);
        CommonUtils.dismissDialogs();
        try {
            JSONObject json = new JSONObject(result);

            // All four keys must be present. A missing one throws JSONException, which is only
            // printed, so no message is posted and the payment stops here.
            String errorMessage = json.getString("errormessage");
            String transactionID = json.getString("transactionid");
            String resultCode = json.getString("errorcode");
            String encodedata = json.getString("encodedata");

            Message msg = new Message();
            msg.what = 2;
            msg.obj = encodedata;
            responseListener.submitListener.payAty.handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

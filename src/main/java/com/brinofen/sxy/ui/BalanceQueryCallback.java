package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceQueryCallback implements ResultCallback {
    final PayAty payAty;

    BalanceQueryCallback(PayAty payAty) {
        this.payAty = payAty;
    }

    /**
     * transactionid, errorcode and errormessage must all be present. A missing key throws
     * JSONException, which is swallowed with no toast. On errorcode "0" the balance is stored in
     * CommonUtils.balance.
     */
    public final void onResult(String result) {
        Log.d("responseStr", "responseStr--" + result);
        CommonUtils.dismissDialogs();
        try {
            JSONObject json = new JSONObject(result);

            String transactionID = json.getString("transactionid");
            String resultCode = json.getString("errorcode");
            String errorMessage = json.getString("errormessage");

            if ("0".equals(resultCode)) {
                String balance = json.getString("balance");
                CommonUtils.balance = balance;
            } else {
                Toast.makeText(payAty,errorMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
        }
    }
}

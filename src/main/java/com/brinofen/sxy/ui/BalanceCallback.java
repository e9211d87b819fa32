/*
 * Runs as the second step after TransactionCallback posts a balance request. It parses the JSON
 * reply, and only an errorcode of "0" updates the shared balance; any other code shows the
 * server's errormessage over the share dialog.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the balance reply chained from TransactionCallback. On success it stores the balance in
 * CommonUtils.balance and closes the share dialog.
 */
final class BalanceCallback implements com.brinofen.sxy.http.ResultCallback {
    final TransactionCallback transactionCallback;

    BalanceCallback(TransactionCallback transactioncallback) {
        super();
        transactionCallback = transactioncallback;
    }

    @Override
    public final void onResult(String response) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(response).toString());
        // Loading dialogs are dismissed before parsing, so they close even when the reply is not
        // valid JSON.
        CommonUtils.dismissDialogs();
        try {
            JSONObject jsonobject = new JSONObject(response);
            // The value is unused, but getString throws when a key is absent, so a reply lacking
            // transactionid, errorcode or errormessage ends in the catch and nothing is shown.
            jsonobject.getString("transactionid");
            String errorCode = jsonobject.getString("errorcode");
            String errorMessage = jsonobject.getString("errormessage");
            if ("0".equals(errorCode)) {
                CommonUtils.balance = jsonobject.getString("balance");
                transactionCallback.dialog.finish();
            } else
                Toast.makeText(transactionCallback.dialog, errorMessage, Toast.LENGTH_SHORT).show();
        } catch (JSONException jsonexception) {
            /* empty */
        }
    }
}

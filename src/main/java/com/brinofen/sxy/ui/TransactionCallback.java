/*
 * Handles the reply to a share transaction posted from Dialog_Center_Share. On errorcode "0" it
 * sets CommonUtils.firstShare to "1" and shows the prefix joined to the server message. It then
 * posts a getBalance.xhtml request whose reply goes to BalanceCallback, which reaches the dialog
 * back through this object. Any other code only shows the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TransactionCallback implements com.brinofen.sxy.http.ResultCallback {
    /**
     * Text shown in front of the server's message on success: prefix "P" and message "M" give the
     * toast "PM", and a null prefix appears as "null".
     */
    private final String messagePrefix;
    final Dialog_Center_Share dialog;

    TransactionCallback(Dialog_Center_Share dialog_center_share, String prefix) {
        super();
        dialog = dialog_center_share;
        messagePrefix = prefix;
    }

    @Override
    public final void onResult(String response) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(response).toString());
        CommonUtils.dismissDialogs();
        Message message = new Message();
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonobject = new JSONObject(response);
            // Missing keys make getString throw, so a reply lacking any of these three fields ends
            // in the catch with no toast.
            jsonobject.getString("transactionid");
            String errorCode = jsonobject.getString("errorcode");
            String errorMessage = jsonobject.getString("errormessage");
            if ("0".equals(errorCode)) {
                CommonUtils.firstShare = "1";
                Toast.makeText(dialog, new StringBuilder(String.valueOf(messagePrefix)).append(errorMessage).toString(), Toast.LENGTH_SHORT).show();
                // Follow up with a balance request
                JSONObject request = new JSONObject();
                try {
                    String pushTime = CommonUtils.getTimestamp();
                    // The transaction id is pushTime with CommonUtils.randomDigits() appended, so
                    // it starts with the same value sent as pushtime and used in the key below.
                    request.put("transactionid", new StringBuilder(String.valueOf(pushTime)).append(CommonUtils.randomDigits()).toString());
                    request.put("pushtime", pushTime);
                    // The key is md5 of operator, the timestamp and "ICONF", concatenated in that
                    // order.
                    request.put("key", CommonUtils.md5(new StringBuilder(String.valueOf(CommonUtils.operator)).append(pushTime).append("ICONF").toString()));
                    request.put("channel", "100825");
                    request.put("sessionid", CommonUtils.sessionId);
                    request.put("operate", CommonUtils.operator);
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                dialog.postJson(dialog, "getBalance.xhtml", request, "", new BalanceCallback(this));
            } else
                Toast.makeText(dialog, errorMessage, Toast.LENGTH_SHORT).show();
        } catch (JSONException jsonexception) {
            /* empty */
        }
    }
}

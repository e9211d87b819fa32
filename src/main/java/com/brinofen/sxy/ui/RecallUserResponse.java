/*
 * Handles the reply to a recall request from RecallUserTask. Errorcode "0" toasts that the call
 * was placed and asks the user to wait for the participant to answer. Other codes and unparseable
 * replies give no feedback. The room is reached through the task's room field.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RecallUserResponse implements ResultCallback {
    final RecallUserTask recallTask;

    RecallUserResponse(RecallUserTask task2) {
        this.recallTask = task2;
    }

    @Override
    public final void onResult(String str) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(str).toString());
        try {
            JSONObject responseStr = new JSONObject(str);
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                Toast.makeText(this.recallTask.room, "已发起呼叫,请等待参会人接听", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        }
    }
}

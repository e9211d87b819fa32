/*
 * Handles the getBalance reply requested by OperateConfResponse for operation 5. On errorcode "0",
 * it stores the balance in CommonUtils, clears the application's talkingActivity reference, sets
 * result code 11, toasts that the meeting has ended and finishes the room. A non-zero code toasts
 * errormessage. A parse failure is logged and toasts that ending the meeting failed, and the room
 * stays open.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class GetBalanceResponse implements ResultCallback {
    final OperateConfResponse operateTask;

    GetBalanceResponse(OperateConfResponse task2) {
        this.operateTask = task2;
    }

    @Override
    public final void onResult(String str) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(str).toString());
        // Dialogs are dismissed first, so none stays up whatever the outcome.
        CommonUtils.dismissDialogs();
        try {
            JSONObject responseStr = new JSONObject(str);
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            String errormessage = responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                CommonUtils.balance = responseStr.getString("balance");
                if (IconferenceApplication.talkingActivity != null) {
                    IconferenceApplication.talkingActivity = null;
                }
                // Result code 11 is the same value HeartbeatResponse sets when the server reports
                // status "2" or "3", so the caller sees one code for both ways out.
                this.operateTask.room.setResult(11);
                Toast.makeText(this.operateTask.room, "会议结束", Toast.LENGTH_SHORT).show();
                this.operateTask.room.finish();
                return;
            }
            Toast.makeText(this.operateTask.room, errormessage, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("responseStr", "end conference response parse failed", e);
            Toast.makeText(this.operateTask.room, "结束会议失败", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the server reply to an appointment change sent through ModifyConfClickListener, and
 * reaches the screen through owner.activity. Dialogs are dismissed first. On errorcode "0" it logs
 * a user action, shows a success toast and closes the screen. Any other code toasts errormessage,
 * and malformed JSON toasts a failure message.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class AppointmentChangeCallback implements ResultCallback {
    final ModifyConfClickListener owner;

    AppointmentChangeCallback(ModifyConfClickListener modifyconfclicklistener) {
        owner = modifyconfclicklistener;
    }

    @Override
    public final void onResult(String s) {
        Log.d("responseStr", (new StringBuilder("responseStr--")).append(s).toString());
        CommonUtils.dismissDialogs();
        try {
            JSONObject jsonobject = new JSONObject(s);
            // Read only so that a missing transactionid raises JSONException and takes the failure
            // path.
            jsonobject.getString("transactionid");
            String s1 = jsonobject.getString("errorcode");
            String s2 = jsonobject.getString("errormessage");
            if("0".equals(s1)) {
                (new UserActionCollector()).collect(owner.activity, owner.activity.getResources().getString(R.string.CAXGYY));
                Toast.makeText(owner.activity.getApplicationContext(), "预约会议修改成功", Toast.LENGTH_SHORT).show();
                // When the global autoLogin flag is set, it is cleared and the screen closes with
                // no result; otherwise result code 1 reports the success to the caller.
                if(CommonUtils.autoLogin) {
                    CommonUtils.autoLogin = false;
                    owner.activity.finish();
                } else {
                    owner.activity.setResult(1);
                    owner.activity.finish();
                }
            } else
            {
                Toast.makeText(owner.activity, s2, Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException jsonexception) {
            Log.e("responseStr", "invalid response", jsonexception);
            // The toast text means the appointment change failed.
            Toast.makeText(owner.activity, "预约会议修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}

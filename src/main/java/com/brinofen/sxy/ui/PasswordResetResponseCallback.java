/*
 * Handles the getPassword.xhtml reply for LoginAty by closing progress dialogs and showing either
 * a fixed success toast (errorcode "0") or the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordResetResponseCallback implements ResultCallback {
    final PasswordResetClickListener listener;

    PasswordResetResponseCallback (PasswordResetClickListener passwordresetclicklistener)
    {
        listener = passwordresetclicklistener;
    }

    public final void onResult(String s)
    {
        CommonUtils.dismissDialogs();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // A missing transactionid, errorcode or errormessage makes getString throw. The
            // exception is only printed, so the user sees no message.
            jsonobject.getString("transactionid");
            s = jsonobject.getString("errorcode");
            String s1 = jsonobject.getString("errormessage");
            if ("0".equals(s))
            {
                Toast.makeText(listener.activity.getApplicationContext(), "密码已经发送,请注意查收", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(listener.activity, s1, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

}

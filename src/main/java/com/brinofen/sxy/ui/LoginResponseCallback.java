/*
 * Handles the userLogin.xhtml reply for LoginAty and copies the session, conference and lottery
 * values into CommonUtils. On errorcode "0" it saves the credentials, starts MainAty 50 ms later,
 * sets the operator and password globals and finishes LoginAty. Other codes show the server
 * message.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements ResultCallback {
    final LoginClickListener listener;

    LoginResponseCallback (LoginClickListener loginclicklistener)
    {
        listener = loginclicklistener;
    }

    public final void onResult(String s)
    {
        CommonUtils.dismissDialogs();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            jsonobject.getString("transactionid");
            String s1 = jsonobject.getString("errorcode");
            String s2 = jsonobject.getString("errormessage");
            // These use optString, so missing keys never abort parsing, and the values are written
            // on success and failure alike.
            CommonUtils.sessionId =jsonobject.optString("sessionid");

            CommonUtils.confId = jsonobject.optString("conf_id");
            CommonUtils.lotteryUrl = jsonobject.optString("lottery_url");
            if ("0".equals(s1))
            {
                PreferenceHelper.getInstance();
                // Both save flags follow the remember checkbox state held in rememberPassword,
                // while username and password are written regardless.
                PreferenceHelper.setSaveLogin(listener.activity, listener.activity.rememberPassword);
                PreferenceHelper.getInstance();
                PreferenceHelper.setSaveUserPassword(listener.activity, listener.activity.rememberPassword);
                PreferenceHelper.getInstance();
                PreferenceHelper.setLoginUsername(listener.activity, listener.activity.savedPhone);
                PreferenceHelper.getInstance();
                PreferenceHelper.setLoginPassword(listener.activity, listener.activity.savedPassword);
                (new Handler()).postDelayed(new StartMainRunnable(this), 50L);
                CommonUtils.operator = listener.activity.savedPhone;
                CommonUtils.password = listener.activity.savedPassword;
                listener.activity.finish();
            } else
            {
                Toast.makeText(listener.activity, s2, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException jsonexception)
        {
            // A malformed reply, or one missing a required key, lands here and shows a generic
            // failure toast.
            jsonexception.printStackTrace();
            Toast.makeText(listener.activity, "登录失败，请重新尝试", Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Handles the userLogin.xhtml reply from LoginBackAty and copies the session, conference and
 * lottery values into CommonUtils. On errorcode "0" it finishes the registered talkingActivity,
 * saves the credentials and login flags, and schedules MainAty to start 50 ms later. It then sets
 * the operator and password globals and finishes LoginBackAty. Any other code shows the server's
 * message.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginBackResponseCallback implements ResultCallback {
    final LoginBackLoginClickListener listener;

    LoginBackResponseCallback (LoginBackLoginClickListener loginbackloginclicklistener)
    {
        listener = loginbackloginclicklistener;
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
            // optString does not throw for absent keys, so these fields are set whether or not the
            // login succeeded.
            CommonUtils.sessionId =jsonobject.optString("sessionid");

            CommonUtils.confId = jsonobject.optString("conf_id");
            CommonUtils.lotteryUrl = jsonobject.optString("lottery_url");
            if ("0".equals(s1))
            {
                // The LoginAty that opened this screen is finished and its reference cleared, so
                // the earlier login screen closes too.
                if (IconferenceApplication.talkingActivity != null)
                {
                    IconferenceApplication.talkingActivity.finish();
                    IconferenceApplication.talkingActivity = null;
                }
                PreferenceHelper.getInstance();
                // Unlike LoginResponseCallback, both save flags are set to true unconditionally,
                // so credentials entered on this screen are always stored.
                PreferenceHelper.setSaveLogin(listener.activity, true);
                PreferenceHelper.getInstance();
                PreferenceHelper.setSaveUserPassword(listener.activity, true);
                PreferenceHelper.getInstance();
                PreferenceHelper.setLoginUsername(listener.activity, listener.activity.savedPhone);
                PreferenceHelper.getInstance();
                PreferenceHelper.setLoginPassword(listener.activity, listener.activity.savedPassword);
                PreferenceHelper.getInstance();
                // Both branches post a runnable that starts MainAty after 50 ms. The first-run
                // flag is marked done after posting.
                if (Boolean.valueOf(PreferenceHelper.isFirstRun(listener.activity)).booleanValue())
                {
                    (new Handler()).postDelayed(new StartMainAfterLoginRunnable(this), 50L);
                } else
                {
                    (new Handler()).postDelayed(new StartMainFallbackRunnable(this), 50L);
                }
                PreferenceHelper.getInstance();
                PreferenceHelper.setFirstRunDone(listener.activity);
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
            jsonexception.printStackTrace();
        }
    }

}

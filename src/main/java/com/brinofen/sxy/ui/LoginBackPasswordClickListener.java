/*
 * Requests a password resend for the phone typed on LoginBackAty. It checks the number, builds a
 * signed getPassword.xhtml request and hands the reply to LoginBackPasswordResponseCallback.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginBackPasswordClickListener implements android.view.View.OnClickListener {
    final LoginBackAty activity;

    LoginBackPasswordClickListener (LoginBackAty loginbackaty)
    {
        activity = loginbackaty;
    }

    public final void onClick(View view)
    {
        activity.savedPhone = activity.phoneEdit.getText().toString();
        // Only the phone is checked, first for empty and then for a length other than 11. Either
        // failure shows a toast and sends nothing.
        if (activity.savedPhone.equals(""))
        {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else
        if (activity.savedPhone.length() != 11)
        {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                String s = CommonUtils.getTimestamp();
                jsonobject.put("transactionid", (new StringBuilder(String.valueOf(s))).append(CommonUtils.randomDigits()).toString());
                jsonobject.put("pushtime", s);
                // The key is an MD5 of phone + timestamp + "ICONF", since no password is entered
                // here. The same timestamp also fills pushtime and starts transactionid.
                jsonobject.put("key", CommonUtils.md5((new StringBuilder(String.valueOf(activity.savedPhone))).append(s).append("ICONF").toString()));
                jsonobject.put("channel", "100825");
                jsonobject.put("operate", activity.savedPhone);
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            activity.postJson(activity, "getPassword.xhtml", jsonobject, "", new LoginBackPasswordResponseCallback(this));
        }
    }

}

/*
 * Validates the phone and password entered on LoginAty, stores them on the activity, and posts a
 * signed userLogin.xhtml request whose reply goes to LoginResponseCallback. The stored fields are
 * what the callback persists once the server accepts the login.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginClickListener implements android.view.View.OnClickListener {
    final LoginAty activity;

    LoginClickListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onClick(View view)
    {
        activity.savedPhone = activity.phoneView.getText().toString();
        activity.savedPassword = activity.passwordEdit.getText().toString();
        String s;
        JSONObject jsonobject;
        // The first failing check wins: empty phone, phone length other than 11, empty password,
        // then password shorter than 6. Each failure only shows a toast.
        if (activity.savedPhone.equals(""))
        {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else
        if (activity.savedPhone.length() != 11)
        {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else
        if (activity.savedPassword.equals(""))
        {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
        } else
        if (activity.savedPassword.length() < 6)
        {
            Toast.makeText(activity, "请输入正确的密码长度", Toast.LENGTH_SHORT).show();
        } else
        {
            jsonobject = new JSONObject();
            try {
                // The timestamp is read once, so transactionid (timestamp followed by random
                // digits), pushtime and key (an MD5 of password + timestamp + "ICONF") all agree.
                // Version carries the app's version name.
                s = CommonUtils.getTimestamp();
                jsonobject.put("transactionid", (new StringBuilder(String.valueOf(s))).append(CommonUtils.randomDigits()).toString());
                jsonobject.put("pushtime", s);
                jsonobject.put("key", CommonUtils.md5((new StringBuilder(String.valueOf(activity.savedPassword))).append(s).append("ICONF").toString()));
                jsonobject.put("channel", "100825");
                jsonobject.put("operate", activity.savedPhone);
                jsonobject.put("version", CommonUtils.getVersionName(activity));
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            activity.postJson(activity, "userLogin.xhtml", jsonobject, "", new LoginResponseCallback(this));
        }
    }

}

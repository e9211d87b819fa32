/*
 * Requests a password resend from LoginAty. The typed phone is stored on the activity, checked,
 * and sent in a signed getPassword.xhtml request whose reply PasswordResetResponseCallback
 * handles. Failed checks show an alert dialog through CommonUtils.showAlert rather than a toast.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordResetClickListener implements android.view.View.OnClickListener {
    final LoginAty activity;

    PasswordResetClickListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onClick(View view)
    {
        activity.savedPhone = activity.phoneView.getText().toString();
        // The checks stop at the first failure: an empty phone, then a length other than 11.
        // Nothing is sent in either case.
        if (activity.savedPhone.equals(""))
        {
            CommonUtils.showAlert(activity, "\u53CB\u60C5\u63D0\u793A", "\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801");
        } else
        if (activity.savedPhone.length() != 11)
        {
            CommonUtils.showAlert(activity, "\u53CB\u60C5\u63D0\u793A", "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7\u7801");
        } else
        {
            JSONObject jsonobject = new JSONObject();
            try
            {
                String s = CommonUtils.getTimestamp();
                jsonobject.put("transactionid", (new StringBuilder(String.valueOf(s))).append(CommonUtils.randomDigits()).toString());
                jsonobject.put("pushtime", s);
                // The key is an MD5 of phone + timestamp + "ICONF", using the same timestamp as
                // pushtime and the start of transactionid.
                jsonobject.put("key", CommonUtils.md5((new StringBuilder(String.valueOf(activity.savedPhone))).append(s).append("ICONF").toString()));
                jsonobject.put("channel", "100825");
                jsonobject.put("operate", activity.savedPhone);
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            activity.postJson(activity, "getPassword.xhtml", jsonobject, "", new PasswordResetResponseCallback(this));
        }
    }

}

/*
 * Starts a Weibo share from the share dialog after recording the click. It rebuilds the token from
 * the preferences WeiboAuthListener writes and stores it in dialog.ssoHandler. When its a() and
 * weiboShareApi.a(true) both return true, weiboShareApi.c() and Dialog_Center_Share.access$600
 * run. Otherwise an authorization handler is created with a WeiboAuthListener to receive the
 * result.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class WeiboShareClickListener implements View.OnClickListener {
    final Dialog_Center_Share dialog;

    WeiboShareClickListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void onClick(View v) {
        new UserActionCollector().collect(dialog, dialog.getResources().getString(R.string.CAFXWB));
        try {
            // Restore the saved Weibo access token
            Context context = dialog;
            com.sina.weibo.sdk.a.a_2 token;
            if (context == null) {
                token = null;
            } else {
                token = new com.sina.weibo.sdk.a.a_2();
                SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", 32768);
                // Absent keys fall back to an empty uid and token and an expiry of 0, so a
                // first-time user gets a token built from these defaults.
                token.a(prefs.getString("uid", ""));
                token.b(prefs.getString("access_token", ""));
                token.a(prefs.getLong("expires_in", 0L));
            }
            dialog.ssoHandler = token;
            if (dialog.ssoHandler.a()) {
                if (dialog.weiboShareApi.a(true)) {
                    dialog.weiboShareApi.c();
                    Dialog_Center_Share.access$600(dialog);
                }
            } else {
                dialog.authResultHandler = new com.sina.weibo.sdk.a.a.a_2(dialog, dialog.weiboAuthInfo);
                dialog.authResultHandler.a(new WeiboAuthListener(dialog));
            }
        } catch (Exception e) {
            // Any exception from these steps is printed and its message shown as a toast, ending
            // the click there.
            e.printStackTrace();
            Toast.makeText(dialog, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Receives the outcome of a Weibo authorization started by WeiboShareClickListener and reports it
 * with toasts. A result whose a() returns true is written to the com_weibo_sdk_android preferences
 * under uid, access_token and expires_in. These are the same file and keys WeiboShareClickListener
 * reads back on the next share click.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;

final class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
    final Dialog_Center_Share dialog;

    WeiboAuthListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    /**
     * Shows the canceled-authorization toast; nothing is stored.
     */
    @Override
    public final void a() {
        Toast.makeText(dialog, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void a(Bundle bundle) {
        // The object built from the bundle replaces dialog.ssoHandler before it is checked, so it
        // stays assigned even when the check below fails.
        dialog.ssoHandler = com.sina.weibo.sdk.a.a_2.a(bundle);
        if (dialog.ssoHandler.a()) {
            // Persist the access token
            Context context = dialog;
            com.sina.weibo.sdk.a.a_2 token = dialog.ssoHandler;
            if (context != null && token != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
                editor.putString("uid", token.b());
                editor.putString("access_token", token.c());
                editor.putLong("expires_in", token.d());
                Log.d("writeAccessToken", "writeAccessKEY_UID--" + token.b());
                Log.d("writeAccessToken", "writeAccessKEY_EXPIRES_IN--" + token.d());
                // commit writes synchronously, so the values are stored before the success toast
                // appears.
                editor.commit();
            }
            Toast.makeText(dialog, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
        } else {
            String code = bundle.getString("code");
            String message = dialog.getString(R.string.weibosdk_demo_toast_auth_failed);
            // A non-empty "code" extra is appended on a new line after the failure string; a
            // missing or empty code leaves the failure string alone.
            if (!TextUtils.isEmpty(code))
                message = new StringBuilder(String.valueOf(message)).append("\nObtained the code: ").append(code).toString();
            Toast.makeText(dialog, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void a(com.sina.weibo.sdk.b.c exception) {
        Toast.makeText(dialog, new StringBuilder("Auth exception : ").append(exception.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles the reply to a password change started from AlterPasswordClickListener2. On errorcode
 * "0" it turns off saved password and saved login, and stores the new password from the edit field
 * in preferences and in CommonUtils.password. It then finishes the activity and confirms with a
 * toast. Other codes show the server message, and parse errors are only printed.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 密码修改回调
final class PasswordChangeCallback implements ResultCallback {
    final AlterPasswordClickListener2 owner;

    PasswordChangeCallback(AlterPasswordClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final String paramString) {
        CommonUtils.dismissDialogs();
        try {
            JSONObject parsed = new JSONObject(paramString);
            // Read only so that a reply missing transactionid fails to parse.
            parsed.getString("transactionid");
            String code = parsed.getString("errorcode");
            String message = parsed.getString("errormessage");
            if ("0".equals(code)) {
                PreferenceHelper.getInstance().setSaveUserPassword(owner.alterPasswordActivity, false);
                PreferenceHelper.getInstance().setSaveLogin(owner.alterPasswordActivity, false);
                PreferenceHelper.getInstance().setLoginPassword(owner.alterPasswordActivity, owner.alterPasswordActivity.newPasswordEdit.getText().toString());
                CommonUtils.password = owner.alterPasswordActivity.newPasswordEdit.getText().toString();
                owner.alterPasswordActivity.finish();
                // Application context is used because the activity has just been finished.
                Toast.makeText(owner.alterPasswordActivity.getApplicationContext(), "恭喜,密码修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.alterPasswordActivity, message, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}

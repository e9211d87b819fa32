/*
 * Checks the change-password form and sends the old and new passwords to modifyPassword.xhtml. The
 * click handler copies the three edit fields into the activity's saved fields and stops at the
 * first failing check with a toast. Otherwise it builds the signed, session-bound request
 * envelope, and PasswordChangeCallback handles the reply.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AlterPasswordClickListener2 implements View.OnClickListener {

	final AlterPasswordAty alterPasswordActivity;

	AlterPasswordClickListener2(
			AlterPasswordAty alterPasswordActivity) {
		this.alterPasswordActivity = alterPasswordActivity;
	}

	@Override
	public final void onClick(View view) {
		alterPasswordActivity.savedPhone = alterPasswordActivity.phoneEdit
				.getText().toString();
		alterPasswordActivity.savedPassword = alterPasswordActivity.passwordEdit
				.getText().toString();
		alterPasswordActivity.savedRePassword = alterPasswordActivity.rePasswordEdit
				.getText().toString();

		// The checks run in order and the first failure wins; savedPhone holds the
		// current-password text taken from phoneEdit.
		if (alterPasswordActivity.savedPhone.equals("")) {
			Toast.makeText(alterPasswordActivity.getApplicationContext(),
					"请输入当前密码", Toast.LENGTH_LONG).show();
			return;
		}else if(alterPasswordActivity.savedPhone.length()<6){
			Toast.makeText(alterPasswordActivity.getApplicationContext(),
					"当前密码长度错误", Toast.LENGTH_LONG).show();
			return;
		}else if (alterPasswordActivity.savedPassword.equals("") || alterPasswordActivity.savedRePassword.equals("")) {
			Toast.makeText(alterPasswordActivity.getApplicationContext(),
					"请输入新密码", Toast.LENGTH_LONG).show();
			return;
		} else if (alterPasswordActivity.savedPassword.length() < 6) {
			Toast.makeText(alterPasswordActivity.getApplicationContext(),
					"新密码长度错误", Toast.LENGTH_LONG).show();
			return;
		} else if (!alterPasswordActivity.savedPassword
				.equals(alterPasswordActivity.savedRePassword)) {
			Toast.makeText(alterPasswordActivity.getApplicationContext(),
					"新密码两次输入不一致", Toast.LENGTH_LONG).show();
			return;
		}else if(alterPasswordActivity.savedPassword.equals(alterPasswordActivity.savedPhone)){
			Toast.makeText(alterPasswordActivity.getApplicationContext(), 
					"当前密码和新密码一致，请重新设置", Toast.LENGTH_LONG).show();
			return;
		}

		JSONObject json = new JSONObject();
		try {
			// The timestamp is read once so that transactionid, pushtime and key all use the same
			// value.
			final String timestamp = CommonUtils.getTimestamp();
			json.put("transactionid", timestamp + CommonUtils.randomDigits());
			json.put("pushtime", timestamp);
			json
					.put("key", CommonUtils.md5(CommonUtils.operator + timestamp
							+ "ICONF"));
			json.put("channel", "100825");
			json.put("sessionid", CommonUtils.sessionId);
			json.put("operate", CommonUtils.operator);

			json.put("oldpwd", alterPasswordActivity.savedPhone);
			json.put("newpwd", alterPasswordActivity.savedRePassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		alterPasswordActivity.postJson(alterPasswordActivity,	
				"modifyPassword.xhtml", json, "",
				new PasswordChangeCallback(this));
	}
}

/*
 * Lets the user change the login password. The form checks the input locally, then sends the old
 * and new passwords to modifyPassword.xhtml with the same session and signing fields as the other
 * requests. On success, it clears the saved login flags, stores the new password in preferences
 * and CommonUtils.password, and closes the screen.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.PreferenceCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPasswordAty extends BaseAty {
	private Button okmotify;
	
	private EditText oldPsw;
	private EditText newPsw;
	private EditText rePsw;
	
	String oPsw;
	String nPsw;
	String rPsw;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_motifypsw);
		setTitleWithId(R.string.motify_title);
		setBtnTitleBack();
		
		okmotify = (Button)findViewById(R.id.okmotify);
		oldPsw = (EditText)findViewById(R.id.regist_edit_mytelnum);
		newPsw = (EditText)findViewById(R.id.regist_edit_psw);
		rePsw = (EditText)findViewById(R.id.regist_edit_repsw);
		
		okmotify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Checks run in a fixed order and stop at the first failure: old password empty or
				// under 6 characters, new or repeat empty, new under 6, new and repeat differ, new
				// equals old. For example, old "abc123" with new and repeat "abc123" passes every
				// check until the last, where it is rejected.
				oPsw=oldPsw.getText().toString();
				nPsw=newPsw.getText().toString();
				rPsw=rePsw.getText().toString();
				if (oPsw.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入当前密码",
							Toast.LENGTH_LONG).show();
					return;
				} else if (oPsw.length() < 6) {
					Toast.makeText(getApplicationContext(), "当前密码长度错误",
							Toast.LENGTH_LONG).show();
					return;
				}
				if (nPsw.equals("") || rPsw.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入新密码",
							Toast.LENGTH_LONG).show();
					return;
				} else if (nPsw.length() < 6) {
					Toast.makeText(getApplicationContext(), "新密码长度错误",
							Toast.LENGTH_LONG).show();
					return;
				} else if (!nPsw.equals(rPsw)) {
					Toast.makeText(getApplicationContext(), "新密码两次输入不一致",
							Toast.LENGTH_LONG).show();
					return;
				} else if (nPsw.equals(oPsw)) {
					Toast.makeText(getApplicationContext(), "当前密码和新密码一致，请重新设置",
							Toast.LENGTH_LONG).show();
					return;
				}
				JSONObject jsonStrs = new JSONObject();
				try {
					String time = CommonUtils.getTimestamp();
					String random = CommonUtils.randomDigits();
					jsonStrs.put("transactionid", time + random);
					jsonStrs.put("pushtime", time);
					jsonStrs.put("key",
							CommonUtils.md5(CommonUtils.operator + time
									+ "ICONF"));
					jsonStrs.put("channel", "100804");
					jsonStrs.put("sessionid", CommonUtils.sessionId);
					jsonStrs.put("operate", CommonUtils.operator);
					jsonStrs.put("oldpwd", oPsw);
					// rPsw is sent as the new password; by this point the checks have made it
					// equal to nPsw.
					jsonStrs.put("newpwd", rPsw);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestNewBase(AlterPasswordAty.this,
						"modifyPassword.xhtml", jsonStrs,
						false, "", new ResultCallback() {
							@Override
							public void onResult(String result) {
								CommonUtils.dismissDialogs();
								try {
									JSONObject responseData = new JSONObject(
											result);
									String transactionid = responseData
											.getString("transactionid");
									String errorcode = responseData
											.getString("errorcode");
									String errormessage = responseData
											.getString("errormessage");
									// On success, both saved login flags are set to false so a
									// stored login is not reused. The new password is read again
									// from the field at reply time, not from nPsw.
									if ("0".equals(errorcode)) {
										PreferenceCenter
												.getInstance()
												.saveIsLoginPassword(
														AlterPasswordAty.this,
														false);
										PreferenceCenter
												.getInstance()
												.saveIsLogin(
														AlterPasswordAty.this,
														false);
										PreferenceCenter
												.getInstance()
												.saveStartPass(
														AlterPasswordAty.this,
														newPsw.getText()
																.toString());
										CommonUtils.password = newPsw.getText().toString();
										// The activity finishes before the toast is built; the
										// toast uses the application context, so it still shows
										// after the screen closes.
										finish();
										Toast.makeText(
												getApplicationContext(),
												"恭喜,密码修改成功",
												Toast.LENGTH_SHORT).show();

									} else {
										Toast.makeText(AlterPasswordAty.this,
												errormessage,
												Toast.LENGTH_SHORT).show();

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
	}
}

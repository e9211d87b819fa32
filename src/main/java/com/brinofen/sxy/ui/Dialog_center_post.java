/*
 * Collects feedback text and posts it to the "userFeedback.xhtml" service through requestNewBase.
 * Blank or whitespace-only input only shows a toast. The request carries a transaction id made
 * from a timestamp plus random digits, that same timestamp as pushtime, and an MD5 key over
 * operator, timestamp and a fixed suffix. It also carries a fixed channel and the session id and
 * operator kept in CommonUtils. The reply closes the screen only when its errorcode is "0".
 */
package com.brinofen.sxy.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_center_post extends BaseAty {
	private Button center_btn_back, center_btn_ok;
	private EditText write;
	private TextView title_middle_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_post);
		center_btn_back = (Button) findViewById(R.id.center_btn_back);
		center_btn_ok = (Button) findViewById(R.id.center_btn_ok);
		title_middle_text=(TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("问题反馈");
		title_middle_text.setTextColor(Color.WHITE);
		write = (EditText) findViewById(R.id.write);
		
		
		center_btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		center_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text is only used for this check; the content sent is the untrimmed
				// text.
				if(write.getText().toString().trim().equals("")){
					Toast.makeText(Dialog_center_post.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				}else{
					JSONObject jsonStrs = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					try {
						// Read once so transactionid, pushtime and key all share one timestamp,
						// and the key can be recomputed from pushtime and operator.
						String pushTime = CommonUtils.getTimestamp();
						jsonStrs.put("transactionid", pushTime + CommonUtils.randomDigits());
						jsonStrs.put("pushtime", pushTime);
						jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + pushTime + "ICONF"));
						jsonStrs.put("channel", "100804");
						jsonStrs.put("sessionid", CommonUtils.sessionId);
						jsonStrs.put("operate", CommonUtils.operator);
						jsonStrs.put("title", "");
						jsonStrs.put("content", write.getText().toString());
					} catch (JSONException e) {
						// The stack trace is printed and the request still goes out with whatever
						// fields were put before the exception.
						e.printStackTrace();
					}
					requestNewBase(Dialog_center_post.this, "userFeedback.xhtml", jsonStrs, false, "", new ResultCallback() {
						
						@Override
						public void onResult(String responseStr) {
							Log.d("responseStr", "responseStr--" + responseStr);
							// Runs before parsing, so the dialogs are dismissed on every reply,
							// whether parsing then succeeds or fails.
							CommonUtils.dismissDialogs();
							try {
								JSONObject jsonObject = new JSONObject(responseStr);
								// A missing field makes getString throw; a failure message is
								// then shown and the screen stays open.
								jsonObject.getString("transactionid");
								String errorcode = jsonObject.getString("errorcode");
								String errormessage = jsonObject.getString("errormessage");
								if("0".equals(errorcode)){
									Toast.makeText(Dialog_center_post.this, "反馈成功", Toast.LENGTH_SHORT).show();
									finish();
								}else{
									// Any code other than "0" shows the server's message and
									// leaves the screen open with the text kept, so the user can
									// send again.
									Toast.makeText(Dialog_center_post.this, errormessage, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								Toast.makeText(Dialog_center_post.this, "反馈失败，请重试", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}
		});

	}

}

/*
 * Renames a group whose id arrives in the "id" extra. OK rejects an empty name, posts
 * modifyConfGroup.xhtml with the id and the typed name, and on errorcode "0" returns code 3 with
 * the id, which MyGroupEditAty passes on to its caller. A background task builds a query-string
 * form of the same change and hands the parsed "status" to a Handler, which closes with the same
 * code-3 result when status is "0".
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.HttpPoster;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.FileUtils;

import org.brinofen.utils.thread.SimpleTask;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupEditUpdateNameAty extends BaseAty{
	
	private TextView title_middle_text;

	/**
	 * Sent as cg_id and returned in the result Intent so the caller knows which group changed.
	 */
	private String id;		//传过来的id
	EditText edit_update=null;
	Button ok  = null;
	Button  cancel  = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_huiqun_update);
		
		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("更改群名");
		title_middle_text.setTextColor(Color.WHITE);
		
		edit_update = (EditText) findViewById(R.id.edit_update);
		ok  = (Button) findViewById(R.id.btn_ok);
		cancel = (Button) findViewById(R.id.cancel);
		
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					
				// Only an exact empty string is rejected; a name of spaces is still sent.
				if (edit_update.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),"请输入会群名", Toast.LENGTH_SHORT).show();
					return;
				}else{
					
					JSONObject param = new JSONObject();
					try {
						String time = CommonUtils.getTimestamp();
						param.put("transactionid", time + CommonUtils.randomDigits());
						param.put("pushtime", time);
						param.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
						param.put("channel", "100804");
						param.put("sessionid", CommonUtils.sessionId);
						param.put("operate", CommonUtils.operator);
						param.put("cg_id", id);
						// Sent as typed, with no trimming.
						param.put("cg_name", edit_update.getText().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					requestNewBase(MyGroupEditUpdateNameAty.this,"modifyConfGroup.xhtml",param, false, "", new ResultCallback() {

						@Override
						public void onResult(String result) {
							// Runs before parsing so the loading dialog closes on every reply that
							// reaches this callback.
							CommonUtils.dismissDialogs();
							try {
								JSONObject josnObject = new JSONObject(result);
								josnObject.getString("transactionid");
								String errorcode = josnObject.getString("errorcode");
								String errormessage = josnObject.getString("errormessage");
								if (errorcode.equals("0")) {
									
									Intent intent = new Intent();
									intent.putExtra("id", id);
									// Code 3 is the one MyGroupEditAty forwards to its own caller.
									setResult(3, intent);
									finish();

								} else {
									Toast.makeText(MyGroupEditUpdateNameAty.this,"" + errormessage, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A reply that is not JSON or lacks transactionid, errorcode or
								// errormessage ends here.
								Toast.makeText(MyGroupEditUpdateNameAty.this, "修改失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}
		});
		
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Returns RESULT_CANCELED, which MyGroupEditAty ignores, so the edit menu stays
				// open.
				finish();
			}
		});
	}
	
	/**
	 * Created as a field with the no-argument constructor, so it is bound to the looper of the
	 * thread that builds the activity, and handleMessage runs there.
	 */
	private Handler handler_update = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			// Status "0" gives the same code-3 result as the OK path; "1", and the empty status
			// from a failed parse, leave the screen open.
			if (status.equals("0")) {
				Intent intent = new Intent();
				intent.putExtra("id", id);
				setResult(3, intent);
				finish();
			}else if (status.equals("1")) {
				
			}
		}
	};

	private class RegThread_update extends SimpleTask {

		@Override
		public void run() {
			// %3D and %26 are URL-encoded '=' and '&', so cg_id and the converted name travel
			// inside one data parameter; for id 7 it starts data=cg_id%3D7%26cg_name%3D.
			String http = "api_v=" + CommonUtils.clientVersion + "&api_k=modify_conf_group" + "&oper=" + CommonUtils.operator + "&data=cg_id%3D" + id+ "%26cg_name%3D"+ FileUtils.chinaToUnicode(edit_update.getText().toString());
			String URL = HttpPoster.httppost(http);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			// 解析失败时传空状态，避免 handleMessage 中取到 null
			String status = "";
			try {
				JSONObject json = new JSONObject(URL);
				status = json.getString("status");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bundle.putString("status", status);
			msg.setData(bundle);
			// Passes the status to handler_update so setResult and finish run on the handler's
			// thread rather than this worker.
			handler_update.sendMessage(msg);
		}
	}
}

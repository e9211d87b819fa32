/*
 * Creates a conference group from member names and numbers passed in the intent, using two server
 * requests in sequence. The OK handler checks the typed name and posts createConfGroup. On
 * errorcode "0" it hands the returned cg_id to handlercreatehui through a Message, and that
 * handler posts addUserToConfGroup with the member list. When the second call succeeds, the
 * activity returns result code 20 with the group name and closes. A nonzero errorcode at either
 * step shows the server's errormessage as a toast, and the screen stays open.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryCreateGroup extends BaseAty {
	private TextView title_middle_text;
	private EditText huiqun;
	private Button ok, cancel;

	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	private String huiqunname;
	private String cg_id;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_history_createhuiqun);
		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("新建会群");
		title_middle_text.setTextColor(Color.WHITE);
		ok = (Button) findViewById(R.id.ok);
		cancel = (Button) findViewById(R.id.cancel);
		huiqun = (EditText) findViewById(R.id.huiqunname);
		// These two extras replace the empty initial lists and are read pairwise by index. Both
		// must be in the same order, and the name list must be at least as long as the number
		// list.
		Arraynum = getIntent().getStringArrayListExtra("number");
		Arrayname = getIntent().getStringArrayListExtra("name");

		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				huiqunname = huiqun.getText().toString();
				Log.d("huiqunname", "huiqunname--" + huiqunname);
				// Only an exactly empty string is rejected, so a name made only of spaces passes.
				if (huiqunname.equals("")) {

					Toast.makeText(getApplicationContext(), "请输入会群名", Toast.LENGTH_SHORT).show();
					return;
				}
				// Builds the common request envelope: transactionid is the timestamp followed by
				// random digits, and key is the MD5 of operator + timestamp + a fixed suffix. If a
				// put throws, the partly filled object is still sent below.
				JSONObject jsonStr = new JSONObject();
				try {
					final String time = CommonUtils.getTimestamp();
					jsonStr.put("transactionid", time + CommonUtils.randomDigits());
					jsonStr.put("pushtime", time);
					jsonStr.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
					jsonStr.put("channel", "100804");
					jsonStr.put("sessionid", CommonUtils.sessionId);
					jsonStr.put("operate", CommonUtils.operator);
					jsonStr.put("cg_name", huiqunname);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				requestNewBase(HistoryCreateGroup.this, "createConfGroup.xhtml", jsonStr, false, "", new ResultCallback() {

					@Override
					public void onResult(String responseStr) {
						CommonUtils.dismissDialogs();
						Message msg2 = new Message();
						Bundle bundle2 = new Bundle();
						try {
							JSONObject jObject = new JSONObject(responseStr);
							String transactionid = jObject.getString("transactionid");
							String errorCode = jObject.getString("errorcode");
							String errorMessage = jObject.getString("errormessage");
							// errorcode "0" means the group was created. The new cg_id is
							// forwarded as a Message so the member-adding step runs in
							// handlercreatehui.
							if ("0".equals(errorCode)) {
								cg_id = jObject.getString("cg_id");
								bundle2.putString("cg_id", cg_id);
								msg2.setData(bundle2);
								handlercreatehui.sendMessage(msg2);
							} else {
								Toast.makeText(HistoryCreateGroup.this, errorMessage, Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}


					}
				});

			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	// Once the group exists, adds the selected members to it
	private Handler handlercreatehui = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			// cg_id comes from the message bundle and overwrites the field, so the add request
			// always targets the group just created.
			cg_id = bundle.getString("cg_id");

			JSONObject jObject = new JSONObject();
			JSONArray jArray = new JSONArray();
			try {
				String time = CommonUtils.getTimestamp();
				jObject.put("transactionid", time + CommonUtils.randomDigits());
				jObject.put("pushtime", time);
				jObject.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
				jObject.put("channel", "100804");
				jObject.put("sessionid", CommonUtils.sessionId);
				jObject.put("operate", CommonUtils.operator);
				jObject.put("cg_id", cg_id);
				// The loop is bounded by the number list. For example, numbers [a, b] with names
				// [x, y] give member_list [{m_name:x, m_tel:a}, {m_name:y, m_tel:b}]. A shorter
				// name list throws IndexOutOfBoundsException at Arrayname.get.
				for (int i = 0; i < Arraynum.size(); i++) {
					JSONObject jo = new JSONObject();
					jo.put("m_name", Arrayname.get(i));
					jo.put("m_tel", Arraynum.get(i));
					jArray.put(i, jo);
				}
				jObject.put("member_list", jArray);

				Log.d("jObject", "jObject" + jObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			requestNewBase(HistoryCreateGroup.this, "addUserToConfGroup.xhtml", jObject, false, "", new ResultCallback() {

				@Override
				public void onResult(String responseStr) {
					CommonUtils.dismissDialogs();
					try {
						JSONObject jObject = new JSONObject(responseStr);
						String transactionid = jObject.getString("transactionid");
						String errorCode = jObject.getString("errorcode");
						String errorMessage = jObject.getString("errormessage");
						if ("0".equals(errorCode)) {
							Intent intent = new Intent();
							intent.putExtra("huiqunname", huiqunname);
							// Result code 20 tells HistoryDetailsAty the group was saved; that
							// activity then passes 20 on to its own caller and finishes.
							setResult(20, intent);
							finish();
						} else {
							Toast.makeText(HistoryCreateGroup.this, errorMessage, Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		}
	};

	private Handler handler_add_member = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			if (status.equals("0")) {
				Intent intent = new Intent();
				intent.putExtra("huiqunname", huiqunname);
				setResult(20, intent);
				finish();
			} else if (status.equals("1")) {
			}

		}
	};
}

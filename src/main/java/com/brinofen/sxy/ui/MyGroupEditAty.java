/*
 * Shows the edit menu for one group, whose id arrives in the "id" extra, and reports the outcome
 * to the calling screen through result codes. Each button first logs a user action, then opens the
 * member chooser, opens the rename screen, returns code 2 with isDel=true, or asks for
 * confirmation before deleting the whole group. The delete confirmation posts
 * deleteConfGroup.xhtml and closes with code 4 when errorcode is "0". onActivityResult passes
 * codes 10 and 3 from child screens straight up to this screen's caller.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.DoubleDialog.OnBcakDialogListener;
import com.brinofen.sxy.util.DoubleDialog.OnOkDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupEditAty extends BaseAty {

	/**
	 * Sent to both child screens as "id" and to the server as cg_id when the group is deleted.
	 */
	private String cg_id;// 传过来的会群ID
	/**
	 * Like pernum, only forwarded unchanged to NewTalkChooseAty, so either one is null when the
	 * caller omits that extra.
	 */
	private String cn;    // 传过来的不变
	
	private TextView title_middle_text;
	private Button bianji_add;// 会群编辑页面新建成员
	private Button bianji_update; // 会群编辑页面更改群名
	private Button bianji_del;
	private Button bianji_shanchu;
	private Button cancel;
	private String pernum =null;
	/**
	 * Dialog id that links showDialog in the delete-group button to the matching case in
	 * onCreateDialog.
	 */
	private static final int App_Exit_Onkey = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_huiqun_bianji);

		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("编辑");
		title_middle_text.setTextColor(Color.WHITE);

		bianji_add = (Button) findViewById(R.id.tv_bianji_add);
		bianji_del = (Button) findViewById(R.id.tv_bianji_del);
		bianji_update = (Button) findViewById(R.id.tv_bianji_update);
		bianji_shanchu = (Button) findViewById(R.id.tv_bianji_shanchu);
		cancel = (Button) findViewById(R.id.cancel);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// No setResult here, so the caller receives the default RESULT_CANCELED.
				finish();
			}
		});

		Intent intent = getIntent();

		cg_id=intent.getStringExtra("id");
		cn =intent.getStringExtra("cn");
		pernum =intent.getStringExtra("pernum");
		
		bianji_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector setp = new UserActionCollector();
				setp.collect(MyGroupEditAty.this, getResources().getString(R.string.CATJHQCY));
				
				Intent intent = new Intent(MyGroupEditAty.this, NewTalkChooseAty.class);
				intent.putExtra("activity", "MyGroupEditAty");
				intent.putExtra("id", cg_id);
				intent.putExtra("cn", cn);
				intent.putExtra("pernum", pernum);
				Log.d("", "getIntExtra"+pernum);
				// Request code 0 is not checked later; onActivityResult acts only on the result
				// code the chooser returns.
				startActivityForResult(intent, 0);
			}
		});
		
		bianji_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector setp = new UserActionCollector();
				setp.collect(MyGroupEditAty.this, getResources().getString(R.string.CASCHQCY));
				
				// No request is made here; the caller receives code 2 with isDel=true and decides
				// what to remove.
				Intent intent = new Intent();
				intent.putExtra("isDel", true);
				setResult(2, intent);
				finish();
			}
		});
		
		bianji_update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector setp = new UserActionCollector();
				setp.collect(MyGroupEditAty.this, getResources().getString(R.string.CAXGHQM));
				
				Intent intent = new Intent(MyGroupEditAty.this, MyGroupEditUpdateNameAty.class);
				intent.putExtra("id", cg_id);
				startActivityForResult(intent, 0);
			}
		});
		
		bianji_shanchu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UserActionCollector setp = new UserActionCollector();
				setp.collect(MyGroupEditAty.this, getResources().getString(R.string.CASCHQ));
				
				// Android builds the dialog through onCreateDialog with this id, then shows it.
				showDialog(App_Exit_Onkey);
			}
		});
	}
	
	/**
	 * Relays only codes 10 and 3 and closes. For example, a successful rename sets 3 with the id,
	 * and this screen forwards that same Intent, so the caller also sees 3. Any other code, such
	 * as a cancelled child, leaves this menu open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (10 == resultCode) {
			setResult(10, data);
			finish();
		}else if(3 == resultCode){
			setResult(3, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected Dialog onCreateDialog(int which) {
		switch (which) {
		case App_Exit_Onkey:
			// The back listener is empty, so nothing is sent unless OK is pressed.
			DoubleDialog myDialog = new DoubleDialog(MyGroupEditAty.this, new OnBcakDialogListener() {

				@Override
				public void backButton() {

				}
			}, new OnOkDialogListener() {

				@Override
				public void okButton() {
					JSONObject param = new JSONObject();
					try {
						// One timestamp is reused for the transaction id, pushtime and the md5
						// key, so all three stay consistent.
						String time = CommonUtils.getTimestamp();
						param.put("transactionid", time + CommonUtils.randomDigits());
						param.put("pushtime", time);
						param.put("key",
								CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
						param.put("channel", "100804");
						param.put("sessionid", CommonUtils.sessionId);
						param.put("operate", CommonUtils.operator);
						param.put("cg_id", cg_id);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Posts the delete request with the fields built above.
					requestNewBase(MyGroupEditAty.this, "deleteConfGroup.xhtml", param, false, "", new ResultCallback() {

						@Override
						public void onResult(String result) {
							// Dismissed before parsing, so the loading dialog also closes when the
							// reply is an error or is malformed.
							CommonUtils.dismissDialogs();
							try {
								JSONObject josnObject = new JSONObject(result);
								// getString throws if any of these three fields is missing, which
								// skips both outcomes and only prints the stack trace.
								josnObject.getString("transactionid");
								String errorcode = josnObject.getString("errorcode");
								String errormessage = josnObject.getString("errormessage");
								if (errorcode.equals("0")) {
									
									// Code 4 carries no data; the group id is not echoed back.
									MyGroupEditAty.this.setResult(4);
									finish(); 

								} else {
									Toast.makeText(MyGroupEditAty.this,"" + errormessage, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, "要删除这个群吗?", "");
			myDialog.show();
			break;

		}
		return null;
	}
}

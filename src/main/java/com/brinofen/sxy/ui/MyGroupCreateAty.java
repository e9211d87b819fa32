/*
 * Asks for a name for a new conference group, passes it to NewTalkChooseAty to pick members, and
 * forwards that screen's result back to MyGroupAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;

public class MyGroupCreateAty extends BaseAty {

	private Button ok;
	private Button cancel;
	private TextView title_middle_text;
	private EditText groupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_huiqun_chuanjian);
		title_middle_text = (TextView) this
				.findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("新建会群");
		title_middle_text
				.setTextColor(Color.WHITE);
		ok = (Button) this.findViewById(R.id.ok);
		cancel = (Button) this.findViewById(R.id.cancel);
		groupName = (EditText) findViewById(R.id.huiqunname);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only an empty field is rejected; a name of only spaces passes.
				if (groupName.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入会群名称",
							Toast.LENGTH_SHORT).show();
				} else {
					startActivityForResult(new Intent(MyGroupCreateAty.this,
							NewTalkChooseAty.class).putExtra("activity",
							"MyGroupCreateAty").putExtra("groupName",
							groupName.getText().toString()), 0);
				}

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Forwards result code 10 with the chooser's own intent, so its extras reach MyGroupAty
		// unchanged. The flag makes MyGroupAty skip one onRestart reload. Any other result leaves
		// this screen open.
		if (resultCode == 10) {
			setResult(10, intent);
			MyGroupAty.isBackNoRestart = true;
			finish();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}

/*
 * Lets the user type a new name in a dialog-styled screen and hands it back to the calling screen.
 * The current name arrives in the "name" extra and is shown only as the hint, so the field starts
 * empty. Cancel, or confirming with an empty field, closes with no result set. Otherwise the typed
 * text goes back under "name" with result code 3.
 */
package com.brinofen.sxy.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.sxy.R;

/**
 * @description   修改姓名
 */

public class Dialog_Personaldata_Name extends Activity {

	private TextView title_middle_text;
	private EditText edit_update = null;
	private Button ok_name = null;
	private Button cancel = null;
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_personaldata_name);
	
		title_middle_text=(TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("输入姓名");
		title_middle_text.setTextColor(Color.WHITE);
		
		edit_update = (EditText) findViewById(R.id.edit_update_name);
		edit_update.setHint(getIntent().getStringExtra("name"));				//设置提示内容
		
		ok_name = (Button) findViewById(R.id.ok_name);
		cancel = (Button) findViewById(R.id.back_name);
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//确定按钮实现交互
		ok_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				name = edit_update.getText().toString();			//文本框里的内容
				// Only an exactly empty string counts as no input; text of just spaces is not
				// trimmed and is returned as the name.
				if(name.equals("")){
					finish();
				}else{
					Intent intent = new Intent();
					intent.putExtra("name", name);
					// The caller must match result code 3 to read the name; it comes back under
					// the same "name" key used for the incoming hint.
					setResult(3, intent);
					finish();
				}
			}
		});
	}

}

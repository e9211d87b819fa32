/*
 * Shows a dialog-styled screen titled for setting the avatar, with a cancel button and a confirm
 * button. Confirm reports result code 8 to the calling screen and closes. Cancel closes without
 * calling setResult, so the caller sees the default cancelled result.
 */
package com.brinofen.sxy.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinofen.sxy.R;

/**
 * @description   头像设置
 */

public class Dialog_Personaldata_Photo extends Activity {

	private TextView title_middle_text;
	private Button cancel = null;
	private RadioButton male = null;
	private RadioButton femal = null;
	private Button ok_sex = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_personaldata_photo);
	
		title_middle_text=(TextView) findViewById(R.id.title_middle_text);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setText("设置头像");
		title_middle_text.setTextColor(Color.WHITE);
		
		cancel = (Button) findViewById(R.id.back_sex);
		ok_sex = (Button) findViewById(R.id.ok_sex);
		
		//取消监听响应
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//确定监听响应
		ok_sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No intent is attached, so the caller can act only on code 8 itself, with no data
				// to read.
				setResult(8);
				finish();
				
			}
		});
		

	}

}

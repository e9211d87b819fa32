package com.brinofen.sxy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinofen.sxy.R;

/**
 * @description   选择性别
 */
public class Dialog_Personaldata_Sex extends Activity {

	RadioButton maleButton;
	RadioButton femaleButton;
	String sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_center_personaldata_sex);

		maleButton = (RadioButton) findViewById(R.id.sex_male);
		femaleButton = (RadioButton) findViewById(R.id.sex_female);
		((RadioGroup) findViewById(R.id.sex_group)).setOnCheckedChangeListener(new SexCheckedChangeListener(this));
		findViewById(R.id.ok_sex).setOnClickListener(new SexConfirmListener(this));
		findViewById(R.id.back_sex).setOnClickListener(new SexDialogCloseListener(this));
	}
}

package com.brinofen.sxy.ui;

import android.os.Bundle;

import com.brinofen.sxy.R;

public class HelpAty extends BaseAty {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setTitle("帮助");
		setBtnTitleBack();
	}
}

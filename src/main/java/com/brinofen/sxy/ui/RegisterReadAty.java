/*
 * Shows the terms-of-service layout with a title and a back button; opened from RegisterAty's
 * terms line.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

import com.brinofen.sxy.R;

public class RegisterReadAty extends BaseAty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_read);
		setTitle("服务条款");
		setBtnTitleBack();
	}
}

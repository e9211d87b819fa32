/*
 * Shows a one-button notice with a title and message supplied by the caller. The constructor
 * stores these with the close callback. onCreate inflates the layout, draws the title in white on
 * the blue background and fills both texts. The button's listener holds this dialog, calls the
 * callback's onClose and then dismisses.
 */
package com.brinofen.sxy.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.sxy.R;

/**
 * 自定义对话框
 *
 */
public final class NetLogoDialog extends Dialog {

	/**
	 * This field is package-private so the back listener can read it when the button is clicked.
	 */
	NetLogoDialogCallback callback;

	private TextView contentText;
	private TextView titleText;
	private String message;
	private String title;
	private Button backButton;
	private View.OnClickListener backListener = new NetLogoDialogBackListener(this);

	public NetLogoDialog(Context context, NetLogoDialogCallback callback,
						String message, String title) {
		super(context, R.style.dialog);
		this.callback = callback;
		this.message = message;
		this.title = title;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_net_logo);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(backListener);
		titleText = (TextView) findViewById(R.id.title_middle_text);
		titleText.setBackgroundResource(R.drawable.title_blue);
		titleText.setTextColor(Color.WHITE);
		titleText.setText(title);
		contentText = (TextView) findViewById(R.id.tv_content);
		contentText.setText(message);
	}


}

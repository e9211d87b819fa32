/*
 * Shows a two-button prompt with a message and a title chosen from titleKey. The constructor
 * stores the arguments. onCreate inflates the layout, wires the back and OK listeners, styles the
 * title and fills in the message. The OK listener calls the callback's onConfirm and then
 * dismisses, while the back listener only dismisses.
 */
package com.brinofen.sxy.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.sxy.R;

/**
 * 提示对话框
 *
 */
public final class TipDialog extends Dialog {

	TipDialogListener listener;
	TipDialogCallback callback;

	private RelativeLayout titleBar;
	private TextView contentText;
	private TextView hiddenText;
	private TextView titleText;
	private String message;
	private String titleKey;
	private Button backButton;
	private Button okButton;

	private View.OnClickListener backListener = new TipDialogBackListener(this);
	private View.OnClickListener okListener = new TipDialogOkListener(this);

	public TipDialog(Context context, TipDialogListener listener, TipDialogCallback callback,
					 String message, String titleKey) {
		super(context, R.style.dialog);

		this.listener = listener;
		this.callback = callback;
		this.message = message;
		this.titleKey = titleKey;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_close);
		backButton = (Button) findViewById(R.id.btn_back);
		okButton = (Button) findViewById(R.id.btn_ok);
		backButton.setOnClickListener(backListener);
		okButton.setOnClickListener(okListener);
		titleText = (TextView) findViewById(R.id.title_middle_text);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		hiddenText = (TextView) findViewById(R.id.tv);
		titleText.setBackgroundResource(R.drawable.title_blue);
		titleText.setTextColor(Color.WHITE);
		// An empty titleKey shows 提示, 语音验证码 is shown as given, and any other text shows 退出; for
		// example, titleKey "abc" gives 退出. A null titleKey throws here. hiddenText is hidden in
		// both branches.
		if (!titleKey.equals("")) {
			if ("语音验证码".equals(titleKey)) {
				titleText.setText(titleKey);
			} else {
				titleText.setText("退出");
			}
			hiddenText.setVisibility(View.GONE);
		} else {
			titleText.setText("提示");
			hiddenText.setVisibility(View.GONE);
		}
		contentText = (TextView) findViewById(R.id.tv_content);
		contentText.setText(message);
	}

}

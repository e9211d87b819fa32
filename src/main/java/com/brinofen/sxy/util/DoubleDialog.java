/*
 * Two-button confirmation dialog. The constructor stores the caller's back and OK callbacks with
 * the text, and onCreate inflates the layout and wires each button to a private listener. Each
 * listener calls the matching callback and then dismisses the dialog. The title passed in chooses
 * the header text rather than always being shown.
 */
package com.brinofen.sxy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class DoubleDialog extends Dialog {
	private OnBcakDialogListener backDialogListener;
	private OnOkDialogListener okDialogListener;
	private String content, title;
	private Button btn_back, btn_ok;
	private TextView title_middle_text, tv_content, tv;
	private RelativeLayout title_bar;

	public DoubleDialog(Context context, OnBcakDialogListener backListener,
			OnOkDialogListener okListener, String content, String title) {
		super(context, R.style.dialog);
		backDialogListener = backListener;
		okDialogListener = okListener;
		this.content = content;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_close);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_back.setOnClickListener(backListener);

		btn_ok.setOnClickListener(okListener);

		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		title_bar = (RelativeLayout) findViewById(R.id.title_bar);
		tv = (TextView) findViewById(R.id.tv);
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setTextColor(Color.WHITE);
		// title must not be null. An empty title shows "提示", the exact title "语音验证码" is shown as
		// given, and any other text shows "退出". The extra view tv is hidden in every case.
		if (!title.equals("")) {
			if("语音验证码".equals(title)){
				title_middle_text.setText(title);
			}else{
				title_middle_text.setText("退出");
			}
			
			
			tv.setVisibility(View.GONE);
		}else{			
			title_middle_text.setText("提示");
			
			tv.setVisibility(View.GONE);
		}
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText(content);
	}

	/**
	 * Field initializers run inside the constructor, before onCreate, so both listeners exist when
	 * the buttons are wired. Both caller callbacks must be non-null, and each runs before dismiss.
	 */
	private android.view.View.OnClickListener backListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			backDialogListener.backButton();
			dismiss();
		}
	};

	private android.view.View.OnClickListener okListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			okDialogListener.okButton();
			dismiss();
		}
	};

	public interface OnBcakDialogListener {
		void backButton();
	}

	public interface OnOkDialogListener {
		void okButton();
	}

}

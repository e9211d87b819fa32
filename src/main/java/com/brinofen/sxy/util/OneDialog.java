/*
 * Single-button notice dialog built on the dialog_net_losing layout. The constructor keeps the
 * back callback, content and title, and onCreate shows the title in white on a blue header with
 * the content below. Pressing the button calls the callback and then dismisses the dialog.
 */
package com.brinofen.sxy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class OneDialog extends Dialog {
	private OnBcakDialogListener backDialogListener;
	private String content,title;
	private Button btn_back;
	private TextView title_middle_text,tv_content;
	

	public OneDialog(Context context, OnBcakDialogListener backListener,String content,String title) {
		super(context, R.style.dialog);
		backDialogListener = backListener;
		this.content = content;
		this.title = title;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_losing);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(backListener);
        title_middle_text = (TextView) findViewById(R.id.title_middle_text);
        title_middle_text.setBackgroundResource(R.drawable.title_blue);
        title_middle_text.setTextColor(Color.WHITE);
        title_middle_text.setText(title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(content);
    }

	/**
	 * Created with the instance, before onCreate wires it to btn_back; the callback must be
	 * non-null and runs before dismiss.
	 */
	private android.view.View.OnClickListener backListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			backDialogListener.backButton();
			dismiss();
		}
	};

	public interface OnBcakDialogListener {
		void backButton();
	}

}

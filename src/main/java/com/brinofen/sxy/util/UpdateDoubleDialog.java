/*
 * Shows an update notice with a fixed title and the text passed to the constructor, plus two
 * buttons that each call their own listener and then dismiss the dialog. The content is kept in a
 * field and applied in onCreate once the layout exists, so it has to be supplied at construction.
 * On the first back key press the dialog skips its default key handling.
 */
package com.brinofen.sxy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class UpdateDoubleDialog extends Dialog {
	
	private Button btn_back, btn_ok;
	private TextView title_middle_text;
	private TextView tv_content;
	private TextView tv;
	private String content;
	/**
	 * Both listeners are called without a null check, so the constructor must receive non-null
	 * ones.
	 */
	private OnBcakDialogListener backDialogListener;
	private OnOkDialogListener okDialogListener;
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			backDialogListener.backButton();
			// The dialog is dismissed after the listener returns, so the listener runs while the
			// dialog is still showing.
			dismiss();
		}
	};
	
	private View.OnClickListener okListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			okDialogListener.okButton();
			dismiss();
		}
	};
	
	public UpdateDoubleDialog(Context context, OnBcakDialogListener backDialogListener, OnOkDialogListener okDialogListener, String content) {
		// Uses the R.style.dialog theme instead of the default dialog theme.
		super(context, R.style.dialog);
		this.backDialogListener = backDialogListener;
		this.okDialogListener = okDialogListener;
		this.content = content;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_double_update);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_back.setOnClickListener(backListener);
		btn_ok.setOnClickListener(okListener);
		
		title_middle_text = (TextView) findViewById(R.id.title_middle_text);
		tv = (TextView) findViewById(R.id.tv);
		
		title_middle_text.setBackgroundResource(R.drawable.title_blue);
		title_middle_text.setTextColor(Color.WHITE);
		title_middle_text.setText("发现新版本");
		
		// The layout's extra tv text view is hidden, so only the title, content and two buttons
		// are shown.
		tv.setVisibility(View.GONE);
		
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText(content);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
            // A first back press (repeat count 0) returns false without calling Dialog's handler;
            // repeated presses and all other keys still reach the default handling.
            if(event.getRepeatCount() == 0)
               return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	public interface OnOkDialogListener {
		abstract void okButton();
	}

	public interface OnBcakDialogListener {
		abstract void backButton();
	}
}

/*
 * Shows a two-button dialog with a title from the caller and three separate lines of content. The
 * constructor only stores its arguments. onCreate inflates the layout, wires the back and OK
 * listeners, styles the title, fills the three content views and hides the extra text view. The OK
 * listener calls confirmCallback.onDone and then dismisses, and the back listener only dismisses.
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
 * 语音验证码对话框
 *
 */
public final class VoiceCodeDialog extends Dialog {

    VoiceCodeDialogCallback callback;

    /**
     * The OK listener reads this field at click time. It must be non-null before OK is pressed, or
     * the click throws before the dialog is dismissed.
     */
    Callback confirmCallback;

    private TextView contentText1;
    private TextView contentText2;
    private TextView contentText3;
    private TextView hiddenText;
    private TextView titleText;
    private String title;
    private String content1;
    private String content2;
    private String content3;
    private Button backButton;
    private Button okButton;

    private View.OnClickListener backListener = new VoiceCodeDialogBackListener(this);
    private View.OnClickListener okListener = new VoiceCodeDialogOkListener(this);

    public VoiceCodeDialog(Context context, VoiceCodeDialogCallback callback,
                           Callback confirmCallback,
                           String title, String content1, String content2, String content3) {
        super(context, R.style.dialog);

        this.callback = callback;
        this.confirmCallback = confirmCallback;
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yuyin);
        backButton = (Button) findViewById(R.id.btn_back);
        okButton = (Button) findViewById(R.id.btn_ok);
        backButton.setOnClickListener(backListener);
        okButton.setOnClickListener(okListener);
        // The title gets the same white-on-blue style as the other dialogs, but its text comes
        // straight from the constructor argument.
        titleText = (TextView) findViewById(R.id.title_middle_text);
        hiddenText = (TextView) findViewById(R.id.tv);
        titleText.setBackgroundResource(R.drawable.title_blue);
        titleText.setTextColor(Color.WHITE);
        titleText.setText(title);
        // Each content string goes to its own view in order: content1 to tv_content1, content2 to
        // tv_content2 and content3 to tv_content3.
        contentText1 = (TextView) findViewById(R.id.tv_content1);
        contentText2 = (TextView) findViewById(R.id.tv_content2);
        contentText3 = (TextView) findViewById(R.id.tv_content3);
        contentText1.setText(content1);
        contentText2.setText(content2);
        contentText3.setText(content3);
        hiddenText.setVisibility(View.GONE);
    }

}

/*
 * Shows a one-button update-check dialog with the fixed title 检查更新 and the caller's message. The
 * constructor stores the callback and the message, and onCreate inflates the layout, styles the
 * title and sets the texts. The button's listener holds this dialog and only dismisses it, without
 * using the callback.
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
 * 检测更新对话框
 */
public final class UpdateDialog extends Dialog {

    UpdateDialogCallback callback;

    private TextView contentText;
    private TextView titleText;
    private String message;
    private Button updateButton;
    private View.OnClickListener updateListener = new UpdateDialogListener(this);

    public UpdateDialog(Context context, UpdateDialogCallback callback,
                        String message) {
        super(context, R.style.dialog);

        this.callback = callback;
        this.message = message;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // The single button is looked up under the btn_back id, and it closes the dialog.
        updateButton = (Button) findViewById(R.id.btn_back);
        updateButton.setOnClickListener(updateListener);
        titleText = (TextView) findViewById(R.id.title_middle_text);
        titleText.setBackgroundResource(R.drawable.title_blue);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("检查更新");
        contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(message);
    }

}

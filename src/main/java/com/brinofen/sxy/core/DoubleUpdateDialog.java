/*
 * Shows a two-button new-version dialog. The constructor stores both callbacks and the message,
 * and onCreate inflates the layout, sets the fixed title and the message, and attaches the two
 * listeners. Each listener holds this dialog, reads its callback field when clicked, calls that
 * callback and then dismisses. A single back-key press does not close the dialog, so the user has
 * to pick one of the buttons.
 */
package com.brinofen.sxy.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.sxy.R;

/**
 * 发现新版本对话框
 */
public final class DoubleUpdateDialog extends Dialog {

    /**
     * The listener classes read these package-private fields at click time. A null callback would
     * throw before the dialog is dismissed.
     */
    DoubleUpdateFirstCallback firstCallback;
    DoubleUpdateSecondCallback secondCallback;

    private TextView contentText;
    private TextView hiddenText;
    private TextView titleText;
    private String message;
    private Button firstButton;
    private Button secondButton;

    private View.OnClickListener firstListener = new DoubleUpdateFirstListener(this);
    private View.OnClickListener secondListener = new DoubleUpdateSecondListener(this);

    public DoubleUpdateDialog(Context context, DoubleUpdateFirstCallback firstCallback,
                              DoubleUpdateSecondCallback secondCallback, String message) {
        super(context, R.style.dialog);

        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.message = message;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_update);
        // btn_back triggers the first callback and btn_ok triggers the second.
        firstButton = (Button) findViewById(R.id.btn_back);
        secondButton = (Button) findViewById(R.id.btn_ok);
        firstButton.setOnClickListener(firstListener);
        secondButton.setOnClickListener(secondListener);
        titleText = (TextView) findViewById(R.id.title_middle_text);
        hiddenText = (TextView) findViewById(R.id.tv);
        titleText.setBackgroundResource(R.drawable.title_blue);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("发现新版本");
        hiddenText.setVisibility(View.GONE);
        contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(message);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the base Dialog from handling the initial
        // back press, so that press does not cancel the dialog. Repeated events and all other keys
        // still get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

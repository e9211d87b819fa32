package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for the personal contact tab — builds the adapter on success.
 */
final class PersonListHandler extends Handler {
    final NewTalkChoosePersonAty activity;

    PersonListHandler(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Only result "1" binds the adapter. A Bundle without "result" makes getString return
        // null, and equals then throws.
        if (bundle.getString("result").equals("1")) {
            this.activity.bindAdapter();
        }
    }
}

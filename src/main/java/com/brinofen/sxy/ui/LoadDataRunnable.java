/*
 * Runs collectContacts for the activity on the task, then sends searchHandler a message whose
 * Bundle carries "result" set to "1".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;

import app.task.BaseTask;

/** Background task that collects the contacts and then notifies the handler. */
final class LoadDataRunnable extends BaseTask {
    final NewTalkChoosePersonAty activity;

    LoadDataRunnable(NewTalkChoosePersonAty a) {
        super();
        this.activity = a;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("result", "1");

        // Collection completes before the message is sent, so the handler receives it only after
        // the data is ready.
        NewTalkChoosePersonAty.collectContacts(this.activity);
        msg.setData(bundle);
        this.activity.searchHandler.sendMessage(msg);
    }
}

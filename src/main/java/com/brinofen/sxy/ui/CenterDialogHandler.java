/*
 * Handler that turns an update-check message into a dialog on CenterAty. The bundle's update_mode
 * string "0", "1" or "2" selects the dialog id of the same number, and the whole bundle is passed
 * to showDialog as its arguments.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class CenterDialogHandler extends Handler {
    final CenterAty activity;

    CenterDialogHandler(CenterAty centeraty) {
        super();
        activity = centeraty;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle bundle = message.getData();
        String s = bundle.getString("update_mode");
        // Any other mode value shows no dialog.
        if(s.equals("0"))
            activity.showDialog(0, bundle);
        else
        if(s.equals("1"))
            activity.showDialog(1, bundle);
        else
        if(s.equals("2"))
            activity.showDialog(2, bundle);
    }
}

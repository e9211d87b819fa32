/*
 * Rebinds the activity's list adapter when a posted message's "result" string equals "1". The
 * message must carry that string.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

final class PersonResultHandler extends Handler {
    final TalkPersonAty aty;

    PersonResultHandler(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void handleMessage(Message message) {
        String result = message.getData().getString("result");
        if (result.equals("1")) {
            aty.bindAdapter();
        }
    }
}

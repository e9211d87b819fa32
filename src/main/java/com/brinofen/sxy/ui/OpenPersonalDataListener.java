/*
 * Click handler in TalkAty that starts PersonalDataAty with request code 0, the same code
 * OpenPayListener uses, so TalkAty receives its result.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class OpenPersonalDataListener implements View.OnClickListener {
    OpenPersonalDataListener(TalkAty talkAty0) {
        super();
        this.talkAty = talkAty0;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(talkAty, PersonalDataAty.class);
        talkAty.startActivityForResult(intent, 0);
    }

    final TalkAty talkAty;
}

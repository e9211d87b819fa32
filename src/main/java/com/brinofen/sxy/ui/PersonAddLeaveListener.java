/*
 * Dialog button handler in TalkPersonAddAty that drops TalkAty's static selectedNumbers and then
 * calls CommonUtils.exitApp with the activity; the button pressed does not matter.
 */
package com.brinofen.sxy.ui;

import android.content.DialogInterface;

import com.brinofen.sxy.core.CommonUtils;

final class PersonAddLeaveListener implements DialogInterface.OnClickListener {
    final TalkPersonAddAty personAddAty;

    PersonAddLeaveListener(TalkPersonAddAty personAddAty0) {
        this.personAddAty = personAddAty0;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
                              final int paramInt) {
        if (TalkAty.selectedNumbers != null) {
            TalkAty.selectedNumbers = null;
        }
        CommonUtils.exitApp(personAddAty);
    }
}

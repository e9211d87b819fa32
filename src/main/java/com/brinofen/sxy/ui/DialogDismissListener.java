/*
 * Dialog button handler for TalkPersonAddAty that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.brinofen.sxy.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final TalkPersonAddAty personAddAty;

    DialogDismissListener(TalkPersonAddAty personAddAty0) {
        this.personAddAty = personAddAty0;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
                              final int paramInt) {
        paramDialogInterface.dismiss();
    }
}

/*
 * Reads the text typed in the name dialog and returns it as the "name" extra with result code 3.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class NameConfirmListener implements View.OnClickListener {
    final Dialog_Personaldata_Name dialog;

    NameConfirmListener(Dialog_Personaldata_Name dialog_personaldata_name) {
        super();
        dialog = dialog_personaldata_name;
    }

    @Override
    public final void onClick(View view) {
        dialog.name = dialog.nameEdit.getText().toString();
        // An empty entry just closes the dialog without a result. Whitespace-only text is not
        // empty and is returned as typed.
        if (dialog.name.equals(""))
            dialog.finish();
        else {
            Intent intent = new Intent();
            intent.putExtra("name", dialog.name);
            dialog.setResult(3, intent);
            dialog.finish();
        }
    }
}

/*
 * Keeps Dialog_Personaldata_Sex's sex field in step with the radio group by copying the label text
 * of the checked male or female button.
 */
package com.brinofen.sxy.ui;

import android.widget.RadioGroup;

final class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Dialog_Personaldata_Sex dialog;

    SexCheckedChangeListener(Dialog_Personaldata_Sex dialog_personaldata_sex) {
        super();
        dialog = dialog_personaldata_sex;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        // A checked id matching neither button leaves the previous value untouched.
        if (checkedId == dialog.maleButton.getId())
            dialog.sex = dialog.maleButton.getText().toString();
        else if (checkedId == dialog.femaleButton.getId())
            dialog.sex = dialog.femaleButton.getText().toString();
    }
}

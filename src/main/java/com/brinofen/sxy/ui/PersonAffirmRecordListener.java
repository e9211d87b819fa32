/*
 * Maps the recording switch to the activity's duration flag, "1" when checked and "0" otherwise.
 * CreateConfTask sends this flag as conf_record.
 */
package com.brinofen.sxy.ui;

import android.widget.CompoundButton;

final class PersonAffirmRecordListener implements CompoundButton.OnCheckedChangeListener {
    final TalkPersonAffirmAty activity;

    PersonAffirmRecordListener(TalkPersonAffirmAty aty) {
        activity = aty;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        if (flag) {
            //录制
            activity.duration = "1";
        } else {
            activity.duration = "0";
        }
    }
}
